/*
 * Handles the surveyor wand's right-clicks on the server. The per-player state lives outside the
 * item and is keyed by UUID: WandMode holds the sign-mode toggle and WandSelection holds the
 * chosen columns. Sneak-using in the air flips sign mode. Using the wand on a block then does one
 * of three things. In sign mode, an admin places a region sign and its position is stored on the
 * region. In normal mode, a click inside a region opens the manage screen for its owner or an
 * admin. Anywhere else, the click toggles a selection column and syncs it to the client.
 */
package com.example.estatemod.item;

import com.example.estatemod.data.RegionData;
import com.example.estatemod.integration.RankPermissions;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.network.OpenManageScreenPayload;
import com.example.estatemod.network.SelectionSyncPayload;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.WandMode;
import com.example.estatemod.region.WandSelection;
import com.example.estatemod.util.EstateText;
import com.example.estatemod.util.SignManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Surveyor Wand.
 *
 * Right-click behaviour depends on WandMode:
 * <ul>
 *   <li>NORMAL mode: if the block is inside an existing region, opens the management UI for its
 *       owner or an admin. Otherwise, toggles the column in the selection.</li>
 *   <li>SIGN mode: places an owner-info sign on the targeted block face. Only admins may do this.
 *       Resets mode back to NORMAL afterwards.</li>
 * </ul>
 */
public class SurveyorWandItem extends Item {

    public SurveyorWandItem(Properties props) {
        super(props);
    }

    /** Sneak + right-click in the air switches sign mode on or off. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only a sneaking server-side use toggles the mode; every other case passes, so the item
        // does nothing here.
        if (level.isClientSide() || !player.isShiftKeyDown()) return InteractionResultHolder.pass(stack);
        boolean on = WandMode.toggle(player.getUUID());
        player.sendSystemMessage(EstateText.info(on ? "message.estatemod.wand.sign_mode_on" : "message.estatemod.wand.sign_mode_off"));
        return InteractionResultHolder.success(stack);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        // All the logic runs on the server; the client only reports success.
        if (ctx.getLevel().isClientSide()) return InteractionResult.SUCCESS;
        if (!(ctx.getPlayer() instanceof ServerPlayer player)) return InteractionResult.PASS;

        RegionData data = RegionData.get(player.getServer());

        if (WandMode.isSignMode(player.getUUID())) {
            // A non-admin in sign mode is dropped back to normal mode, so their next click selects
            // or manages as usual.
            if (!player.hasPermissions(2)) {
                player.sendSystemMessage(EstateText.error("message.estatemod.wand.sign_admin"));
                WandMode.clear(player.getUUID());
                return InteractionResult.CONSUME;
            }
            return placeSign(player, data, ctx);
        }

        // Normal mode: check if the targeted block sits inside an existing region
        Region r = data.at(player.level().dimension(), ctx.getClickedPos());
        if (r != null) {
            // The admin check here goes through RankPermissions with the node and level 2, while
            // sign mode only checks hasPermissions(2). The result also controls what the manage
            // screen allows.
            boolean admin = RankPermissions.has(player.createCommandSourceStack(), "estatemod.admin", 2);
            boolean owner = r.owner() != null && TeamResolver.isMemberOf(player, r.owner());
            if (!admin && !owner) {
                player.sendSystemMessage(EstateText.warning("message.estatemod.wand.belongs_to", r.name()));
                return InteractionResult.CONSUME;
            }
            openManageScreen(player, r, admin);
            return InteractionResult.CONSUME;
        }

        // No region → toggle selection column
        int x = ctx.getClickedPos().getX(), z = ctx.getClickedPos().getZ();
        // toggleColumn returns true when the column was added. The count is read after the toggle:
        // with 3 columns selected, clicking a new one gives "added" and 4, and clicking a selected
        // one gives "removed" and 2.
        boolean added = WandSelection.toggleColumn(player.getUUID(), ctx.getClickedPos());
        int count = WandSelection.count(player.getUUID());
        // The column message is keyed by x and z only, since a selection is per column and the
        // clicked height does not matter.
        player.sendSystemMessage(EstateText.info(
                added ? "message.estatemod.wand.column_added" : "message.estatemod.wand.column_removed",
                x, z, count));
        // Sync selection (added → pos, removed → removePos)
        SelectionSyncPayload.sendTo(player,
                added ? ctx.getClickedPos() : null,
                added ? null                : ctx.getClickedPos());
        return InteractionResult.CONSUME;
    }

    private InteractionResult placeSign(ServerPlayer player, RegionData data, UseOnContext ctx) {
        Direction face = ctx.getClickedFace();
        // Only horizontal faces are accepted, so the sign always sits on the side of the clicked
        // block, one block out along that face.
        if (face.getAxis().isVertical()) {
            player.sendSystemMessage(EstateText.warning("message.estatemod.sign.vertical_face"));
            return InteractionResult.CONSUME;
        }
        BlockPos placePos = ctx.getClickedPos().relative(face);
        if (!player.level().getBlockState(placePos).canBeReplaced()) {
            player.sendSystemMessage(EstateText.warning("message.estatemod.sign.not_free"));
            return InteractionResult.CONSUME;
        }

        // Find the region this position belongs to (check both the target block and placement pos)
        Region r = data.at(player.level().dimension(), ctx.getClickedPos());
        // The placement block is checked as a fallback, so a sign set against a region's border
        // from just outside it, or the reverse, still finds the region.
        if (r == null) r = data.at(player.level().dimension(), placePos);
        if (r == null) {
            player.sendSystemMessage(EstateText.error("message.estatemod.sign.no_property"));
            return InteractionResult.CONSUME;
        }

        boolean ok = SignManager.placeSign(player.level(), placePos, face, r);
        if (!ok) {
            player.sendSystemMessage(EstateText.error("message.estatemod.sign.place_failed"));
            return InteractionResult.CONSUME;
        }

        // The position is stored only after a successful placement. The sign right-click handler
        // matches clicked signs against these stored positions and refreshes them when doors are
        // toggled.
        r.addSignPosition(placePos);
        data.markDirty();
        player.sendSystemMessage(EstateText.info("message.estatemod.sign.placed", r.name()));
        // Return to NORMAL mode
        WandMode.clear(player.getUUID());
        return InteractionResult.CONSUME;
    }

    private void openManageScreen(ServerPlayer player, Region r, boolean admin) {
        // The status is sent as its enum name. The flags and locks are copied as they are, so the
        // screen shows a snapshot taken at click time.
        OpenManageScreenPayload payload = new OpenManageScreenPayload(
                r.id(), r.name(), r.status().name(),
                r.salePrice(), r.rentAmount(),
                r.flags().pvp, r.flags().tenantCanInteract, r.flags().tenantCanBuild,
                r.flags().protectFromExplosions,
                admin,
                r.locks().resell, r.locks().relet, r.locks().editFlags, r.locks().editPvp,
                r.locks().rename, r.locks().delete
        );
        PacketDistributor.sendToPlayer(player, payload);
    }
}
