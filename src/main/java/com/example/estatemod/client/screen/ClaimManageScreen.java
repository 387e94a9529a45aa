/*
 * Builds a management panel from a server-sent OpenManageScreenPayload snapshot and turns each
 * button press into a ManageActionPayload carrying the region id, an action word, a string, a
 * number and a boolean. The constructor copies the snapshot's toggle and lock booleans into
 * mutable fields, so buttons can flip them and relabel themselves without a fresh snapshot. Text
 * boxes are read only when their button is pressed. The lock column and its heading appear only
 * when the snapshot marks the viewer as an admin.
 */
package com.example.estatemod.client.screen;

import com.example.estatemod.network.ManageActionPayload;
import com.example.estatemod.network.OpenManageScreenPayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Full management panel for one region: rename, price, tenant flags, PvP, and
 * (for admins) per-field action locks. Every change is sent straight to the server.
 */
public class ClaimManageScreen extends Screen {

    /**
     * Read for the name, prices, status, admin check and region id; it is not updated by this
     * class, so the title keeps the opened name after a rename.
     */
    private final OpenManageScreenPayload state;
    private EditBox nameBox;
    private EditBox priceBox;
    private EditBox rentBox;
    /**
     * Local copies of the snapshot toggles; each flag button flips one and sends the new value, so
     * they reflect what this client last sent rather than a server confirmation.
     */
    private boolean pvp, interact, build, explosions;
    /**
     * Lock states, editable only through the admin column built in init.
     */
    private boolean lResell, lRelet, lFlags, lPvp, lRename, lDelete;

    public ClaimManageScreen(OpenManageScreenPayload state) {
        super(Component.translatable("gui.estatemod.manage.title", state.name()));
        this.state = state;
        this.pvp = state.pvp();
        this.interact = state.tenantCanInteract();
        this.build = state.tenantCanBuild();
        this.explosions = state.protectFromExplosions();
        this.lResell = state.lockResell();
        this.lRelet = state.lockRelet();
        this.lFlags = state.lockEditFlags();
        this.lPvp = state.lockEditPvp();
        this.lRename = state.lockRename();
        this.lDelete = state.lockDelete();
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        // Every widget is placed as an offset from this point, 90 pixels above the vertical
        // centre; render recomputes the same value so its text lines up with the widgets.
        int top = this.height / 2 - 90;

        nameBox = new EditBox(this.font, cx - 100, top + 12, 200, 18, Component.translatable("gui.estatemod.name"));
        nameBox.setMaxLength(32);
        nameBox.setValue(state.name());
        this.addRenderableWidget(nameBox);
        // The box text is sent as typed, without trimming, in the string slot of the payload.
        this.addRenderableWidget(Button.builder(Component.translatable("gui.estatemod.rename"),
                b -> send("rename", nameBox.getValue(), 0, false)).bounds(cx - 100, top + 32, 200, 18).build());

        // Sale and rent prices.
        priceBox = new EditBox(this.font, cx - 100, top + 60, 120, 18, Component.translatable("gui.estatemod.price"));
        // The cast drops the fraction, so a sale price of 12.75 is shown as 12, and pressing Sell
        // without editing then sends 12.
        priceBox.setValue(String.valueOf((long) state.salePrice()));
        this.addRenderableWidget(priceBox);
        // The parsed amount travels in the number slot and the string slot is left empty.
        this.addRenderableWidget(Button.builder(Component.translatable("gui.estatemod.sell"),
                b -> send("sell", "", parse(priceBox.getValue()), false)).bounds(cx + 25, top + 60, 75, 18).build());

        rentBox = new EditBox(this.font, cx - 100, top + 82, 120, 18, Component.translatable("gui.estatemod.rent_amount"));
        rentBox.setValue(String.valueOf((long) state.rentAmount()));
        this.addRenderableWidget(rentBox);
        this.addRenderableWidget(Button.builder(Component.translatable("gui.estatemod.rent"),
                b -> send("rent", "", parse(rentBox.getValue()), false)).bounds(cx + 25, top + 82, 75, 18).build());

        this.addRenderableWidget(Button.builder(Component.translatable("gui.estatemod.unlist"),
                b -> send("unlist", "", 0, false)).bounds(cx - 100, top + 104, 200, 18).build());

        // Tenant flags + PvP toggles.
        this.addRenderableWidget(flagButton("PvP", cx - 100, top + 128, () -> pvp, v -> pvp = v, "pvp"));
        // Each row holds two 98-pixel buttons, from cx-100 to cx-2 and from cx+2 to cx+100; the
        // last argument is the flag key sent to the server.
        this.addRenderableWidget(flagButton("Interaction locataire", cx + 2, top + 128, () -> interact, v -> interact = v, "interact"));
        this.addRenderableWidget(flagButton("Construction locataire", cx - 100, top + 150, () -> build, v -> build = v, "build"));
        this.addRenderableWidget(flagButton("Anti-explosions", cx + 2, top + 150, () -> explosions, v -> explosions = v, "explosions"));

        // send closes the screen itself after a delete, so this button needs no extra close call.
        this.addRenderableWidget(Button.builder(Component.translatable("gui.estatemod.delete"),
                b -> send("delete", "", 0, false)).bounds(cx - 100, top + 176, 95, 18).build());
        this.addRenderableWidget(Button.builder(Component.translatable("gui.estatemod.close"),
                b -> onClose()).bounds(cx + 5, top + 176, 95, 18).build());

        // Admin lock panel.
        if (state.viewerIsAdmin()) {
            // The main column ends at cx+100, so starting here leaves a 10-pixel gap before the
            // lock column.
            int ax = cx + 110;
            this.addRenderableWidget(lockButton("Revente", ax, top + 12, () -> lResell, v -> lResell = v, "resell"));
            this.addRenderableWidget(lockButton("Re-location", ax, top + 34, () -> lRelet, v -> lRelet = v, "relet"));
            this.addRenderableWidget(lockButton("Modif. flags", ax, top + 56, () -> lFlags, v -> lFlags = v, "editflags"));
            this.addRenderableWidget(lockButton("Modif. PvP", ax, top + 78, () -> lPvp, v -> lPvp = v, "editpvp"));
            this.addRenderableWidget(lockButton("Renommer", ax, top + 100, () -> lRename, v -> lRename = v, "rename"));
            this.addRenderableWidget(lockButton("Suppression", ax, top + 122, () -> lDelete, v -> lDelete = v, "delete"));
        }
    }

