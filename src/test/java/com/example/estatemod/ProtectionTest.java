/*
 * Tests what the protection does to a stranger on Alice's two-column claim at x 0 and x 20.
 * Building, using blocks, and opening doors once the region's doors are closed are refused. PvP
 * follows the region flag, and explosions spare claimed blocks. Limits on columns per claim and
 * claims per owner refuse new claims. Config values changed by a test are set back after each
 * test, since the config is static and shared.
 */
package com.example.estatemod;

import static com.example.estatemod.TestGame.CLIENT;
import static com.example.estatemod.TestGame.lastChat;
import static org.junit.jupiter.api.Assertions.*;

import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.region.Region;
import com.example.estatemod.registry.ModRegistries;

import dev.ftb.mods.ftbchunks.FTBChunksMap;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ProtectionTest {
    private static final BlockPos STONE = new BlockPos(0, 64, 0);
    private static final BlockPos DOOR = new BlockPos(0, 66, 0);
    private final TestGame game = new TestGame();
    private final ServerPlayer alice = game.join("Alice", 0);
    /**
     * Columns (0, 0) and (20, 0) fall in chunks 0 and 20 >> 4 = 1 along x, which the map entry
     * lists.
     */
    private final Region region = game.claim(alice, "Maison", STONE, new BlockPos(20, 64, 0));
    private final ServerPlayer bob = game.join("Bob", 0);
    private final Level level = bob.level();

    ProtectionTest() {
        level.setBlock(STONE, Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(DOOR, Blocks.OAK_DOOR.defaultBlockState(), 3);
        bob.mainHandItem = ItemStack.EMPTY;
    }

    @AfterEach
    void resetConfig() {
        EstateConfig.PUBLIC_INTERACT_NAMESPACES.set(List.of());
        EstateConfig.MAX_COLUMNS_PER_CLAIM.set(4096);
        EstateConfig.MAX_CLAIMS_PER_OWNER.set(5);
    }

    private boolean doorOpen() {
        return Boolean.TRUE.equals(level.getBlockState(DOOR).getValue(DoorBlock.OPEN));
    }

    @Test
    void strangersNeitherBuildNorUseBlocksNorOpenClosedDoors() {
        bob.leftClick(STONE);
        assertEquals(List.of(Blocks.STONE, "Vous ne pouvez pas construire ici."), List.of(level.getBlockState(STONE).getBlock(), lastChat(bob)));
        bob.useItemOn(STONE, Direction.UP);
        assertEquals("Vous ne pouvez pas utiliser ceci ici.", lastChat(bob));

        // Even with a public namespace configured, here written with spaces and capitals, placing
        // the realtor item on the stone is still refused as building and the block above stays
        // air.
        EstateConfig.PUBLIC_INTERACT_NAMESPACES.set(List.of(" Minecraft "));
        bob.mainHandItem = new ItemStack(ModRegistries.REALTOR_ITEM.get());
        bob.useItemOn(STONE, Direction.UP);
        assertEquals(List.of(Blocks.AIR, "Vous ne pouvez pas construire ici."), List.of(level.getBlockState(new BlockPos(0, 65, 0)).getBlock(), lastChat(bob)));
        EstateConfig.PUBLIC_INTERACT_NAMESPACES.set(List.of());

        bob.mainHandItem = ItemStack.EMPTY;
        // Doors open to strangers while the region's doors flag is on.
        bob.useItemOn(DOOR, Direction.NORTH);
        assertEquals(true, doorOpen());
        region.setDoorsOpen(false);
        // The door, left open by the previous use, is not toggled back, and Bob is told the doors
        // are closed.
        bob.useItemOn(DOOR, Direction.NORTH);
        assertEquals(List.of(true, "Les portes de cette propriété sont fermées."), List.of(doorOpen(), lastChat(bob)));
    }

    @Test
    void pvpIsBlockedUntilItsFlagAndExplosionsSpareTheRegion() {
        alice.position = STONE;
        bob.attack(alice, 5);
        // Health stays at 20 while PvP is off and drops by the 5 damage to 15 once the flag is
        // set.
        assertEquals(20f, alice.health);
        region.flags().pvp = true;
        bob.attack(alice, 5);
        assertEquals(15f, alice.health);

        BlockPos outside = new BlockPos(5, 64, 5);
        level.setBlock(outside, Blocks.STONE.defaultBlockState(), 3);
        // Only the block outside the claim is destroyed.
        level.explode(List.of(STONE, outside));
        assertEquals(List.of(Blocks.STONE, Blocks.AIR), List.of(level.getBlockState(STONE).getBlock(), level.getBlockState(outside).getBlock()));
    }

    @Test
    void claimsBeyondTheLimitsAreRefusedAndClaimsShowOnTheMap() {
        assertEquals(new FTBChunksMap.Entry("Maison", "OWNED", Set.of(new ChunkPos(0, 0), new ChunkPos(1, 0))),
                FTBChunksMap.get(region.id().toString()));

        // Two columns exceed a limit of 1: the claim returns null, the message gives both counts,
        // and no screen stays open.
        EstateConfig.MAX_COLUMNS_PER_CLAIM.set(1);
        ServerPlayer carol = game.join("Carol", 0);
        assertNull(game.claim(carol, "Grand", new BlockPos(40, 64, 0), new BlockPos(41, 64, 0)));
        assertEquals("§c[Immo] Trop de colonnes pour un seul terrain : 2 (maximum 1).", lastChat(carol));
        assertNull(CLIENT.screen);

        EstateConfig.MAX_CLAIMS_PER_OWNER.set(1);
        // Alice already owns Maison, so a limit of 1 refuses her second claim.
        assertNull(game.claim(alice, "Deuxième", new BlockPos(60, 64, 0)));
        assertEquals("§c[Immo] Vous possédez déjà le maximum de propriétés (1).", lastChat(alice));
    }
}
