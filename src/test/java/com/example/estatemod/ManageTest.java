/*
 * Tests the claim management panel, opened by using an item on the region's block. It opens only
 * for the owner, and its buttons rename, list for sale or rent, unlist, toggle options, set admin
 * locks and delete. Each test starts from a fresh game in which Alice has claimed one column named
 * Maison. Tests press buttons on the client screen and check both the region and the chat reply.
 */
package com.example.estatemod;

import static com.example.estatemod.TestGame.CLIENT;
import static com.example.estatemod.TestGame.box;
import static com.example.estatemod.TestGame.lastChat;
import static com.example.estatemod.TestGame.press;
import static org.junit.jupiter.api.Assertions.*;

import com.example.estatemod.client.screen.ClaimManageScreen;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.region.Region;

import dev.ftb.mods.ftbchunks.FTBChunksMap;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class ManageTest {
    private static final BlockPos HOME = new BlockPos(0, 64, 0);
    private final TestGame game = new TestGame();
    private final ServerPlayer alice = game.join("Alice", 0);
    /**
     * Fields initialise in order, so the claim uses the game and Alice created just above.
     */
    private final Region region = game.claim(alice, "Maison", HOME);

    /**
     * Connects the test client to this player before the use, so the screen it opens shows on that
     * client.
     */
    private void openPanel(ServerPlayer player) {
        CLIENT.connect(player);
        player.useItemOn(HOME, Direction.UP);
    }

    @Test
    void panelOpensForTheOwnerAndNoOneElse() {
        openPanel(alice);
        assertInstanceOf(ClaimManageScreen.class, CLIENT.screen);
        assertTrue(TestGame.screenText().containsAll(List.of("Gestion de « Maison »", "Statut : OWNED", "Maison", "PvP : non")));

        ServerPlayer bob = game.join("Bob", 0);
        openPanel(bob);
        assertEquals("Vous ne pouvez pas utiliser ceci ici.", lastChat(bob));
        ServerPlayer carol = game.join("Carol", 0);
        // A tenant is refused too, with a message naming the region rather than the generic
        // refusal.
        region.setTenant(carol.getUUID());
        openPanel(carol);
        assertEquals("Ce terrain appartient à « Maison ».", lastChat(carol));
        assertNull(CLIENT.screen);
    }

    @Test
    void renameRefreshesTheName() {
        openPanel(alice);
        box(0).setValue("Villa");
        press("Renommer");
        assertEquals("Villa", region.name());
        assertEquals("Propriété renommée en « Villa ».", lastChat(alice));
    }

    @Test
    void sellRentAndUnlist() {
        openPanel(alice);
        box(1).setValue("1000");
        press("Vendre");
        assertEquals(List.of(Region.Status.FOR_SALE, 1000.0), List.of(region.status(), region.salePrice()));
        box(2).setValue("50");
        press("Louer");
        assertEquals(List.of(Region.Status.FOR_RENT, 50.0), List.of(region.status(), region.rentAmount()));
        press("Retirer l'annonce");
        assertEquals(Region.Status.OWNED, region.status());
        box(1).setValue("abc");
        // After unlisting and an unparsable price, the sale price reads 0.
        press("Vendre");
        assertEquals(0.0, region.salePrice());
    }

    @Test
    void optionsToggleEachBehindItsLock() {
        openPanel(alice);
        // Each button is labelled with its current value and flips it; the defaults show PvP off
        // and the other three on.
        press("PvP : non");
        press("Interaction locataire : oui");
        press("Construction locataire : oui");
        press("Anti-explosions : oui");
        assertEquals(List.of(true, false, false, false), List.of(region.flags().pvp, region.flags().tenantCanInteract,
                region.flags().tenantCanBuild, region.flags().protectFromExplosions));
        assertEquals("Option explosions : false", lastChat(alice));

        // The lock is set directly on the region; PvP now reads on, and pressing it is refused.
        region.locks().editPvp = true;
        press("PvP : oui");
        assertEquals("Cette action est verrouillée par un administrateur.", lastChat(alice));
        assertTrue(region.flags().pvp);
    }

    @Test
    void adminLocksWithThePanelsNamesAndTheOwnerIsRefused() {
        // A player at permission level 2 sees the admin lock section of the panel.
        ServerPlayer admin = game.join("Admin", 2);
        openPanel(admin);
        assertTrue(TestGame.screenText().contains("Verrous admin"));
        press("Renommer : libre");
        press("Modif. flags : libre");
        // The panel sends lowercase names, as the chat reply shows, and isLocked with the
        // camel-case name still finds the lock.
        assertTrue(region.locks().rename && region.locks().isLocked("editFlags"));
        assertEquals("Verrou editflags : true", lastChat(admin));

        openPanel(alice);
        box(0).setValue("Villa");
        press("Renommer");
        press("Interaction locataire : oui");
        // Both locked actions leave the region unchanged.
        assertEquals(List.of("Maison", true), List.of(region.name(), region.flags().tenantCanInteract));
        assertEquals("Cette action est verrouillée par un administrateur.", lastChat(alice));
    }

    @Test
    void deleteRemovesTheRegionAndItsMapEntry() {
        // Claiming also adds an entry to the chunk map under the region id, named after the
        // region.
        assertEquals("Maison", FTBChunksMap.get(region.id().toString()).name());
        openPanel(alice);
        press("Supprimer");
        assertNull(RegionData.get(game.server).byId(region.id()));
        assertNull(FTBChunksMap.get(region.id().toString()));
        assertEquals("Propriété supprimée.", lastChat(alice));
    }
}
