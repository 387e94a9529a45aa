// Stand-in host (Minecraft).
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, PASS }
