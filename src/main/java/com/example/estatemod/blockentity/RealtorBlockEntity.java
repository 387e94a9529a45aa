/*
 * Holds the id of the region a realtor block is linked to and keeps it in the block's NBT under
 * the key region. A null id means unlinked, and then nothing is written.
 */
package com.example.estatemod.blockentity;

import com.example.estatemod.registry.ModRegistries;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Realtor posé : retient la région à laquelle il est lié, sauvegardée avec le bloc. */
public class RealtorBlockEntity extends BlockEntity {
    @Nullable
    private UUID linkedRegion;

    public RealtorBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistries.REALTOR_BLOCK_ENTITY.get(), pos, state);
    }

    @Nullable
    public UUID getLinkedRegion() { return linkedRegion; }

    public void setLinkedRegion(@Nullable UUID regionId) {
        this.linkedRegion = regionId;
        // setChanged marks the block entity as modified, so the new link is written when the chunk
        // is saved.
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Skipping the key when null lets load tell an unlinked realtor apart from a linked one.
        if (linkedRegion != null) tag.putUUID("region", linkedRegion);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing key restores null, matching the save side that leaves it out.
        linkedRegion = tag.hasUUID("region") ? tag.getUUID("region") : null;
    }
}
