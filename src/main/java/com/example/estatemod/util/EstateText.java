/*
 * Builds translatable chat components from a lang key and its arguments. The info, warning and
 * error methods each wrap tr and only add green, yellow or red, which is how callers such as
 * EstateService mark success, caution or failure.
 */
package com.example.estatemod.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/** Fabrique de messages traduits (clés lang) à envoyer aux joueurs. */
public final class EstateText {
    private EstateText() {}

    /**
     * Arguments are passed through as the translation's format arguments.
     */
    public static MutableComponent tr(String key, Object... args) {
        return Component.translatable(key, args);
    }

    public static MutableComponent info(String key, Object... args) {
        return tr(key, args).withStyle(ChatFormatting.GREEN);
    }

    public static MutableComponent warning(String key, Object... args) {
        return tr(key, args).withStyle(ChatFormatting.YELLOW);
    }

    public static MutableComponent error(String key, Object... args) {
        return tr(key, args).withStyle(ChatFormatting.RED);
    }
}
