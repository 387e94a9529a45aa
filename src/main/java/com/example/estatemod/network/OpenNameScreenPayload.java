/*
 * Asks the client to open the claim form. It sends the selected column count, a proposed name, a
 * reference height, and the default blocks down and up. ClientPayloadHandler.openNameScreen passes
 * these values to ClaimNameScreen.
 */
package com.example.estatemod.network;

import com.example.estatemod.EstateMod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Serveur → client : ouvre le formulaire de création de terrain. */
public record OpenNameScreenPayload(int columns, String defaultName, int referenceY, int defaultDown, int defaultUp)
        implements CustomPacketPayload {
    public static final Type<OpenNameScreenPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(EstateMod.MODID, "open_name_screen"));
    public static final StreamCodec<FriendlyByteBuf, OpenNameScreenPayload> STREAM_CODEC =
            StreamCodec.ofMember(OpenNameScreenPayload::write, OpenNameScreenPayload::new);

    private OpenNameScreenPayload(FriendlyByteBuf buf) {
        // Fields are read as an int, a string, then three ints, mirroring write.
        this(buf.readInt(), buf.readUtf(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeInt(columns);
        buf.writeUtf(defaultName);
        buf.writeInt(referenceY);
        buf.writeInt(defaultDown);
        buf.writeInt(defaultUp);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
