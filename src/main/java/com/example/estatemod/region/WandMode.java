package com.example.estatemod.region;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Mode panneau de la baguette, par joueur ; le mode normal est celui par défaut. */
public final class WandMode {
    private static final Set<UUID> SIGN_MODE = new HashSet<>();

    private WandMode() {}

    public static boolean isSignMode(UUID player) {
        return SIGN_MODE.contains(player);
    }

    /** Switches sign mode and returns true when it is now on. */
    public static boolean toggle(UUID player) {
        if (SIGN_MODE.remove(player)) return false;
        SIGN_MODE.add(player);
        return true;
    }

    public static void clear(UUID player) {
        SIGN_MODE.remove(player);
    }
}
