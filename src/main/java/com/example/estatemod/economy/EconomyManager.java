package com.example.estatemod.economy;

/** Donne le fournisseur d'économie du mod. */
public final class EconomyManager {
    private static final IEconomyProvider PROVIDER = new BuiltInEconomy();

    private EconomyManager() {}

    public static IEconomyProvider get() {
        return PROVIDER;
    }
}
