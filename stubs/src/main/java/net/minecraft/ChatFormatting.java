// Stand-in host (Minecraft).
package net.minecraft;

public enum ChatFormatting { GREEN, YELLOW, RED }
