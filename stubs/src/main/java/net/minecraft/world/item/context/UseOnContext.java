// Stand-in host (Minecraft).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public record UseOnContext(Player getPlayer, BlockHitResult hit) {
    public Level getLevel() { return getPlayer.level(); }
    public BlockPos getClickedPos() { return hit.pos(); }
    public Direction getClickedFace() { return hit.direction(); }
}
