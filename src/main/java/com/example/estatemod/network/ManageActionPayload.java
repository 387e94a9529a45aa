/*
 * One generic client-to-server packet for region actions. action names the operation, and sValue,
 * dValue and bValue carry its argument, so each action uses only the slot it needs.
 * ServerNetworkHandler.handleManageAction receives it.
 */
package com.example.estatemod.network;

import com.example.estatemod.EstateMod;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client → serveur : une action du panneau ou du Realtor sur une région. */
public record ManageActionPayload(UUID regionId, String action, String sValue, double dValue, boolean bValue)
        implements CustomPacketPayload {
    public static final Type<ManageActionPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(EstateMod.MODID, "manage_action"));
    public static final StreamCodec<FriendlyByteBuf, ManageActionPayload> STREAM_CODEC =
            StreamCodec.ofMember(ManageActionPayload::write, ManageActionPayload::new);

    private ManageActionPayload(FriendlyByteBuf buf) {
        // The field order matches write: UUID, action, string value, double value, boolean value.
        this(buf.readUUID(), buf.readUtf(), buf.readUtf(), buf.readDouble(), buf.readBoolean());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeUUID(regionId);
        buf.writeUtf(action);
        buf.writeUtf(sValue);
        buf.writeDouble(dValue);
        buf.writeBoolean(bValue);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
