// Stand-in host (Minecraft).
package net.minecraft.world.entity;

public class Entity {}
