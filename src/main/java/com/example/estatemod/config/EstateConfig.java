/*
 * Declares the mod's server settings on one builder, each with a key, a default and, for numbers,
 * an allowed range. It then builds SPEC, which EstateMod registers. Callers read each value
 * through get when they use it.
 */
package com.example.estatemod.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Réglages serveur du mod. */
public final class EstateConfig {
    /**
     * Every define must run before SPEC is built. Static initialisers run top to bottom, so SPEC
     * has to stay after the last value.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /** Added on top of the sale price. */
    public static final ModConfigSpec.ConfigValue<Double> SALE_TAX_PERCENT =
            BUILDER.defineInRange("sale_tax_percent", 5.0, 0.0, 100.0);
    /** Block namespaces that anyone may use inside a region. */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> PUBLIC_INTERACT_NAMESPACES =
            BUILDER.defineListAllowEmpty("public_interact_namespaces", List.of(), () -> "", o -> o instanceof String);
    /** Bounds used for the claim form's default heights. */
    public static final ModConfigSpec.ConfigValue<Integer> CLAIM_MIN_Y = BUILDER.defineInRange("claim_min_y", -64, -2048, 2048);
    /**
     * CLAIM_MIN_Y and CLAIM_MAX_Y are range-checked separately; nothing here requires the minimum
     * to sit below the maximum.
     */
    public static final ModConfigSpec.ConfigValue<Integer> CLAIM_MAX_Y = BUILDER.defineInRange("claim_max_y", 320, -2048, 2048);
    public static final ModConfigSpec.ConfigValue<Boolean> ALLOW_REGION_OVERLAP = BUILDER.define("allow_region_overlap", false);
    /**
     * At least 1. LimitsService refuses any claim whose column count is greater than this value.
     */
    public static final ModConfigSpec.ConfigValue<Integer> MAX_COLUMNS_PER_CLAIM =
            BUILDER.defineInRange("max_columns_per_claim", 4096, 1, Integer.MAX_VALUE);
    /**
     * Zero is allowed. LimitsService then refuses every new claim, since any owned count is at
     * least 0.
     */
    public static final ModConfigSpec.ConfigValue<Integer> MAX_CLAIMS_PER_OWNER =
            BUILDER.defineInRange("max_claims_per_owner", 5, 0, Integer.MAX_VALUE);

    /**
     * Built once all values are defined; EstateMod registers this spec as the SERVER config.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private EstateConfig() {}
}
