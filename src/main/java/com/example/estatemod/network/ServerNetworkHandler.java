/*
 * Handles two client requests on the server: creating a region from the player's wand selection,
 * and applying one named management action to an existing region. Each handler queues its work
 * through enqueueWork and re-reads the region store, permissions and team membership there,
 * instead of relying on the payload alone. Claim creation checks limits, builds a shape from the
 * selection with a clamped Y-range, rejects overlaps when the config forbids them, then stores the
 * region and clears the selection. Management actions pass a shared permission gate and
 * per-function locks, and successful ones end by marking the store dirty and refreshing the map
 * integration.
 */
package com.example.estatemod.network;

import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.ftbchunks.FTBChunksMapIntegration;
import com.example.estatemod.integration.RankPermissions;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.limits.LimitsService;
import com.example.estatemod.region.ClaimShape;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.RegionFlags;
import com.example.estatemod.region.WandSelection;
import com.example.estatemod.util.EstateText;
import com.example.estatemod.util.SignManager;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-side handlers for client-to-server payloads. All checks are re-validated
 * here: ownership, tenancy, admin rank and overlap. Every action goes through
 * {@code enqueueWork} to stay on the server thread.
 */
public final class ServerNetworkHandler {

    /**
     * Only static handlers live here, so the class has no instances.
     */
    private ServerNetworkHandler() {}

