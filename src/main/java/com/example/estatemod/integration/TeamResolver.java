package com.example.estatemod.integration;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;

/** Identité de propriété d'un joueur : son équipe du tableau des scores, sinon lui-même. */
public final class TeamResolver {
    private TeamResolver() {}

    /** The id derived from the player's team name, or the player's UUID without a team. */
    public static UUID identityOf(Player player) {
        PlayerTeam team = player.getTeam();
        if (team == null) return player.getUUID();
        return UUID.nameUUIDFromBytes(("team:" + team.getName()).getBytes(StandardCharsets.UTF_8));
    }

    /** True for the player's own UUID and for the id of the team the player is on. */
    public static boolean isMemberOf(Player player, UUID id) {
        return player.getUUID().equals(id) || identityOf(player).equals(id);
    }
}
