/*
 * Sends one change to the client's copy of the selection. Each of the two positions is written as
 * a presence boolean, followed by the packed position when present, so null survives the trip.
 * sendTo builds the packet and sends it to one player. With both positions null, the client clears
 * its set.
 */
package com.example.estatemod.network;

import com.example.estatemod.EstateMod;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/** Serveur → client : une colonne ajoutée ou retirée de la sélection ; deux null = sélection vidée. */
public record SelectionSyncPayload(@Nullable BlockPos added, @Nullable BlockPos removed) implements CustomPacketPayload {
    public static final Type<SelectionSyncPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(EstateMod.MODID, "selection_sync"));
    public static final StreamCodec<FriendlyByteBuf, SelectionSyncPayload> STREAM_CODEC =
            StreamCodec.ofMember(SelectionSyncPayload::write, SelectionSyncPayload::new);

    private SelectionSyncPayload(FriendlyByteBuf buf) {
        this(readPos(buf), readPos(buf));
    }

    private void write(FriendlyByteBuf buf) {
        writePos(buf, added);
        writePos(buf, removed);
    }

    @Nullable
    private static BlockPos readPos(FriendlyByteBuf buf) {
        // The flag read first says whether a position follows; without it, the reader could not
        // tell null from a position.
        return buf.readBoolean() ? buf.readBlockPos() : null;
    }

    private static void writePos(FriendlyByteBuf buf, @Nullable BlockPos pos) {
        // With added set and removed null, write sends true, the position, then false: two flags
        // and one position.
        buf.writeBoolean(pos != null);
        if (pos != null) buf.writeBlockPos(pos);
    }

    public static void sendTo(ServerPlayer player, @Nullable BlockPos added, @Nullable BlockPos removed) {
        PacketDistributor.sendToPlayer(player, new SelectionSyncPayload(added, removed));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
