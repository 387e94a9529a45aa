// Stand-in host (Minecraft).
package net.minecraft.commands;

import javax.annotation.Nullable;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Asks the player, unlike Minecraft, which checks the source's own level.
     */
    public boolean hasPermission(int level) { return player.hasPermissions(level); }

    @Nullable
    public ServerPlayer getPlayer() { return player; }
}
