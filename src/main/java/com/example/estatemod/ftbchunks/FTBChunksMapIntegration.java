package com.example.estatemod.ftbchunks;

import com.example.estatemod.data.RegionData;
import com.example.estatemod.region.ClaimShape;
import com.example.estatemod.region.Region;

import dev.ftb.mods.ftbchunks.FTBChunksMap;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.fml.ModList;

/** Affiche les régions sur la carte de FTB Chunks, quand ce mod est présent. */
public final class FTBChunksMapIntegration {
    private FTBChunksMapIntegration() {}

    /** Puts the region on the map, or takes it off once it is no longer in RegionData. */
    public static void onRegionUpdated(MinecraftServer server, Region region) {
        if (!ModList.get().isLoaded("ftbchunks")) return;
        String id = region.id().toString();
        if (RegionData.get(server).byId(region.id()) == null) {
            FTBChunksMap.remove(id);
            return;
        }
        Set<ChunkPos> chunks = new HashSet<>();
        for (long column : region.shape().columns()) {
            chunks.add(new ChunkPos(ClaimShape.x(column) >> 4, ClaimShape.z(column) >> 4));
        }
        FTBChunksMap.put(id, region.name(), region.status().name(), chunks);
    }
}
