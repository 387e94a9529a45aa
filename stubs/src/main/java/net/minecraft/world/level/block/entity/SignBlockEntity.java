// Stand-in host (Minecraft).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private SignText front = new SignText();
    private SignText back = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    /**
     * Always true; Minecraft returns false when the text is unchanged.
     */
    public boolean setText(SignText text, boolean isFront) {
        if (isFront) front = text; else back = text;
        return true;
    }

    public SignText getText(boolean isFront) { return isFront ? front : back; }
}
