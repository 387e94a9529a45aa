// Stand-in host (Minecraft): registry access handed to saving code.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
