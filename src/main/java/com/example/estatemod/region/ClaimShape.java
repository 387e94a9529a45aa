package com.example.estatemod.region;

import java.util.Collections;
import java.util.Set;

import net.minecraft.core.BlockPos;

/** Colonnes (x, z) revendiquées, chacune de minY à maxY inclus. */
public record ClaimShape(Set<Long> columns, int minY, int maxY) {

    /** Packs a column's x and z into one key. */
    public static long column(int x, int z) {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    public static int x(long column) { return (int) (column >> 32); }

    public static int z(long column) { return (int) column; }

    public boolean contains(BlockPos pos) {
        return pos.getY() >= minY && pos.getY() <= maxY && columns.contains(column(pos.getX(), pos.getZ()));
    }

    /** True when the two share a column and their Y ranges meet. */
    public boolean overlaps(ClaimShape other) {
        return minY <= other.maxY && other.minY <= maxY && !Collections.disjoint(columns, other.columns);
    }
}
