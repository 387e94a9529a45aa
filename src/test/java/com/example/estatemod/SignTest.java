/*
 * Checks the property sign placed with the surveyor wand and then clicked. Each test starts from a
 * fresh game with an admin at permission level 2 and a region Maison claimed over the columns HOME
 * and SIGN. Once a shift-use turns on sign mode, a click on a block side writes the name, a blank
 * line and the door state onto a new sign. The second test has the tenant shift-click that sign to
 * close the doors.
 */
package com.example.estatemod;

import static com.example.estatemod.TestGame.lastChat;
import static org.junit.jupiter.api.Assertions.*;

import com.example.estatemod.region.Region;
import com.example.estatemod.region.WandMode;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import org.junit.jupiter.api.Test;

class SignTest {
    private static final BlockPos HOME = new BlockPos(0, 64, 0);
    /**
     * SIGN is HOME one block north, the spot that a click on HOME's north face fills; it is also
     * passed to the claim as the second column.
     */
    private static final BlockPos SIGN = new BlockPos(0, 64, -1);
    /**
     * Initializers run in field order, so the game exists before the admin joins and the admin
     * exists before the claim is made.
     */
    private final TestGame game = new TestGame();
    private final ServerPlayer admin = game.join("Admin", 2);
    private final Region region = game.claim(admin, "Maison", HOME, SIGN);

    /**
     * Shift is released again so that the later useItemOn calls are not shift-clicks.
     */
    private void signMode(ServerPlayer player) {
        player.shiftKeyDown = true;
        player.useItem();
        player.shiftKeyDown = false;
    }

    private String signLine(int line) {
        return ((SignBlockEntity) admin.level().getBlockEntity(SIGN)).getText(true).getMessage(line, false).getString();
    }

    @Test
    void adminInSignModePlacesThePropertySignOnABlockSide() {
        signMode(admin);
        assertEquals("Mode panneau activé : clic droit sur le côté d'un bloc.", lastChat(admin));
        admin.useItemOn(HOME, Direction.UP);
        assertEquals("Posez le panneau sur le côté d'un bloc.", lastChat(admin));
        // HOME (0,64,0) moved by NORTH (0,0,-1) gives (0,64,-1), so the sign lands on SIGN and
        // signLine reads it there.
        admin.useItemOn(HOME, Direction.NORTH);
        assertEquals(List.of("Maison", "", "Ouvert"), List.of(signLine(0), signLine(1), signLine(2)));
        assertEquals(List.of(SIGN), region.signPositions());
        assertFalse(WandMode.isSignMode(admin.getUUID()));

        ServerPlayer bob = game.join("Bob", 0);
        // Bob has permission level 0, so even as owner his click is refused, and the refusal still
        // ends his sign mode.
        region.setOwner(bob.getUUID());
        signMode(bob);
        bob.useItemOn(HOME, Direction.EAST);
        assertEquals("Seuls les administrateurs posent des panneaux de propriété.", lastChat(bob));
        assertFalse(WandMode.isSignMode(bob.getUUID()));
    }

    @Test
    void tenantShiftClickClosesTheDoorsAndOthersAreRefused() {
        signMode(admin);
        admin.useItemOn(HOME, Direction.NORTH);
        ServerPlayer carol = game.join("Carol", 0);
        region.setTenant(carol.getUUID());
        carol.mainHandItem = ItemStack.EMPTY;
        carol.offHandItem = new ItemStack(new Item(new Item.Properties()));
        carol.shiftKeyDown = true;
        // The main hand is empty, so the click is sent for the off hand too.
        for (InteractionHand hand : InteractionHand.values()) carol.useItemOn(SIGN, Direction.NORTH, hand);
        assertFalse(region.doorsOpen());
        assertEquals("Fermé", signLine(2));
        assertEquals(List.of("Portes de « Maison » fermées."), carol.chat);

        ServerPlayer dave = game.join("Dave", 0);
        dave.useItemOn(SIGN, Direction.NORTH);
        assertEquals("Ce panneau est géré par l'agence.", lastChat(dave));
        dave.shiftKeyDown = true;
        dave.useItemOn(SIGN, Direction.NORTH);
        assertEquals("Seuls le locataire et les administrateurs ouvrent ou ferment les portes.", lastChat(dave));
        // Two messages mean the shift-click added only its refusal and no door message.
        assertTrue(!region.doorsOpen() && dave.chat.size() == 2);
    }
}
