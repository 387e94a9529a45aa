// Stand-in host (Minecraft).
package net.minecraft.world.level;

public interface LevelAccessor {}
