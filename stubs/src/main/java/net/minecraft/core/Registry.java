// Stand-in host (Minecraft).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new HashMap<>();
    private final Map<ResourceLocation, T> values = new HashMap<>();

    /**
     * Overwrites duplicates and never freezes, where Minecraft throws.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        keys.put(value, id);
        values.put(id, value);
        return value;
    }

    public ResourceLocation getKey(T value) { return keys.get(value); }

    public T get(ResourceLocation id) { return values.get(id); }
}
