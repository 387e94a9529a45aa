// Stand-in host (Minecraft): a scoreboard team.
package net.minecraft.world.scores;

public record PlayerTeam(String getName) {}
