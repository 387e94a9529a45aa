// Stand-in host (NeoForge): config kinds.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type { SERVER }
}
