/*
 * Carries the confirmed claim form from client to server. The private constructor reads the fields
 * in exactly the order write puts them, and STREAM_CODEC ties the two together.
 */
package com.example.estatemod.network;

import com.example.estatemod.EstateMod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client → serveur : le formulaire confirmé (nom, blocs vers le bas, blocs vers le haut). */
public record CreateClaimPayload(String name, int downBlocks, int upBlocks) implements CustomPacketPayload {
    public static final Type<CreateClaimPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(EstateMod.MODID, "create_claim"));
    public static final StreamCodec<FriendlyByteBuf, CreateClaimPayload> STREAM_CODEC =
            StreamCodec.ofMember(CreateClaimPayload::write, CreateClaimPayload::new);

    private CreateClaimPayload(FriendlyByteBuf buf) {
        // Read order must match write: name, then blocks down, then blocks up. Changing one side
        // alone would misread the packet.
        this(buf.readUtf(), buf.readInt(), buf.readInt());
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeUtf(name);
        buf.writeInt(downBlocks);
        buf.writeInt(upBlocks);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
