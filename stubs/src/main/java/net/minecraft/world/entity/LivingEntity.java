// Stand-in host (Minecraft): an entity with health.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float health = 20;
}
