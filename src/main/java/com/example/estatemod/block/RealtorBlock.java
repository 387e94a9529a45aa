/*
 * Defines the realtor block, each of which carries a RealtorBlockEntity. When the block is placed,
 * it records the id of the region found at its position. When a player uses it with an empty hand,
 * the server opens RealtorMenu and sends extra data along. The link is looked up only once, at
 * placement, through RegionData.at.
 */
package com.example.estatemod.block;

import com.example.estatemod.blockentity.RealtorBlockEntity;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.menu.RealtorMenu;
import com.example.estatemod.region.Region;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Bloc Realtor : posé dans une région, il la propose à l'achat ou à la location. */
public class RealtorBlock extends Block implements EntityBlock {

    public RealtorBlock(Properties props) {
        super(props);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RealtorBlockEntity(pos, state);
    }

    /** Links the realtor to the region that holds its position; placed outside any region, it stays unlinked. */
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // getServer is null on the client, so linking runs only on the server side, where
        // RegionData is reached.
        if (level.getServer() == null) return;
        // Searches the block's own dimension, so a region with the same columns in another
        // dimension is not matched.
        Region region = RegionData.get(level.getServer()).at(level.dimension(), pos);
        // Checked by type because getBlockEntity may return null or another kind of block entity
        // at that position.
        if (region != null && level.getBlockEntity(pos) instanceof RealtorBlockEntity realtor) {
            realtor.setLinkedRegion(region.id());
        }
    }

    /** Opens the realtor menu; its texts travel to the client through writeToBuffer. */
    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (player instanceof ServerPlayer sp) {
            // This one-slot array lets the factory lambda store the menu it builds, so the buffer
            // writer can call writeToBuffer on that same menu. The writer therefore relies on the
            // factory having run first.
            RealtorMenu[] menu = new RealtorMenu[1];
            sp.openMenu(new SimpleMenuProvider((id, inv, p) -> menu[0] = new RealtorMenu(id, inv, pos),
                    Component.translatable("gui.estatemod.realtor.title")), buf -> menu[0].writeToBuffer(buf));
        }
        // Returned on both client and server, so the click counts as handled on each side even
        // though only the server opens the menu.
        return InteractionResult.SUCCESS;
    }
}
