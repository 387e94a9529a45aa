// Stand-in host (Minecraft).
package net.minecraft.client.gui;

public class Font {}
