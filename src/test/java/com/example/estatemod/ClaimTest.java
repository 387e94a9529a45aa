/*
 * Tests claiming land with the wand. Right-clicks toggle columns and the client mirrors the
 * selection, while a left-click opens the claim form or warns when nothing is selected. Confirming
 * creates a region owned by the player's team identity, with heights taken around the reference
 * block. Saved regions load back whole on a new server over the same world.
 */
package com.example.estatemod;

import static com.example.estatemod.TestGame.CLIENT;
import static com.example.estatemod.TestGame.box;
import static com.example.estatemod.TestGame.lastChat;
import static com.example.estatemod.TestGame.press;
import static org.junit.jupiter.api.Assertions.*;

import com.example.estatemod.client.ClientPayloadHandler;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.region.ClaimShape;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.WandSelection;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import org.junit.jupiter.api.Test;

class ClaimTest {
    private final TestGame game = new TestGame();

    @Test
    void wandTogglesColumnsAndTheClientKeepsThem() {
        ServerPlayer alice = game.join("Alice", 0);
        ClientPayloadHandler.SELECTION.clear();
        // The fourth click is at Y 40 on column (1, 0), already selected at Y 64, so height is
        // ignored and the column is removed, leaving (0, 0) and (2, -3).
        for (BlockPos pos : List.of(new BlockPos(0, 64, 0), new BlockPos(1, 64, 0), new BlockPos(2, 70, -3), new BlockPos(1, 40, 0))) {
            alice.useItemOn(pos, Direction.UP);
        }
        assertEquals(List.of("Colonne ajoutée (x 0, z 0) : 1 sélectionnée(s).", "Colonne ajoutée (x 1, z 0) : 2 sélectionnée(s).",
                "Colonne ajoutée (x 2, z -3) : 3 sélectionnée(s).", "Colonne retirée (x 1, z 0) : 2 sélectionnée(s)."), alice.chat);
        assertEquals(Set.of(ClaimShape.column(0, 0), ClaimShape.column(2, -3)), ClientPayloadHandler.SELECTION);
    }

    @Test
    void leftClickWarnsOnAnEmptySelectionElseOpensTheForm() {
        ServerPlayer alice = game.join("Alice", 0);
        alice.leftClick(new BlockPos(0, 70, 0));
        assertEquals("Sélectionnez d'abord des colonnes (clic droit avec la baguette).", lastChat(alice));
        assertNull(CLIENT.screen);

        alice.useItemOn(new BlockPos(0, 70, 0), Direction.UP);
        alice.useItemOn(new BlockPos(1, 70, 0), Direction.UP);
        alice.leftClick(new BlockPos(0, 70, 0));
        // The form's first box opens empty and the two that follow are prefilled with 134 and 250.
        assertEquals(List.of("", "134", "250"), List.of(box(0).getValue(), box(1).getValue(), box(2).getValue()));
        assertTrue(TestGame.screenText().containsAll(List.of("Nouveau terrain", "2 colonnes, bloc de référence à Y 70", "Alice")));
        press("Confirmer");
        // With the name box left empty, the region takes the player's name.
        assertNotNull(RegionData.get(game.server).byName("Alice"));
    }

    @Test
    void confirmCreatesTheClaimForTheTeamAndRefusesAnOverlap() {
        ServerPlayer alice = game.join("Alice", 0);
        alice.team = new PlayerTeam("Bleus");
        // A reference block at Y 64 with 5 and 10 entered gives 64 - 5 = 59 and 64 + 10 = 74.
        Region maison = game.claim(alice, "Maison", "5", "10", new BlockPos(0, 64, 0));
        assertEquals(List.of(59, 74), List.of(maison.shape().minY(), maison.shape().maxY()));
        // The owner is TeamResolver's identity for Alice, who is on a team.
        assertEquals(TeamResolver.identityOf(alice), maison.owner());
        assertEquals("Terrain « Maison » créé : 1 colonnes, de Y 59 à Y 74.", lastChat(alice));
        assertTrue(WandSelection.isEmpty(alice.getUUID()));
        assertNull(CLIENT.screen);

        ServerPlayer bob = game.join("Bob", 0);
        // Bob's selection includes column (0, 0), already in Maison, at a lower Y; the claim is
        // refused and returns null.
        assertNull(game.claim(bob, "Cabane", new BlockPos(0, 50, 0), new BlockPos(5, 50, 5)));
        assertEquals("Cette sélection chevauche une propriété existante.", lastChat(bob));
    }

    @Test
    void heightsAreClampedNamesMadeUniqueAndOtherHeightsLeftFree() {
        ServerPlayer alice = game.join("Alice", 0);
        Region first = game.claim(alice, "Maison", new BlockPos(0, 64, 0));
        // With no heights entered, the claim spans -64 to 319.
        assertEquals(List.of(-64, 319), List.of(first.shape().minY(), first.shape().maxY()));

        // Asking 200 below from Y 64 would reach -136, which is clamped to -64; the duplicate name
        // gets a suffix.
        game.claim(game.join("Bob", 0), "Maison", "200", "0", new BlockPos(7, 64, 7));
        Region second = RegionData.get(game.server).all().stream().filter(r -> r != first).findFirst().orElseThrow();
        assertTrue(second.name().startsWith("Maison-"));
        assertEquals(List.of(-64, 64), List.of(second.shape().minY(), second.shape().maxY()));

        // Column (7, 7) is already claimed up to Y 64, but 100 - 10 = 90 to 100 lies above it, so
        // this claim succeeds.
        assertNotNull(game.claim(game.join("Carol", 0), "Grenier", "10", "0", new BlockPos(7, 100, 7)));
    }

    @Test
    void regionsComeBackWholeAfterARestart() {
        ServerPlayer alice = game.join("Alice", 0);
        Region r = game.claim(alice, "Maison", new BlockPos(0, 64, 0), new BlockPos(1, 64, 0));
        r.setStatus(Region.Status.FOR_RENT);
        r.setRentAmount(50);
        r.flags().pvp = true;
        r.locks().rename = true;
        r.addSignPosition(new BlockPos(2, 65, 0));
        r.setDoorsOpen(false);
        // Marking the data dirty before stop lets the stop save these changes; the new server then
        // reads them from game.world.
        RegionData.get(game.server).markDirty();
        game.server.stop();

        MinecraftServer restarted = new MinecraftServer(game.world);
        Region back = RegionData.get(restarted).byId(r.id());
        assertNotNull(back);
        // Every field set above is compared, including the rent as a double and the sign list.
        assertEquals(List.of("Maison", alice.getUUID(), Region.Status.FOR_RENT, 50.0, true, true, List.of(new BlockPos(2, 65, 0)), false, r.shape()),
                List.of(back.name(), back.owner(), back.status(), back.rentAmount(), back.flags().pvp, back.locks().rename,
                        back.signPositions(), back.doorsOpen(), back.shape()));
    }
}