    /**
     * On each press it reads the bound field, negates it, stores it, relabels the button and sends
     * a lock action with the lock key in the string slot and the new state in the boolean slot.
     */
    private Button lockButton(String label, int x, int y, BoolGetter get, BoolSetter set, String fn) {
        return Button.builder(lockLabel(label, get.get()), b -> {
            boolean nv = !get.get();
            set.set(nv);
            b.setMessage(lockLabel(label, nv));
            send("lock", fn, 0, nv);
        }).bounds(x, y, 110, 18).build();
    }

    private Component lockLabel(String label, boolean locked) {
        // The label text is passed as an argument to the locked or unlocked translation.
        return Component.translatable(locked ? "gui.estatemod.locked" : "gui.estatemod.unlocked", Component.literal(label));
    }

    /**
     * Works like lockButton, but sends a flag action and is narrower so two buttons fit on one
     * row.
     */
    private Button flagButton(String label, int x, int y, BoolGetter get, BoolSetter set, String flag) {
        return Button.builder(flagLabel(label, get.get()), b -> {
            boolean nv = !get.get();
            set.set(nv);
            b.setMessage(flagLabel(label, nv));
            send("flag", flag, 0, nv);
        }).bounds(x, y, 98, 18).build();
    }

    private Component flagLabel(String label, boolean v) {
        return Component.translatable(v ? "gui.estatemod.enabled" : "gui.estatemod.disabled", Component.literal(label));
    }

    /**
     * Trims, parses as a double and clamps below at zero; for example " -5 " gives 0, "1e3" gives
     * 1000, and empty or non-numeric text gives 0.
     */
    private double parse(String s) {
        try {
            return Math.max(0, Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Sends one payload per call; a delete closes the screen at once, without waiting for any
     * reply from the server.
     */
    private void send(String action, String s, double d, boolean b) {
        PacketDistributor.sendToServer(new ManageActionPayload(state.regionId(), action, s, d, b));
        if (action.equals("delete")) onClose();
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        // The background is drawn first, then the widgets, then the text on top of both.
        this.renderBackground(g, mx, my, pt);
        super.render(g, mx, my, pt);
        int cx = this.width / 2;
        int top = this.height / 2 - 90;
        g.drawCenteredString(this.font, this.title, cx, top - 14, 0xFFFFFF);
        // The status line sits above the main column and the admin heading above the lock column,
        // both 2 pixels over the first widget row.
        g.drawString(this.font, Component.translatable("gui.estatemod.field.status", state.status()), cx - 100, top - 2, 0xAAAAAA, false);
        if (state.viewerIsAdmin()) {
            g.drawString(this.font, Component.translatable("gui.estatemod.admin_locks"), cx + 110, top - 2, 0x55FFFF, false);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Getter and setter interfaces let each button lambda be bound to one boolean field of this
     * screen.
     */
    private interface BoolGetter {
        boolean get();
    }

    private interface BoolSetter {
        void set(boolean v);
    }
}
