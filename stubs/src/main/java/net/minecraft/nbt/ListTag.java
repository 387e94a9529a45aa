// Stand-in host (Minecraft).
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    /**
     * Throws where Minecraft returns an empty compound.
     */
    public CompoundTag getCompound(int index) { return (CompoundTag) get(index); }

    public String getString(int index) { return ((StringTag) get(index)).value(); }
}
