// Stand-in host (Minecraft).
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {}
