// Stand-in host (Minecraft): a server with one overworld whose saved data lives in a world folder.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(Path worldFolder) {
        overworld = new ServerLevel(this, worldFolder.resolve("data"));
    }

    public ServerLevel overworld() { return overworld; }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        // Only the overworld exists here, so any other dimension gives null, where a Minecraft
        // server also has the nether and the end.
        return dimension.equals(overworld.dimension()) ? overworld : null;
    }

    public PlayerList getPlayerList() { return playerList; }

    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(overworld, UUID.randomUUID(), name);
        playerList.getPlayers().add(player);
        return player;
    }

    public void stop() {
        overworld.getDataStorage().save();
    }
}
