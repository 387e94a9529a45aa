// Stand-in host (Minecraft): places its block on the clicked face through EntityPlaceEvent, then calls setPlacedBy.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // Always places beside the clicked face, whereas Minecraft places into the clicked block
        // itself when that block can be replaced.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        if (!level.getBlockState(pos).canBeReplaced()) return InteractionResult.PASS;
        if (NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, context.getPlayer())).isCanceled()) return InteractionResult.PASS;
        level.setBlock(pos, block.defaultBlockState(), 11);
        block.setPlacedBy(level, pos, block.defaultBlockState(), context.getPlayer(), context.getPlayer().getItemInHand(InteractionHand.MAIN_HAND));
        return InteractionResult.SUCCESS;
    }
}
