/*
 * Keeps, per player, the set of columns toggled with the wand and one reference block, in two
 * static maps keyed by the player's id. Toggling fills the column set, toShape turns it into a
 * claim shape with the given heights, and clear drops both entries.
 */
package com.example.estatemod.region;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

/** Colonnes sélectionnées à la baguette et bloc de référence, par joueur. */
public final class WandSelection {
    /**
     * Insertion-ordered per player; each entry packs only x and z, so clicks at any height on a
     * column hit the same entry.
     */
    private static final Map<UUID, Set<Long>> COLUMNS = new HashMap<>();
    private static final Map<UUID, BlockPos> REFERENCE = new HashMap<>();

    private WandSelection() {}

    /** Returns true when the column was added, false when it was removed. */
    public static boolean toggleColumn(UUID player, BlockPos pos) {
        Set<Long> columns = COLUMNS.computeIfAbsent(player, k -> new LinkedHashSet<>());
        long column = ClaimShape.column(pos.getX(), pos.getZ());
        if (columns.remove(column)) return false;
        columns.add(column);
        return true;
    }

    public static int count(UUID player) {
        return COLUMNS.getOrDefault(player, Set.of()).size();
    }

    public static boolean isEmpty(UUID player) {
        return count(player) == 0;
    }

    public static void setReferenceBlock(UUID player, BlockPos pos) {
        REFERENCE.put(player, pos);
    }

    @Nullable
    public static BlockPos referenceBlock(UUID player) {
        return REFERENCE.get(player);
    }

    public static ClaimShape toShape(UUID player, int minY, int maxY) {
        // Copied into a new set, so later toggles do not reach the returned shape.
        return new ClaimShape(new HashSet<>(COLUMNS.getOrDefault(player, Set.of())), minY, maxY);
    }

    public static void clear(UUID player) {
        COLUMNS.remove(player);
        REFERENCE.remove(player);
    }
}
