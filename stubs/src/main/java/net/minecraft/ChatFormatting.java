// Stand-in host (Minecraft): chat colours.
package net.minecraft;

public enum ChatFormatting { GREEN, YELLOW, RED }
