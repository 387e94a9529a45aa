package com.example.estatemod.integration;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** Droits par rang : le niveau d'opérateur, ou le nœud porté en tag (/tag <joueur> add estatemod.admin). */
public final class RankPermissions {
    private RankPermissions() {}

    public static boolean has(CommandSourceStack source, String node, int level) {
        if (source.hasPermission(level)) return true;
        ServerPlayer player = source.getPlayer();
        return player != null && player.getTags().contains(node);
    }
}
