// Stand-in host (Minecraft).
package net.minecraft.world.item;

/**
 * Carries no count, unlike Minecraft's stack.
 */
public record ItemStack(Item getItem) {
    public static final ItemStack EMPTY = new ItemStack(null);

    public boolean isEmpty() { return getItem == null; }
}
