// Stand-in host (Minecraft): chunk coordinates.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {}
