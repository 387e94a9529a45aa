// Stand-in host (Minecraft).
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

public class SignText {
    private final Component[] messages = {Component.literal(""), Component.literal(""), Component.literal(""), Component.literal("")};

    /**
     * Mutates in place; Minecraft's returns a new copy.
     */
    public SignText setMessage(int line, Component text) {
        messages[line] = text;
        return this;
    }

    public Component getMessage(int line, boolean filtered) { return messages[line]; }

    public SignText setHasGlowingText(boolean glowing) { return this; }
}
