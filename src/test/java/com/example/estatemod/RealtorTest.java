/*
 * Tests the realtor block, which a region owner places on the claim and which shows the region's
 * listing to visitors. The constructor places one at (0, 65, 0) on Alice's claim. list opens her
 * panel with the wand to put the region up for sale or rent. Visitors given money in the built-in
 * economy then open the realtor to buy, rent, rename or leave. Prices, owner payments and tax are
 * checked through balances and chat.
 */
package com.example.estatemod;

import static com.example.estatemod.TestGame.CLIENT;
import static com.example.estatemod.TestGame.box;
import static com.example.estatemod.TestGame.lastChat;
import static com.example.estatemod.TestGame.press;
import static org.junit.jupiter.api.Assertions.*;

import com.example.estatemod.blockentity.RealtorBlockEntity;
import com.example.estatemod.client.screen.ClaimManageScreen;
import com.example.estatemod.client.screen.RealtorScreen;
import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.economy.BuiltInEconomy;
import com.example.estatemod.economy.EconomyManager;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.region.Region;
import com.example.estatemod.registry.ModRegistries;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.PlayerTeam;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RealtorTest {
    private static final BlockPos HOME = new BlockPos(0, 64, 0);
    private static final BlockPos REALTOR = new BlockPos(0, 65, 0);
    /**
     * Cast to the built-in economy so tests can deposit and read balances directly.
     */
    private static final BuiltInEconomy ECONOMY = (BuiltInEconomy) EconomyManager.get();
    private final TestGame game = new TestGame();
    private final ServerPlayer alice = game.join("Alice", 0);
    private final Region region = game.claim(alice, "Maison", HOME);

    RealtorTest() {
        // Visitors reach a realtor inside a region only through the public namespaces.
        EstateConfig.PUBLIC_INTERACT_NAMESPACES.set(List.of("estatemod"));
        alice.mainHandItem = new ItemStack(ModRegistries.REALTOR_ITEM.get());
        // Placing on top of HOME puts the realtor at REALTOR, one block above.
        alice.useItemOn(HOME, Direction.UP);
    }

    @AfterEach
    void resetConfig() {
        EstateConfig.PUBLIC_INTERACT_NAMESPACES.set(List.of());
    }

    private void list(String button, double price) {
        CLIENT.connect(alice);
        alice.mainHandItem = new ItemStack(ModRegistries.SURVEYOR_WAND.get());
        alice.useItemOn(HOME, Direction.UP);
        // Box 1 takes a sale price and box 2 a rent; the price is entered as a whole number.
        box(button.equals("Vendre") ? 1 : 2).setValue(String.valueOf((int) price));
        press(button);
    }

    private ServerPlayer visitor(String name, double money) {
        ServerPlayer player = game.join(name, 0);
        player.mainHandItem = ItemStack.EMPTY;
        ECONOMY.deposit(player.getUUID(), money);
        return player;
    }

    private void openRealtor(ServerPlayer player) {
        CLIENT.connect(player);
        player.useItemOn(REALTOR, Direction.NORTH);
    }

    @Test
    void realtorLinksToItsRegionAndShowsIt() {
        list("Vendre", 1000);
        // After listing, the realtor's block entity points at Maison's id.
        assertEquals(region.id(), ((RealtorBlockEntity) alice.level().getBlockEntity(REALTOR)).getLinkedRegion());
        openRealtor(visitor("Bob", 0));
        assertInstanceOf(RealtorScreen.class, CLIENT.screen);
        assertTrue(TestGame.screenText().containsAll(List.of("Propriété : Maison", "Statut : Disponible", "1000,00 €",
                "0,00 € par période", "Propriétaire : Alice", "Propriété : Team")));

        alice.mainHandItem = new ItemStack(ModRegistries.REALTOR_ITEM.get());
        // This second realtor stands outside Maison and shows no linked region.
        alice.useItemOn(new BlockPos(40, 64, 40), Direction.UP);
        ServerPlayer carol = visitor("Carol", 5000);
        CLIENT.connect(carol);
        carol.useItemOn(new BlockPos(40, 65, 40), Direction.NORTH);
        assertTrue(TestGame.screenText().containsAll(List.of("Propriété : —", "Statut : —", "Partage : Non")));
        // Buying or leaving at an unlinked realtor does nothing and sends no chat.
        press("Acheter");
        press("Quitter la location");
        assertTrue(carol.chat.isEmpty());
    }

    @Test
    void buyingPaysThePriceToTheOwnerAndTheTaxOnTop() {
        list("Vendre", 1000);
        ServerPlayer bob = visitor("Bob", 2000);
        openRealtor(bob);
        press("Acheter");
        // Bob pays 1000 plus 50 tax, so 2000 - 1050 = 950, while Alice receives only the 1000
        // price.
        assertEquals(List.of(950.0, 1000.0), List.of(ECONOMY.balance(bob.getUUID()), ECONOMY.balance(alice.getUUID())));
        assertEquals("§a[Immo] Bob a acheté votre propriété « Maison » pour 1000,00 €.", lastChat(alice));
        assertEquals("Vous avez acheté « Maison » pour 1050,00 €.", lastChat(bob));
        assertEquals(List.of(bob.getUUID(), Region.Status.OWNED), List.of(region.owner(), region.status()));
        assertNull(CLIENT.screen);
    }

    @Test
    void aBuyerShortOfTheTaxIsRefusedAndATeamBuysForAllItsMembers() {
        list("Vendre", 1000);
        ServerPlayer carol = visitor("Carol", 1040);
        openRealtor(carol);
        press("Acheter");
        // 1040 covers the price but not the 50 tax, so no money moves and Alice stays owner.
        assertEquals("Fonds insuffisants : il faut 1050,00 €.", lastChat(carol));
        assertEquals(List.of(1040.0, alice.getUUID()), List.of(ECONOMY.balance(carol.getUUID()), region.owner()));

        // The team name includes the region id, and the funds go to the team identity rather than
        // to Carol.
        carol.team = new PlayerTeam("Rouges" + region.id());
        ECONOMY.deposit(TeamResolver.identityOf(carol), 1050);
        openRealtor(carol);
        // The sharing button, shown as non, is pressed before buying; the team identity becomes
        // the owner.
        press("Partage : non");
        press("Acheter");
        assertEquals(TeamResolver.identityOf(carol), region.owner());
        ServerPlayer dan = game.join("Dan", 0);
        dan.team = carol.team;
        // Dan, another team member, now opens the management panel on the region.
        dan.useItemOn(HOME, Direction.UP);
        assertInstanceOf(ClaimManageScreen.class, CLIENT.screen);
    }

    @Test
    void leaseRenameThenLeaveGivesTheNameBack() {
        list("Louer", 50);
        ServerPlayer carol = visitor("Carol", 100);
        openRealtor(carol);
        press("Louer");
        // Renting moves the 50 rent from Carol, leaving 100 - 50 = 50, to Alice, whose balance
        // becomes 50.
        assertEquals(List.of(carol.getUUID(), 50.0, 50.0),
                List.of(region.tenant(), ECONOMY.balance(carol.getUUID()), ECONOMY.balance(alice.getUUID())));
        ServerPlayer dave = visitor("Dave", 100);
        openRealtor(dave);
        press("Louer");
        // A second renter is refused while Carol holds the lease.
        assertEquals("« Maison » est déjà louée.", lastChat(dave));

        openRealtor(carol);
        box(0).setValue("Chez Carol");
        // The tenant renames through the realtor screen.
        press("Renommer");
        assertEquals("Chez Carol", region.name());
        openRealtor(carol);
        press("Quitter la location");
        // Leaving restores the name from before the tenant's rename and puts the region back up
        // for rent.
        assertEquals(List.of("Maison", Region.Status.FOR_RENT), List.of(region.name(), region.status()));
        assertNull(region.tenant());
    }
}
