package com.example.estatemod.util;

import com.example.estatemod.integration.TeamResolver;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Noms affichés des joueurs et messages aux joueurs connectés. */
public final class PlayerNames {
    private PlayerNames() {}

    /** The online player's name, else the saved name, else a placeholder. */
    public static String display(MinecraftServer server, @Nullable UUID id, @Nullable String savedName) {
        ServerPlayer online = id == null ? null : server.getPlayerList().getPlayer(id);
        if (online != null) return online.getName().getString();
        return savedName != null && !savedName.isBlank() ? savedName : "—";
    }

    /** Sends the literal message to every online player who is that id or a member of it. */
    public static void notifyIfOnline(MinecraftServer server, UUID id, String message) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (TeamResolver.isMemberOf(player, id)) player.sendSystemMessage(Component.literal(message));
        }
    }
}
