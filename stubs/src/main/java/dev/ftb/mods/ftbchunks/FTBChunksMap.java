// Stand-in host (FTB Chunks): the map's regions, kept as they are told.
package dev.ftb.mods.ftbchunks;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.annotation.Nullable;
import net.minecraft.world.level.ChunkPos;

public class FTBChunksMap {
    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    public static void put(String id, String name, String status, Set<ChunkPos> chunks) { ENTRIES.put(id, new Entry(name, status, chunks)); }
    public static void remove(String id) { ENTRIES.remove(id); }
    @Nullable public static Entry get(String id) { return ENTRIES.get(id); }

    public record Entry(String name, String status, Set<ChunkPos> chunks) {}
}
