// Stand-in host (Minecraft): a player on the server; its actions are routed as the game routes them.
package net.minecraft.server.level;

import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }

    public void openMenu(SimpleMenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // The id counts up without bound here, unlike Minecraft, which cycles container ids
        // through 1 to 100.
        AbstractContainerMenu menu = provider.createMenu(++containerCounter, new Inventory(this), this);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        containerMenu = menu;
        if (Minecraft.getInstance().serverPlayer == this) {
            MenuScreens.create(menu.getType(), Minecraft.getInstance(), menu.containerId, provider.getDisplayName(), buf);
        }
    }

    public void useItemOn(BlockPos pos, Direction face) { useItemOn(pos, face, InteractionHand.MAIN_HAND); }

    /** One hand's click; the client sends the off hand's too when the main hand's passes. */
    public void useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        // Only cancellation is read here, while NeoForge's event can also deny just the block use
        // or just the item use.
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, pos, hand)).isCanceled()) return;
        BlockHitResult hit = new BlockHitResult(pos, face);
        ItemStack stack = getItemInHand(hand);
        if (!isShiftKeyDown() || stack.isEmpty()) {
            BlockState state = level().getBlockState(pos);
            if (state.getBlock().useWithoutItem(state, level(), pos, this, hit) != InteractionResult.PASS) return;
        }
        if (!stack.isEmpty()) stack.getItem().useOn(new UseOnContext(this, hit));
    }

    public void useItem() {
        getItemInHand(InteractionHand.MAIN_HAND).getItem().use(level(), this, InteractionHand.MAIN_HAND);
    }

    public void leftClick(BlockPos pos) {
        PlayerInteractEvent.LeftClickBlock start = new PlayerInteractEvent.LeftClickBlock(this, pos, PlayerInteractEvent.LeftClickBlock.Action.START);
        if (NeoForge.EVENT_BUS.post(start).isCanceled()) {
            // The server did not start digging: releasing the button aborts the client's dig.
            NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this, pos, PlayerInteractEvent.LeftClickBlock.Action.ABORT));
            return;
        }
        if (!NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level(), pos, this)).isCanceled()) {
            level().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
    }

    public void attack(Player victim, float amount) {
        if (!NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(victim, new DamageSource(this))).isCanceled()) {
            // Health drops by the full amount, with no armor and no floor at zero, unlike
            // Minecraft's damage handling.
            victim.health -= amount;
        }
    }
}
