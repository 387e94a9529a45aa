// Stand-in host (Minecraft): result of a use.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, PASS }
