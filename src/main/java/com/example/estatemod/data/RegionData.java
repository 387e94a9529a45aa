/*
 * Keeps every region on the server in one SavedData attached to the overworld's data storage,
 * keyed by region id in insertion order. Position and name lookups scan all regions linearly. add
 * and remove mark the data dirty so it is written with the world, while changes made directly on a
 * Region need markDirty. save and load convert the map to a list of Region tags and back.
 */
package com.example.estatemod.data;

import com.example.estatemod.region.Region;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/** Toutes les régions du serveur, sauvegardées avec le monde. */
public class RegionData extends SavedData {
    /**
     * Key under which computeIfAbsent stores and finds this data; it also names the save file.
     */
    private static final String NAME = "estatemod_regions";

    /**
     * Insertion order makes at and byName return the earliest added match and keeps the saved list
     * order stable.
     */
    private final Map<UUID, Region> regions = new LinkedHashMap<>();

    public static RegionData get(MinecraftServer server) {
        // Always stored on the overworld, whatever each region's dimension, so all dimensions
        // share one instance. The third Factory argument, the data fixer type, is null.
        return server.overworld().getDataStorage()
                .computeIfAbsent(new SavedData.Factory<>(RegionData::new, RegionData::load, null), NAME);
    }

    private static RegionData load(CompoundTag tag, HolderLookup.Provider registries) {
        RegionData data = new RegionData();
        ListTag list = tag.getList("regions", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            Region region = Region.load(list.getCompound(i));
            // If the list holds an id twice, the later entry replaces the earlier one.
            data.regions.put(region.id(), region);
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (Region region : regions.values()) list.add(region.save());
        tag.put("regions", list);
        return tag;
    }

    public Collection<Region> all() {
        // Returns the map's live values view, so later adds and removes show through it.
        return regions.values();
    }

    /** The first region of that dimension that holds the position, or null. */
    @Nullable
    public Region at(ResourceKey<Level> dimension, BlockPos pos) {
        for (Region region : regions.values()) {
            // Both the dimension and ClaimShape.contains must match. A position above maxY in a
            // claimed column therefore matches no region here.
            if (region.dimension().equals(dimension) && region.shape().contains(pos)) return region;
        }
        return null;
    }

    @Nullable
    public Region byId(UUID id) {
        return regions.get(id);
    }

    @Nullable
    public Region byName(String name) {
        for (Region region : regions.values()) {
            // Exact, case-sensitive comparison. Names are not kept unique here, so the first in
            // insertion order wins.
            if (region.name().equals(name)) return region;
        }
        return null;
    }

    public void add(Region region) {
        regions.put(region.id(), region);
        setDirty();
    }

    public void remove(UUID id) {
        // Removing an unknown id changes nothing in the map but still marks the data dirty.
        regions.remove(id);
        setDirty();
    }

    /** True when another region of the same dimension shares a column and a Y range with this one. */
    public boolean overlapsAny(Region region) {
        for (Region other : regions.values()) {
            // Skipping the region's own id lets a region already stored be checked against the
            // others without matching itself.
            if (!other.id().equals(region.id()) && other.dimension().equals(region.dimension())
                    && other.shape().overlaps(region.shape())) return true;
        }
        return false;
    }

    /**
     * Public wrapper around setDirty for callers that change a stored Region in place.
     */
    public void markDirty() {
        setDirty();
    }
}