    /** Terrain claim. */
    public static void handleCreateClaim(CreateClaimPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Requests that do not come from a ServerPlayer are ignored without a message.
            if (!(ctx.player() instanceof ServerPlayer player)) return;
            UUID pid = player.getUUID();
            if (WandSelection.isEmpty(pid)) {
                player.sendSystemMessage(EstateText.warning("message.estatemod.selection.none"));
                return;
            }
            // The selection's column count feeds the limit check, the history entry and the
            // success message.
            int columns = WandSelection.count(pid);
            String err = LimitsService.canCreate(player, columns);
            if (err != null) {
                player.sendSystemMessage(Component.literal(err));
                return;
            }
            // The committed Y-range extends the requested blocks down and up from the
            // selection's reference block, clamped to the world height.
            BlockPos anchor = WandSelection.referenceBlock(pid);
            if (anchor == null) {
                player.sendSystemMessage(EstateText.error("message.estatemod.selection.reference_missing"));
                return;
            }
            // Negative requested extents are treated as zero.
            int down = Math.max(0, payload.downBlocks());
            int up = Math.max(0, payload.upBlocks());
            int worldMinY = player.level().getMinBuildHeight();
            int worldMaxY = player.level().getMaxBuildHeight() - 1;
            // The long arithmetic keeps anchor plus or minus a huge payload value from overflowing
            // int. Example: anchor Y 64, down 10, up 300, in a world spanning -64 to 319, gives
            // minY = max(-64, 54) = 54 and maxY = min(319, 364) = 319.
            int minY = (int) Math.max(worldMinY, (long) anchor.getY() - down);
            int maxY = (int) Math.min(worldMaxY, (long) anchor.getY() + up);
            ClaimShape shape = WandSelection.toShape(pid, minY, maxY);

            RegionData data = RegionData.get(player.getServer());
            // A null or blank name falls back to the player's name.
            String name = payload.name() == null ? "" : payload.name().trim();
            if (name.isEmpty()) name = player.getName().getString();
            // Names are unique — suffix a short tag if the chosen name is taken.
            if (data.byName(name) != null) name = name + "-" + Integer.toHexString((int) (System.nanoTime() & 0xFFFF));
            Region region = new Region(UUID.randomUUID(), name, player.level().dimension(), shape, RegionFlags.defaults());
            // The overlap test runs against the stored regions before the new region is added,
            // unless the config allows overlaps.
            if (!EstateConfig.ALLOW_REGION_OVERLAP.get() && data.overlapsAny(region)) {
                player.sendSystemMessage(EstateText.error("message.estatemod.selection.overlap"));
                return;
            }
            // Claimed via the wand: owned by the claimer's identity and shared with their team.
            UUID identity = TeamResolver.identityOf(player);
            region.setOwner(identity);
            region.setOwnerName(player.getName().getString());
            region.setOwnerSharedWithTeam(true);
            region.setStatus(Region.Status.OWNED);
            region.addHistory("Terrain créé par " + player.getName().getString() + " (" + columns + " colonnes)");
            data.add(region);
            // The selection is cleared on the server and synced to the client with null bounds, so
            // no stale selection remains after a successful claim.
            WandSelection.clear(pid);
            SelectionSyncPayload.sendTo(player, null, null);
            FTBChunksMapIntegration.onRegionUpdated(player.getServer(), region);
            player.sendSystemMessage(EstateText.info("message.estatemod.selection.created", name, columns,
                    shape.minY(), shape.maxY()));
        });
    }

    /** Returns true (and messages the player) when {@code fn} is locked for a non-admin. */
    private static boolean locked(ServerPlayer player, boolean admin, Region r, String fn) {
        // Admins bypass every lock. fn is the lock key, which can differ from the action name; for
        // example, "sell" checks "resell".
        if (admin || !r.locks().isLocked(fn)) return false;
        player.sendSystemMessage(EstateText.error("message.estatemod.locked"));
        return true;
    }

    /** Unified management action dispatcher. */
    public static void handleManageAction(ManageActionPayload payload, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer player)) return;
            RegionData data = RegionData.get(player.getServer());
            Region r = data.byId(payload.regionId());
            if (r == null) {
                player.sendSystemMessage(EstateText.error("message.estatemod.property_missing"));
                return;
            }
            boolean admin = RankPermissions.has(player.createCommandSourceStack(), "estatemod.admin", 2);
            // Owner and tenant status come from TeamResolver.isMemberOf against the stored owner
            // or tenant identity, not from a direct UUID match with the player.
            boolean owner = r.owner() != null && TeamResolver.isMemberOf(player, r.owner());
            boolean tenant = r.tenant() != null && TeamResolver.isMemberOf(player, r.tenant());
            // A tenant may only rename the property.
            boolean renameAction = "rename".equals(payload.action());
            // Admins and owner-side members get past this gate for every action, while tenants get
            // past only for rename.
            if (!admin && !owner && !(tenant && renameAction)) {
                player.sendSystemMessage(EstateText.error("message.estatemod.not_manager"));
                return;
            }
            switch (payload.action()) {
                case "rename" -> {
                    if (locked(player, admin, r, "rename")) return;
                    // The uniqueness check ignores the region itself, so renaming to the current
                    // name passes.
                    String name = payload.sValue() == null ? "" : payload.sValue().trim();
                    if (name.isEmpty()) name = player.getName().getString();
                    Region existing = data.byName(name);
                    if (existing != null && !existing.id().equals(r.id())) {
                        player.sendSystemMessage(EstateText.error("message.estatemod.name.taken", name));
                        return;
                    }
                    // A tenant renaming their lease in progress: keep the name from before the lease.
                    if (tenant && !admin && !owner && r.nameBeforeLease() == null) {
                        r.setNameBeforeLease(r.name());
                    }
                    r.setName(name);
                    r.addHistory("Renommé en « " + name + " » par " + player.getName().getString());
                    player.sendSystemMessage(EstateText.info("message.estatemod.renamed", name));
                    // Refresh bound display signs so they show the new name immediately.
                    for (BlockPos sp : r.signPositions()) {
                        SignManager.refresh(player.level(), sp, r);
                    }
                }
                case "sell" -> {
                    if (locked(player, admin, r, "resell")) return;
                    // Negative prices are clamped to 0, but the history line records the raw
                    // payload value.
                    r.setSalePrice(Math.max(0, payload.dValue()));
                    r.setStatus(Region.Status.FOR_SALE);
                    r.addHistory("Mis en vente à " + payload.dValue());
                    player.sendSystemMessage(EstateText.info("message.estatemod.listed.sale"));
                }
                case "rent" -> {
                    if (locked(player, admin, r, "relet")) return;
                    r.setRentAmount(Math.max(0, payload.dValue()));
                    r.setStatus(Region.Status.FOR_RENT);
                    r.addHistory("Mis en location à " + payload.dValue());
                    player.sendSystemMessage(EstateText.info("message.estatemod.listed.rent"));
                }
                case "unlist" -> {
                    // An ownerless region falls back to FOR_SALE, because OWNED needs an owner.
                    r.setStatus(r.owner() != null ? Region.Status.OWNED : Region.Status.FOR_SALE);
                    player.sendSystemMessage(EstateText.info("message.estatemod.unlisted"));
                }
                case "flag" -> {
                    // "pvp", in any letter case, is guarded by its own editPvp lock, and every
                    // other flag name shares editFlags. set returns false for a name it does not
                    // know.
                    boolean isPvp = "pvp".equalsIgnoreCase(payload.sValue());
                    if (locked(player, admin, r, isPvp ? "editPvp" : "editFlags")) return;
                    if (!r.flags().set(payload.sValue(), payload.bValue())) {
                        player.sendSystemMessage(EstateText.error("message.estatemod.option.unknown"));
                    } else {
                        player.sendSystemMessage(EstateText.info("message.estatemod.option", payload.sValue(), payload.bValue()));
                    }
                }
                case "delete" -> {
                    if (locked(player, admin, r, "delete")) return;
                    // Delete returns early, skipping markDirty and the shared refresh below; it
                    // refreshes the map itself, passing the removed region.
                    data.remove(r.id());
                    player.sendSystemMessage(EstateText.info("message.estatemod.deleted"));
                    FTBChunksMapIntegration.onRegionUpdated(player.getServer(), r);
                    return;
                }
                case "lock" -> {
                    // The admin check is repeated here because owners also pass the general gate.
                    if (!admin) {
                        player.sendSystemMessage(EstateText.error("message.estatemod.admin_only"));
                        return;
                    }
                    if (!r.locks().set(payload.sValue(), payload.bValue())) {
                        player.sendSystemMessage(EstateText.error("message.estatemod.lock.unknown"));
                    } else {
                        r.addHistory("Verrou " + payload.sValue() + " = " + payload.bValue()
                                + " (admin " + player.getName().getString() + ")");
                        player.sendSystemMessage(EstateText.info("message.estatemod.lock", payload.sValue(), payload.bValue()));
                    }
                }
                default -> {
                    player.sendSystemMessage(EstateText.error("message.estatemod.action.unknown"));
                    return;
                }
            }
            // Reached after every branch that does not return, including flag and lock attempts
            // rejected for an unknown name.
            data.markDirty();
            FTBChunksMapIntegration.onRegionUpdated(player.getServer(), r);
        });
    }
}
