// Stand-in host (Minecraft): the one client, connected to one server player at a time.
package net.minecraft.client;

import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public Screen screen;
    public Player player;
    public MultiPlayerGameMode gameMode;
    public ServerPlayer serverPlayer;

    public static Minecraft getInstance() { return INSTANCE; }

    public void connect(ServerPlayer to) {
        serverPlayer = to;
        player = new Player(new Level(true, null), to.getUUID(), to.getName().getString());
        gameMode = new MultiPlayerGameMode();
        screen = null;
    }

    public void setScreen(@Nullable Screen next) {
        screen = next;
        // Always laid out at 320 by 240, unlike Minecraft, which uses the window's scaled size.
        if (next != null) next.init(this, 320, 240);
    }
}
