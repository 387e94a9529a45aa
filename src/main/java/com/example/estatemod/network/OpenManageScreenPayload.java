/*
 * Sends the manage panel everything it shows about one region in a single packet. That is the id,
 * the name, the status as text, the two prices, four option flags, whether the viewer is an admin,
 * and six lock flags. write sends the eleven booleans through one loop, and the reading
 * constructor takes them back in the same order.
 */
package com.example.estatemod.network;

import com.example.estatemod.EstateMod;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Serveur → client : ouvre le panneau de gestion avec l'état de la région. */
public record OpenManageScreenPayload(UUID regionId, String name, String status, double salePrice, double rentAmount,
                                      boolean pvp, boolean tenantCanInteract, boolean tenantCanBuild,
                                      boolean protectFromExplosions, boolean viewerIsAdmin,
                                      boolean lockResell, boolean lockRelet, boolean lockEditFlags, boolean lockEditPvp,
                                      boolean lockRename, boolean lockDelete) implements CustomPacketPayload {
    public static final Type<OpenManageScreenPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(EstateMod.MODID, "open_manage_screen"));
    public static final StreamCodec<FriendlyByteBuf, OpenManageScreenPayload> STREAM_CODEC =
            StreamCodec.ofMember(OpenManageScreenPayload::write, OpenManageScreenPayload::new);

    private OpenManageScreenPayload(FriendlyByteBuf buf) {
        // Eleven readBoolean calls, matching the array in write. A new flag must be added to the
        // record, the array and this constructor at the same position.
        this(buf.readUUID(), buf.readUtf(), buf.readUtf(), buf.readDouble(), buf.readDouble(),
                buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
                buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeUUID(regionId);
        buf.writeUtf(name);
        // Status travels as a string, so the client receives the name rather than a Region.Status
        // value.
        buf.writeUtf(status);
        buf.writeDouble(salePrice);
        buf.writeDouble(rentAmount);
        // Booleans are written in record order: pvp, the three region options, viewerIsAdmin, then
        // the locks resell, relet, editFlags, editPvp, rename and delete. The lock order matches
        // Region's LOCK_NAMES.
        for (boolean b : new boolean[] {pvp, tenantCanInteract, tenantCanBuild, protectFromExplosions, viewerIsAdmin,
                lockResell, lockRelet, lockEditFlags, lockEditPvp, lockRename, lockDelete}) {
            buf.writeBoolean(b);
        }
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
