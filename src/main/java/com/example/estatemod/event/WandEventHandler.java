package com.example.estatemod.event;

import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.limits.LimitsService;
import com.example.estatemod.network.OpenNameScreenPayload;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.WandSelection;
import com.example.estatemod.registry.ModRegistries;
import com.example.estatemod.util.EstateText;
import com.example.estatemod.util.SignManager;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Handles wand and region sign clicks:
 *
 * onLeftClick: with the wand in the main hand, opens the naming screen for the current column selection.
 * onRightClickSign: on a region's sign, shift + right-click lets the tenant or an admin open/close
 *   the region's doors; other right-clicks are cancelled.
 */
public class WandEventHandler {

    @SubscribeEvent
    public void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.getItemInHand(InteractionHand.MAIN_HAND).getItem() != ModRegistries.SURVEYOR_WAND.get()) return;
        // Cancelled whenever the wand is in the main hand, even when the selection is empty or
        // over the limit. The wand therefore never breaks blocks.
        event.setCanceled(true);
        // The server fires this again when the dig stops or aborts; only the first click opens the screen.
        if (event.getAction() != PlayerInteractEvent.LeftClickBlock.Action.START) return;

        if (WandSelection.isEmpty(player.getUUID())) {
            player.sendSystemMessage(EstateText.warning("message.estatemod.wand.select_columns"));
            return;
        }

        int columns = WandSelection.count(player.getUUID());
        String err = LimitsService.canCreate(player, columns);
        // canCreate returns null when allowed, else a ready message that is shown literally, not
        // as a translation key.
        if (err != null) { player.sendSystemMessage(Component.literal(err)); return; }

        BlockPos reference = event.getPos();
        // Remember the clicked block as the selection's reference
        WandSelection.setReferenceBlock(player.getUUID(), reference);

        // For example, with min Y -64, max Y 320 and the click at Y 70, down is 134 and up is 250.
        // A click below the min clamps down to 0.
        int defaultDown = Math.max(0, reference.getY() - EstateConfig.CLAIM_MIN_Y.get());
        int defaultUp   = Math.max(0, EstateConfig.CLAIM_MAX_Y.get() - reference.getY());

        PacketDistributor.sendToPlayer(player, new OpenNameScreenPayload(
                columns, player.getName().getString(),
                reference.getY(), defaultDown, defaultUp
        ));
    }

    /**
     * HIGHEST priority runs this before other right-click handlers. receiveCanceled lets sign
     * clicks be handled even after another mod cancelled them.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public void onRightClickSign(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Tenants and admins can shift-right-click our signs to open/close the region's doors.
        Level level = player.level();
        BlockPos pos = event.getPos();
        // This cheap block-entity check comes before scanning every region.
        if (!(level.getBlockEntity(pos) instanceof SignBlockEntity)) return;

        RegionData data = RegionData.get(player.getServer());
        Region region = null;
        // This is a linear scan over all regions on each sign click. The first region listing this
        // position wins.
        for (Region r : data.all()) {
            if (r.signPositions().contains(pos)) { region = r; break; }
        }
        if (region == null) return;
        // The event fires once per hand: only the main hand's click acts, the other is just cancelled.
        if (event.getHand() != InteractionHand.MAIN_HAND) { event.setCanceled(true); return; }

        // Admins get no message on a plain click, but editing is still cancelled for them.
        boolean admin = player.hasPermissions(2);
        if (!player.isShiftKeyDown()) {
            // Plain right-click: the sign is managed, so cancel to block editing.
            if (!admin) player.sendSystemMessage(EstateText.error("message.estatemod.sign.managed"));
            event.setCanceled(true);
            return;
        }

        // Shift + right-click: open / close the doors.
        boolean tenant = region.tenant() != null && TeamResolver.isMemberOf(player, region.tenant());
        if (!admin && !tenant) {
            player.sendSystemMessage(EstateText.error("message.estatemod.sign.tenant_or_admin"));
            event.setCanceled(true);
            return;
        }

        // The toggle covers the whole region and drives the door gate in ProtectionHandler.
        boolean newOpen = !region.doorsOpen();
        region.setDoorsOpen(newOpen);
        // Marked dirty so the toggled state is saved with the region data.
        data.markDirty();
        // Refresh every sign of the region so all of them agree.
        for (BlockPos sp : region.signPositions()) SignManager.refresh(level, sp, region);
        player.sendSystemMessage(EstateText.info(newOpen
                ? "message.estatemod.sign.opened" : "message.estatemod.sign.closed", region.name()));

        // Cancel so the vanilla sign edit screen does not open.
        event.setCanceled(true);
    }
}
