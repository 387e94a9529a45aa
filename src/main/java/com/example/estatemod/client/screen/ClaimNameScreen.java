/*
 * Collects a claim name and how many blocks below and above a reference height the claim should
 * cover, then sends them in one CreateClaimPayload and closes. The column count and reference
 * height come from the caller and are only displayed; the payload carries just the name and the
 * two margins. Both margin boxes accept digits only, and render parses them again on every frame
 * to preview the resulting protected height range.
 */
package com.example.estatemod.client.screen;

import com.example.estatemod.network.CreateClaimPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/** Asks for the name and vertical margins before creating a property claim. */
public class ClaimNameScreen extends Screen {

    /**
     * Only shown in the selection line; it is not part of the payload.
     */
    private final int columns;
    private final String defaultName;
    private final int referenceY;
    private final int defaultDown;
    private final int defaultUp;
    private EditBox nameBox;
    private EditBox downBox;
    private EditBox upBox;

    public ClaimNameScreen(int columns, String defaultName, int referenceY, int defaultDown, int defaultUp) {
        super(Component.translatable("gui.estatemod.claim.create"));
        this.columns = columns;
        this.defaultName = defaultName;
        this.referenceY = referenceY;
        // Clamping here keeps the prefilled margin values and the parse fallbacks at zero or
        // above.
        this.defaultDown = Math.max(0, defaultDown);
        this.defaultUp = Math.max(0, defaultUp);
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        int cy = this.height / 2;
        nameBox = new EditBox(this.font, cx - 100, cy - 25, 200, 20, Component.translatable("gui.estatemod.name"));
        nameBox.setMaxLength(32);
        // The default name is only a hint, so the box value stays empty and an untouched box sends
        // an empty name.
        nameBox.setHint(Component.literal(defaultName));
        this.addRenderableWidget(nameBox);

        downBox = new EditBox(this.font, cx - 100, cy + 15, 85, 20, Component.translatable("gui.estatemod.down"));
        // Five digits cap the value at 99999, so Integer.parseInt cannot overflow; the filter also
        // accepts an empty box so the user can clear it.
        downBox.setMaxLength(5);
        downBox.setFilter(value -> value.isEmpty() || value.matches("\\d+"));
        downBox.setValue(Integer.toString(defaultDown));
        this.addRenderableWidget(downBox);

        upBox = new EditBox(this.font, cx + 15, cy + 15, 85, 20, Component.translatable("gui.estatemod.up"));
        upBox.setMaxLength(5);
        upBox.setFilter(value -> value.isEmpty() || value.matches("\\d+"));
        upBox.setValue(Integer.toString(defaultUp));
        this.addRenderableWidget(upBox);
        this.setInitialFocus(nameBox);

        this.addRenderableWidget(Button.builder(Component.translatable("gui.estatemod.confirm"), b -> confirm())
                .bounds(cx - 100, cy + 50, 95, 20).build());
        this.addRenderableWidget(Button.builder(Component.translatable("gui.estatemod.cancel"), b -> onClose())
                .bounds(cx + 5, cy + 50, 95, 20).build());
    }

    private void confirm() {
        String name = nameBox.getValue().trim();
        // A cleared margin box falls back to its default instead of zero.
        int down = parseNonNegative(downBox.getValue(), defaultDown);
        int up = parseNonNegative(upBox.getValue(), defaultUp);
        PacketDistributor.sendToServer(new CreateClaimPayload(name, down, up));
        this.onClose();
    }

    private int parseNonNegative(String text, int fallback) {
        // With the digit filter in place, an empty box is the usual cause of the parse failure,
        // which then returns the fallback.
        try { return Math.max(0, Integer.parseInt(text)); }
        catch (NumberFormatException ignored) { return Math.max(0, fallback); }
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        this.renderBackground(g, mx, my, pt);
        super.render(g, mx, my, pt);
        int cx = this.width / 2;
        int cy = this.height / 2;
        g.drawCenteredString(this.font, this.title, cx, cy - 70, 0xFFFFFF);
        g.drawCenteredString(this.font, Component.translatable("gui.estatemod.claim.selection",
                columns, referenceY), cx, cy - 55, 0xAAAAAA);
        g.drawString(this.font, Component.translatable("gui.estatemod.property_name"), cx - 100, cy - 38, 0xA0A0A0);
        g.drawString(this.font, Component.translatable("gui.estatemod.down"), cx - 100, cy + 3, 0xA0A0A0);
        g.drawString(this.font, Component.translatable("gui.estatemod.up"), cx + 15, cy + 3, 0xA0A0A0);
        // For example, with a reference height of 64, down 10 and up 20, the preview shows 54 to
        // 84.
        g.drawCenteredString(this.font, Component.translatable("gui.estatemod.claim.protected_height",
                referenceY - parseNonNegative(downBox.getValue(), defaultDown),
                referenceY + parseNonNegative(upBox.getValue(), defaultUp)), cx, cy + 78, 0x808080);
        g.drawCenteredString(this.font, Component.translatable("gui.estatemod.claim.empty_name"), cx, cy + 91, 0x808080);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a singleplayer game running while the dialog is open.
        return false;
    }
}
