package com.example.estatemod.region;

import java.util.Locale;

/** Options d'une région, réglées depuis le panneau de gestion. */
public class RegionFlags {
    public boolean pvp;
    public boolean tenantCanInteract;
    public boolean tenantCanBuild;
    public boolean protectFromExplosions;

    /** No PvP; the tenant may interact and build; explosions spare the region. */
    public static RegionFlags defaults() {
        RegionFlags flags = new RegionFlags();
        flags.tenantCanInteract = true;
        flags.tenantCanBuild = true;
        flags.protectFromExplosions = true;
        return flags;
    }

    /** Takes the names the panel sends; returns false for any other name. */
    public boolean set(String name, boolean value) {
        switch (name.toLowerCase(Locale.ROOT)) {
            case "pvp" -> pvp = value;
            case "interact" -> tenantCanInteract = value;
            case "build" -> tenantCanBuild = value;
            case "explosions" -> protectFromExplosions = value;
            default -> { return false; }
        }
        return true;
    }
}
