/*
 * Draws a container screen for a RealtorMenu, with labels read from the menu's fields and a row of
 * action buttons. Buy, rent and leave send no payload of their own; they pass a numeric id through
 * the container's button-click channel, using the team variant of buy or rent while the share
 * toggle is on, and then close. Rename works differently: it sends a ManageActionPayload directly
 * with the menu's region id. All widgets and labels are placed relative to a 230 by 190 panel
 * centred on the screen.
 */
package com.example.estatemod.client.screen;

import com.example.estatemod.menu.RealtorMenu;
import com.example.estatemod.network.ManageActionPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

/** Renderer for {@link RealtorMenu}: a compact info panel with buy, rent, share, leave and rename controls. */
public class RealtorScreen extends AbstractContainerScreen<RealtorMenu> {

    private Button buyButton;
    private Button rentButton;
    private Button shareButton;
    private EditBox renameBox;
    /** When set, buy/rent are sent as their team-sharing variants. */
    private boolean shareWithTeam = false;

    public RealtorScreen(RealtorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The panel size has to be set before init, which centres the panel using these values.
        this.imageWidth = 230;
        this.imageHeight = 190;
    }

    @Override
    protected void init() {
        super.init();
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;

        // The share toggle is read when the button is pressed, not when it is built, so a toggle
        // made after init still picks the team variant.
        buyButton = Button.builder(Component.translatable("gui.estatemod.buy"),
                b -> press(shareWithTeam ? RealtorMenu.BTN_BUY_TEAM : RealtorMenu.BTN_BUY)).bounds(left + 16, top + 68, 90, 20).build();
        rentButton = Button.builder(Component.translatable("gui.estatemod.rent"),
                b -> press(shareWithTeam ? RealtorMenu.BTN_LEASE_TEAM : RealtorMenu.BTN_LEASE)).bounds(left + 16, top + 94, 90, 20).build();

        // Team-sharing toggle + Leave button.
        shareButton = Button.builder(Component.translatable("gui.estatemod.share.off"),
                b -> toggleShare()).bounds(left + 16, top + 120, 90, 20).build();
        Button leaveButton = Button.builder(Component.translatable("gui.estatemod.leave"),
                b -> press(RealtorMenu.BTN_LEAVE)).bounds(left + 110, top + 120, 104, 20).build();

        // Availability is taken from the menu once, when init runs.
        buyButton.active = menu.isForSale();
        rentButton.active = menu.isForRent();

        this.addRenderableWidget(buyButton);
        this.addRenderableWidget(rentButton);
        this.addRenderableWidget(shareButton);
        this.addRenderableWidget(leaveButton);

        // Inline rename.
        renameBox = new EditBox(this.font, left + 16, top + 150, 120, 18,
                Component.translatable("gui.estatemod.name"));
        renameBox.setMaxLength(32);
        // The box is prefilled with the current name, so pressing Rename without editing resends
        // that name.
        renameBox.setValue(menu.regionName);
        this.addRenderableWidget(renameBox);
        this.addRenderableWidget(Button.builder(
                Component.translatable("gui.estatemod.rename"), b -> doRename())
                .bounds(left + 140, top + 150, 74, 18).build());
    }

    private void toggleShare() {
        shareWithTeam = !shareWithTeam;
        // This guard keeps the toggle from failing before init has created the button.
        if (shareButton != null) {
            shareButton.setMessage(Component.translatable(shareWithTeam
                    ? "gui.estatemod.share.team" : "gui.estatemod.share.off"));
        }
    }

    private void doRename() {
        // Without a region id there is nothing to rename, so it returns without sending or
        // closing.
        if (menu.getRegionId() == null) return;
        String n = renameBox.getValue().trim();
        PacketDistributor.sendToServer(
                new ManageActionPayload(menu.getRegionId(), "rename", n, 0, false));
        this.onClose();
    }

    /**
     * Sends only the button id with the container id, leaving the server to act on it, and closes
     * right away without waiting for the result.
     */
    private void press(int id) {
        if (minecraft == null || minecraft.gameMode == null) return;
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
        this.onClose();
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mx, int my) {
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;
        // A dark, nearly opaque fill covers the panel, with a one-pixel black line along its top
        // edge.
        g.fill(left, top, left + imageWidth, top + imageHeight, 0xF0202020);
        g.fill(left, top, left + imageWidth, top + 1, 0xFF000000);
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mx, int my) {
        // Label coordinates here are relative to the panel's top-left corner, not to the screen.
        g.drawString(this.font, Component.translatable("gui.estatemod.realtor.title"), 8, 8, 0xFFFFFF, false);
        g.drawString(this.font, Component.translatable("gui.estatemod.field.property", menu.regionName), 8, 22, 0xAAAAAA, false);
        g.drawString(this.font, Component.translatable("gui.estatemod.field.status", menu.statusDisplay), 8, 32, 0xAAAAAA, false);
        g.drawString(this.font, Component.translatable("gui.estatemod.field.owner", menu.ownerName), 8, 42, 0xAAAAAA, false);
        g.drawString(this.font, Component.literal(menu.shareDisplay), 8, 52, 0xAAAAAA, false);

        // Price labels positioned next to the buy/rent buttons.
        int priceX = 112;
        g.drawString(this.font, Component.literal(menu.salePriceText), priceX, 74, 0xFFFFFF, false);
        g.drawString(this.font, Component.translatable("gui.estatemod.price.per_period", menu.rentPriceText),
                priceX, 100, 0xFFFFFF, false);
        g.drawString(this.font, Component.translatable("gui.estatemod.rename_property"), 8, 140, 0xAAAAAA, false);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        this.renderBackground(g, mx, my, pt);
        super.render(g, mx, my, pt);
        // The tooltip is drawn last so it appears above the panel and its widgets.
        this.renderTooltip(g, mx, my);
    }
}
