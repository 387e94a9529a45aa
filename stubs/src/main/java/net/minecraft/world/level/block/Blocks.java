// Stand-in host (Minecraft): the vanilla blocks the stand-in game needs.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    public static final Block AIR = register("air", new Block(Block.Properties.of().replaceable()));
    public static final Block STONE = register("stone", new Block(Block.Properties.of()));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(Block.Properties.of()));
    public static final Block OAK_WALL_SIGN = register("oak_wall_sign", new WallSignBlock(Block.Properties.of()));

    private static Block register(String id, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), block);
    }
}
