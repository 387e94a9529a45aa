package com.example.estatemod.region;

import java.util.Locale;

/** Verrous posés par un admin sur les actions du propriétaire. */
public class RegionLocks {
    public boolean resell;
    public boolean relet;
    public boolean editFlags;
    public boolean editPvp;
    public boolean rename;
    public boolean delete;

    /**
     * Names are matched ignoring case, since the server asks for "editFlags" while the panel sends
     * "editflags". An unknown name is never locked.
     */
    public boolean isLocked(String fn) {
        return switch (fn.toLowerCase(Locale.ROOT)) {
            case "resell" -> resell;
            case "relet" -> relet;
            case "editflags" -> editFlags;
            case "editpvp" -> editPvp;
            case "rename" -> rename;
            case "delete" -> delete;
            default -> false;
        };
    }

    /** Returns false, changing nothing, for an unknown name. */
    public boolean set(String fn, boolean value) {
        switch (fn.toLowerCase(Locale.ROOT)) {
            case "resell" -> resell = value;
            case "relet" -> relet = value;
            case "editflags" -> editFlags = value;
            case "editpvp" -> editPvp = value;
            case "rename" -> rename = value;
            case "delete" -> delete = value;
            default -> { return false; }
        }
        return true;
    }
}
