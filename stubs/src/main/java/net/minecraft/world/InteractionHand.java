// Stand-in host (Minecraft): the hand that acts.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
