// Stand-in host (NeoForge): a registry entry filled at registration.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    T value;

    public T get() { return value; }
}
