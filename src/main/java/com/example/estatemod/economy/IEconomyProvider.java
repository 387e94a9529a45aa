package com.example.estatemod.economy;

import java.util.UUID;

/** L'argent des achats et des locations ; un compte est un joueur ou une équipe. */
public interface IEconomyProvider {
    boolean has(UUID account, double amount);

    /** Returns false, moving nothing, when the balance can't cover the amount. */
    boolean withdraw(UUID account, double amount);

    /** Returns false, moving nothing, when the payer's balance can't cover the amount. */
    boolean transfer(UUID from, UUID to, double amount);

    String format(double amount);
}
