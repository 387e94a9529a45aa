/*
 * Sets up a test game: the mod is loaded once into a static container, while each instance gets a
 * new temporary world folder and server. join gives a player a permission level and the surveyor
 * wand, and connects the one shared client to them. claim drives the region form as a player
 * would: it marks the columns, opens the form with a left-click, fills the text boxes by index and
 * presses Confirmer, then reads the region back by name. The static helpers act on the shared
 * client's current screen, and every connect clears that screen.
 */
package com.example.estatemod;

import com.example.estatemod.data.RegionData;
import com.example.estatemod.region.Region;
import com.example.estatemod.registry.ModRegistries;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

/** Le jeu de remplacement avec le mod chargé comme l'hôte le charge, et un serveur neuf par test. */
final class TestGame {
    /**
     * Loaded once when the class initializes, so every instance and every test share the same mod
     * container.
     */
    static final ModContainer CONTAINER = load();
    static final Minecraft CLIENT = Minecraft.getInstance();
    final Path world;
    MinecraftServer server;

    TestGame() {
        try {
            world = Files.createTempDirectory("world");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server = new MinecraftServer(world);
    }

    private static ModContainer load() {
        try {
            return ModLoader.load(EstateMod.class);
        } catch (ReflectiveOperationException e) {
            // A failure here fails the class's initialization, and with it every test that uses
            // TestGame.
            throw new IllegalStateException(e);
        }
    }

    /** A player holding the wand, with the client connected to them. */
    ServerPlayer join(String name, int opLevel) {
        ServerPlayer player = server.join(name);
        player.permissionLevel = opLevel;
        player.mainHandItem = new ItemStack(ModRegistries.SURVEYOR_WAND.get());
        // Connecting replaces the client's player and closes any open screen.
        CLIENT.connect(player);
        return player;
    }

    /** The player marks the columns, left-clicks the first and confirms the form with its default heights. */
    Region claim(ServerPlayer player, String name, BlockPos... columns) {
        return claim(player, name, null, null, columns);
    }

    /** Same, typing the heights down and up unless null; null when no region is made. */
    Region claim(ServerPlayer player, String name, String down, String up, BlockPos... columns) {
        // Reconnects so the form opens on this player's client, even if another player joined
        // after them.
        CLIENT.connect(player);
        for (BlockPos column : columns) player.useItemOn(column, Direction.UP);
        player.leftClick(columns[0]);
        // No screen after the left-click means the form never opened, so no region is made.
        if (CLIENT.screen == null) return null;
        box(0).setValue(name);
        if (down != null) box(1).setValue(down);
        if (up != null) box(2).setValue(up);
        press("Confirmer");
        return RegionData.get(server).byName(name);
    }

    static EditBox box(int index) {
        // The index counts only the edit boxes, in the order the screen added them: 0 is the name,
        // 1 the height down and 2 the height up.
        return (EditBox) CLIENT.screen.children().stream().filter(w -> w instanceof EditBox).toList().get(index);
    }

    static void press(String label) {
        for (AbstractWidget widget : List.copyOf(CLIENT.screen.children())) {
            // The first widget whose label matches exactly is pressed; a match that is not a
            // Button throws ClassCastException.
            if (widget.getMessage().getString().equals(label)) {
                ((Button) widget).onPress();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static List<String> screenText() {
        GuiGraphics graphics = new GuiGraphics();
        CLIENT.screen.render(graphics, 0, 0, 0);
        return graphics.texts;
    }

    static String lastChat(ServerPlayer player) {
        // Throws IndexOutOfBoundsException when the player has no chat yet, because the index is
        // then -1.
        return player.chat.get(player.chat.size() - 1);
    }
}
