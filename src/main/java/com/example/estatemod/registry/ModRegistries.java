/*
 * Declares the mod's deferred registers for blocks, items, block entity types and menus, with
 * holders for the wand, the realtor block, its block item, its block entity type and its menu.
 * Each holder's supplier runs only once its register has been fired on the mod event bus. The
 * realtor's item and block entity suppliers read the block holder, so they depend on the block
 * already existing. register must be called with the mod bus before any holder's get.
 */
package com.example.estatemod.registry;

import com.example.estatemod.EstateMod;
import com.example.estatemod.block.RealtorBlock;
import com.example.estatemod.blockentity.RealtorBlockEntity;
import com.example.estatemod.item.SurveyorWandItem;
import com.example.estatemod.menu.RealtorMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registres différés du mod : la baguette, le bloc Realtor, son item, son block entity et son menu. */
public final class ModRegistries {
    /**
     * All four registers share the mod id, so entries are named like estatemod:realtor.
     */
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, EstateMod.MODID);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, EstateMod.MODID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, EstateMod.MODID);
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, EstateMod.MODID);

    /**
     * Limited to one per stack.
     */
    public static final DeferredHolder<Item, SurveyorWandItem> SURVEYOR_WAND =
            ITEMS.register("surveyor_wand", () -> new SurveyorWandItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Block, RealtorBlock> REALTOR_BLOCK =
            BLOCKS.register("realtor", () -> new RealtorBlock(Block.Properties.of()));
    public static final DeferredHolder<Item, BlockItem> REALTOR_ITEM =
            ITEMS.register("realtor", () -> new BlockItem(REALTOR_BLOCK.get(), new Item.Properties()));
    /**
     * Valid only on the realtor block; build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RealtorBlockEntity>> REALTOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("realtor", () -> BlockEntityType.Builder.of(RealtorBlockEntity::new, REALTOR_BLOCK.get()).build(null));
    /**
     * The extension factory builds RealtorMenu with the extra buffer data sent when the menu is
     * opened.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<RealtorMenu>> REALTOR_MENU =
            MENUS.register("realtor", () -> IMenuTypeExtension.create(RealtorMenu::new));

    private ModRegistries() {}

    /** Blocks first: the realtor's item and block entity type are built from its block. */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
    }
}
