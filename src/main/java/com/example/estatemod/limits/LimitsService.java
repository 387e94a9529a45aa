/*
 * Checks two config limits before a claim is created. The column count is compared with
 * MAX_COLUMNS_PER_CLAIM first. Then the number of regions owned by the player's ownership identity
 * is compared with MAX_CLAIMS_PER_OWNER.
 */
package com.example.estatemod.limits;

import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.region.Region;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/** Limites de création de terrains. */
public final class LimitsService {
    private LimitsService() {}

    /** Null when the claim is allowed, else a ready message for the player. */
    @Nullable
    public static String canCreate(ServerPlayer player, int columns) {
        int maxColumns = EstateConfig.MAX_COLUMNS_PER_CLAIM.get();
        // Checked first, so an oversized claim gets this message even when the owner limit is also
        // reached. With a maximum of 4096, a claim of 4097 columns fails here.
        if (columns > maxColumns) {
            return "§c[Immo] Trop de colonnes pour un seul terrain : " + columns + " (maximum " + maxColumns + ").";
        }
        // Uses the team identity from TeamResolver, so players on one team share one quota. Only
        // ownership is counted, not tenancy.
        UUID identity = TeamResolver.identityOf(player);
        int owned = 0;
        for (Region region : RegionData.get(player.getServer()).all()) {
            if (identity.equals(region.owner())) owned++;
        }
        int maxClaims = EstateConfig.MAX_CLAIMS_PER_OWNER.get();
        // With a maximum of 5 and 5 regions owned, the sixth claim is refused.
        if (owned >= maxClaims) {
            return "§c[Immo] Vous possédez déjà le maximum de propriétés (" + maxClaims + ").";
        }
        return null;
    }
}
