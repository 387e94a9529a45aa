// Stand-in host (Minecraft).
package net.minecraft.world.scores;

public record PlayerTeam(String getName) {}
