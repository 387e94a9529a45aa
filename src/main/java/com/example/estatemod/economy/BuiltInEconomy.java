/*
 * Keeps balances in memory in a map keyed by account id, and an unknown account reads as 0.
 * withdraw and transfer build on has and deposit, so money is debited only when the balance covers
 * the amount.
 */
package com.example.estatemod.economy;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** Économie intégrée du mod : un solde par identité (joueur ou équipe). */
public class BuiltInEconomy implements IEconomyProvider {
    private final Map<UUID, Double> balances = new HashMap<>();

    public double balance(UUID account) {
        return balances.getOrDefault(account, 0.0);
    }

    /** Credits an account: what pays players goes through here. */
    public void deposit(UUID account, double amount) {
        // merge adds to an existing balance or inserts the amount as a new one; withdraw debits by
        // passing a negated amount.
        balances.merge(account, amount, Double::sum);
    }

    @Override
    public boolean has(UUID account, double amount) {
        // Uses >=, so a balance equal to the amount is enough: 10.0 covers 10.0.
        return balance(account) >= amount;
    }

    @Override
    public boolean withdraw(UUID account, double amount) {
        if (!has(account, amount)) return false;
        deposit(account, -amount);
        return true;
    }

    @Override
    public boolean transfer(UUID from, UUID to, double amount) {
        // The debit comes first, so when it fails nothing is credited to the receiver.
        if (!withdraw(from, amount)) return false;
        deposit(to, amount);
        return true;
    }

    @Override
    public String format(double amount) {
        // Formatted with French conventions: 1234.5 becomes 1234,50 €.
        return String.format(Locale.FRANCE, "%.2f €", amount);
    }
}
