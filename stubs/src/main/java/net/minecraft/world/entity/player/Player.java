// Stand-in host (Minecraft): a player with op level, sneaking, held item, scoreboard team, tags and a chat log.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;

public class Player extends LivingEntity {
    public final List<String> chat = new ArrayList<>();
    public int permissionLevel;
    public boolean shiftKeyDown;
    public ItemStack mainHandItem = ItemStack.EMPTY;
    public ItemStack offHandItem = ItemStack.EMPTY;
    public PlayerTeam team;
    public BlockPos position = new BlockPos(0, 64, 0);
    private final Set<String> tags = new HashSet<>();
    private final Level level;
    private final UUID uuid;
    private final String name;

    public Player(Level level, UUID uuid, String name) {
        this.level = level;
        this.uuid = uuid;
        this.name = name;
    }

    public Level level() { return level; }
    public MinecraftServer getServer() { return level.getServer(); }
    public UUID getUUID() { return uuid; }
    public Component getName() { return Component.literal(name); }
    public BlockPos blockPosition() { return position; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHandItem : offHandItem; }
    public boolean hasPermissions(int level) { return permissionLevel >= level; }
    public PlayerTeam getTeam() { return team; }
    public Set<String> getTags() { return tags; }

    /**
     * Messages are kept in chat and printed to standard output instead of being sent to a client.
     */
    public void sendSystemMessage(Component message) {
        chat.add(message.getString());
        System.out.println("[chat " + name + "] " + message.getString());
    }
}
