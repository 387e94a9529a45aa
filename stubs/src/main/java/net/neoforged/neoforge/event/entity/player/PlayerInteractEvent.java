// Stand-in host (NeoForge).
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event {
    private final Player player;
    private final BlockPos pos;

    protected PlayerInteractEvent(Player player, BlockPos pos) {
        this.player = player;
        this.pos = pos;
    }

    public Player getEntity() { return player; }
    public BlockPos getPos() { return pos; }

    public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        /**
         * Only START and ABORT exist here, while NeoForge's Action also has STOP.
         */
        public enum Action { START, ABORT }
        private final Action action;
        public LeftClickBlock(Player player, BlockPos pos, Action action) { super(player, pos); this.action = action; }
        public Action getAction() { return action; }
    }

    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        private final InteractionHand hand;
        public RightClickBlock(Player player, BlockPos pos, InteractionHand hand) { super(player, pos); this.hand = hand; }
        public InteractionHand getHand() { return hand; }
    }
}
