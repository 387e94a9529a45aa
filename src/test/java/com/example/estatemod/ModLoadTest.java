/*
 * Checks that the mod loads in the test host. Registry holders resolve to the entries registered
 * under the mod id, the server config spec is registered, and the mod's handlers on the NeoForge
 * event bus cancel a stranger's click and block break.
 */
package com.example.estatemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.registry.ModRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    private final TestGame game = new TestGame();

    @Test
    void hostRegistersTheModAndItsHandlersAnswer() {
        assertSame(ModRegistries.SURVEYOR_WAND.get(), BuiltInRegistries.ITEM.get(ResourceLocation.parse("estatemod:surveyor_wand")));
        assertSame(ModRegistries.REALTOR_BLOCK.get(), BuiltInRegistries.BLOCK.get(ResourceLocation.parse("estatemod:realtor")));
        assertSame(ModRegistries.REALTOR_MENU.get(), BuiltInRegistries.MENU.get(ResourceLocation.parse("estatemod:realtor")));
        assertSame(EstateConfig.SPEC, TestGame.CONTAINER.configs.get(ModConfig.Type.SERVER));

        ServerPlayer alice = game.join("Alice", 0);
        game.claim(alice, "Maison", new BlockPos(0, 64, 0));
        ServerPlayer bob = game.join("Bob", 0);
        // post returns the event, so its canceled flag shows whether a handler refused the action.
        assertTrue(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(bob, new BlockPos(9, 64, 9), PlayerInteractEvent.LeftClickBlock.Action.START)).isCanceled());
        // Breaking the block in Alice's claimed column is canceled for Bob.
        assertTrue(NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(bob.level(), new BlockPos(0, 64, 0), bob)).isCanceled());
    }
}
