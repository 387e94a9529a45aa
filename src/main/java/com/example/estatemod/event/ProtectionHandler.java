package com.example.estatemod.event;

import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.region.Region;
import com.example.estatemod.util.EstateText;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;

/**
 * Enforces region protections.
 *
 * <p>Building inside a region: admins and owners always; tenants only if the tenant can build;
 * nobody else.</p>
 *
 * <p>Interact (right-click) policy, in order:</p>
 * <ol>
 *   <li><b>Server-wide public block</b> (namespace listed in {@code public_interact_namespaces})
 *       - usable by anyone.</li>
 *   <li><b>Door</b> - non-admins can open it only while the region's doors are open
 *       (sign toggle); admins always pass.</li>
 *   <li><b>Other blocks</b> - owner / admin always; otherwise only if the tenant can interact.</li>
 * </ol>
 */
public class ProtectionHandler {

    /**
     * LOWEST priority with receiveCanceled runs this handler after the others and lets it see
     * cancelled events. Inside a region its verdict is final and can undo another mod's cancel.
     * Outside any region the event is left as it is.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof Level level) || level.isClientSide()) return;
        Player player = event.getPlayer();
        // Break events with no player are not checked.
        if (player == null) return;
        Region r = regionAt(level, event.getPos());
        if (r == null) return;

        if (canBuild(player, r)) {
            // Re-allow so claim protection governs, even if an earlier mod cancelled it.
            if (event.isCanceled()) event.setCanceled(false);
        } else {
            // The message is sent only when this handler is the one cancelling, so a player
            // already stopped elsewhere gets no extra notice.
            if (!event.isCanceled()) deny(player, "message.estatemod.no_build");
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof Level level) || level.isClientSide()) return;
        // Only player placements are checked; blocks placed by other entities pass untouched.
        if (!(event.getEntity() instanceof Player player)) return;
        Region r = regionAt(level, event.getPos());
        if (r == null) return;

        if (canBuild(player, r)) {
            if (event.isCanceled()) event.setCanceled(false);
        } else {
            if (!event.isCanceled()) deny(player, "message.estatemod.no_build");
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = player.level();
        if (level.isClientSide()) return;
        Region r = regionAt(level, event.getPos());
        if (r == null) return;

        // 1) Server-wide allowed mods are never protected.
        if (isPubliclyUsable(level, event.getPos())) {
            if (event.isCanceled()) event.setCanceled(false);
            return;
        }

        // 2) Doors are gated by the region's "doors open" toggle (admins always pass).
        boolean isDoor = isDoorBlock(level, event.getPos());
        // Owners and tenants are gated here too, because this check comes before canInteract. With
        // the doors closed, only an admin opens a region door.
        if (isDoor && !isAdmin(player)) {
            if (r.doorsOpen()) {
                if (event.isCanceled()) event.setCanceled(false);
            } else {
                if (!event.isCanceled()) deny(player, "message.estatemod.door_closed");
                event.setCanceled(true);
            }
            return;
        }

        // 3) Everything else: owner/admin always; tenant only if they may interact.
        if (canInteract(player, r)) {
            if (event.isCanceled()) event.setCanceled(false);
        } else {
            if (!event.isCanceled()) deny(player, "message.estatemod.no_interact");
            event.setCanceled(true);
        }
    }

    /** True for any DoorBlock, including subclasses added by other mods. */
    private boolean isDoorBlock(Level level, BlockPos pos) {
        Block block = level.getBlockState(pos).getBlock();
        return block instanceof DoorBlock;
    }

    /** True if this block's namespace is in the server-wide public interact list. */
    private boolean isPubliclyUsable(Level level, BlockPos pos) {
        ResourceLocation key = BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock());
        // A block with no registry key never counts as public.
        if (key == null) return false;
        String ns = key.getNamespace();
        // Entries are trimmed and matched ignoring case, so " MyMod " in the config matches
        // namespace "mymod".
        for (String allowed : EstateConfig.PUBLIC_INTERACT_NAMESPACES.get()) {
            if (ns.equalsIgnoreCase(allowed.trim())) return true;
        }
        return false;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onIncomingDamage(LivingIncomingDamageEvent event) {
        // getEntity() is the responsible entity, so a player's projectiles count as player damage.
        // Damage from mobs or the environment is never blocked here.
        if (!(event.getEntity() instanceof Player victim)) return;
        Level level = victim.level();
        if (level.isClientSide()) return;
        Entity attacker = event.getSource().getEntity();
        if (!(attacker instanceof Player)) return;

        RegionData data = data(level);
        if (data == null) return;
        // The region is taken at the victim's position. An attacker standing outside still cannot
        // hit a victim inside a no-PvP region.
        Region r = data.at(dim(level), victim.blockPosition());
        if (r == null) return;

        if (r.flags().pvp) {
            if (event.isCanceled()) event.setCanceled(false);
        } else {
            // Blocked PvP sends no message.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onExplosionDetonate(ExplosionEvent.Detonate event) {
        Level level = event.getLevel();
        if (level.isClientSide()) return;
        RegionData data = data(level);
        if (data == null) return;
        ResourceKey<Level> dim = dim(level);
        // Only blocks in regions with protectFromExplosions are spared. Entity damage from the
        // blast is not touched.
        event.getAffectedBlocks().removeIf(pos -> {
            Region r = data.at(dim, pos);
            return r != null && r.flags().protectFromExplosions;
        });
    }

    // --- Internals -------------------------------------------------------------

    @Nullable
    private Region regionAt(Level level, BlockPos pos) {
        RegionData data = data(level);
        if (data == null) return null;
        return data.at(dim(level), pos);
    }

    /**
     * The order is admin, then owner, then tenant. Someone who is both owner and tenant gets owner
     * rights, regardless of the tenant flag.
     */
    private boolean canBuild(Player player, Region r) {
        if (isAdmin(player)) return true;
        if (isOwner(player, r)) return true;
        if (isTenant(player, r)) return r.flags().tenantCanBuild;
        return false;
    }

    private boolean canInteract(Player player, Region r) {
        if (isAdmin(player)) return true;
        if (isOwner(player, r)) return true;
        if (isTenant(player, r)) return r.flags().tenantCanInteract;
        return false;
    }

    private boolean isAdmin(Player player) {
        // Vanilla operator permission level 2 or higher.
        return player.hasPermissions(2);
    }

    private boolean isOwner(Player player, Region r) {
        if (r.owner() == null) return false;
        // Solo owner, or a member of the owning team.
        return TeamResolver.isMemberOf(player, r.owner());
    }

    private boolean isTenant(Player player, Region r) {
        if (r.tenant() == null) return false;
        // Solo tenant, or a member of the renting team.
        return TeamResolver.isMemberOf(player, r.tenant());
    }

    private void deny(@Nullable Player player, String key) {
        if (player != null) player.sendSystemMessage(EstateText.error(key));
    }

    @Nullable
    private RegionData data(Level level) {
        MinecraftServer server = level.getServer();
        // With no server, every lookup yields no region, so nothing is protected.
        if (server == null) return null;
        return RegionData.get(server);
    }

    private ResourceKey<Level> dim(Level level) {
        return level.dimension();
    }
}
