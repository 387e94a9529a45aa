// Stand-in host (Minecraft): a door; its use opens or closes it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class DoorBlock extends Block {
    public static final Property<Boolean> OPEN = new Property<>("open");

    public DoorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only this block is toggled, whereas Minecraft's door also changes its other half.
        level.setBlock(pos, state.setValue(OPEN, !Boolean.TRUE.equals(state.getValue(OPEN))), 10);
        return InteractionResult.SUCCESS;
    }
}
