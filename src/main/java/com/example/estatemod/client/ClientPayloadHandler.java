/*
 * Runs the client side of the three server-to-client packets registered in ModNetwork. Two of them
 * replace the current screen with a form built from the payload. The third updates SELECTION, a
 * shared static set of column keys packed by ClaimShape.column.
 */
package com.example.estatemod.client;

import com.example.estatemod.client.screen.ClaimManageScreen;
import com.example.estatemod.client.screen.ClaimNameScreen;
import com.example.estatemod.network.OpenManageScreenPayload;
import com.example.estatemod.network.OpenNameScreenPayload;
import com.example.estatemod.network.SelectionSyncPayload;
import com.example.estatemod.region.ClaimShape;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Côté client : ouvre les écrans demandés par le serveur et garde sa copie de la sélection. */
public final class ClientPayloadHandler {
    /** The client's copy of the wand selection, as ClaimShape column keys. */
    public static final Set<Long> SELECTION = new HashSet<>();

    private ClientPayloadHandler() {}

    public static void openNameScreen(OpenNameScreenPayload p, IPayloadContext ctx) {
        // The payload's values go to ClaimNameScreen in declared order, and setScreen replaces
        // whatever screen is open.
        Minecraft.getInstance().setScreen(new ClaimNameScreen(p.columns(), p.defaultName(), p.referenceY(), p.defaultDown(), p.defaultUp()));
    }

    public static void openManageScreen(OpenManageScreenPayload p, IPayloadContext ctx) {
        Minecraft.getInstance().setScreen(new ClaimManageScreen(p));
    }

    public static void syncSelection(SelectionSyncPayload p, IPayloadContext ctx) {
        // Both fields null is the signal to clear. Otherwise each present position adds or removes
        // its column, and the Y is ignored: added (10, 64, -3) adds the key column(10, -3). When
        // one payload has both fields, the add runs before the remove.
        if (p.added() == null && p.removed() == null) SELECTION.clear();
        if (p.added() != null) SELECTION.add(ClaimShape.column(p.added().getX(), p.added().getZ()));
        if (p.removed() != null) SELECTION.remove(ClaimShape.column(p.removed().getX(), p.removed().getZ()));
    }
}
