// Stand-in host (Minecraft).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }
    public void put(String key, Tag value) { values.put(key, value); }
    /**
     * Ignores the type, unlike Minecraft, which gives an empty list for a list of another tag
     * type.
     */
    public ListTag getList(String key, int type) { return (ListTag) values.getOrDefault(key, new ListTag()); }
    public void putString(String key, String value) { values.put(key, value); }
    public String getString(String key) { return (String) values.getOrDefault(key, ""); }
    public void putInt(String key, int value) { values.put(key, value); }
    /**
     * Another stored type throws here; Minecraft returns 0.
     */
    public int getInt(String key) { return (Integer) values.getOrDefault(key, 0); }
    public void putLong(String key, long value) { values.put(key, value); }
    public long getLong(String key) { return (Long) values.getOrDefault(key, 0L); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public double getDouble(String key) { return (Double) values.getOrDefault(key, 0.0); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public boolean getBoolean(String key) { return (Boolean) values.getOrDefault(key, false); }
    public void putUUID(String key, UUID value) { values.put(key, value); }
    public boolean hasUUID(String key) { return values.get(key) instanceof UUID; }
    public UUID getUUID(String key) { return (UUID) values.get(key); }
    public void putLongArray(String key, long[] value) { values.put(key, value); }
    public long[] getLongArray(String key) { return (long[]) values.getOrDefault(key, new long[0]); }
}
