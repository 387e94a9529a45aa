// Stand-in host (Minecraft).
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float health = 20;
}
