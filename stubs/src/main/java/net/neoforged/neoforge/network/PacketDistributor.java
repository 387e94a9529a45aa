// Stand-in host (NeoForge): encodes a payload with its codec, decodes it and hands it to the other side's handler.
package net.neoforged.neoforge.network;

import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        send(PayloadRegistrar.TO_SERVER, payload, Minecraft.getInstance().serverPlayer);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Payloads for any other player are dropped here, while NeoForge sends to that player's
        // own connection.
        if (Minecraft.getInstance().serverPlayer == player) send(PayloadRegistrar.TO_CLIENT, payload, Minecraft.getInstance().player);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void send(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Route<?>> routes, CustomPacketPayload payload, Player receiver) {
        PayloadRegistrar.Route route = routes.get(payload.type());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        route.codec().encode(buf, payload);
        route.handler().handle(route.codec().decode(buf), (IPayloadContext) () -> receiver);
    }
}
