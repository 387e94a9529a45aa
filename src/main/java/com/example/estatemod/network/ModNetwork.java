/*
 * Declares the mod's five packets under protocol version 1 when NeoForge fires
 * RegisterPayloadHandlersEvent. The three client-bound packets open screens or sync the selection.
 * The two server-bound packets carry the claim form and region actions.
 */
package com.example.estatemod.network;

import com.example.estatemod.client.ClientPayloadHandler;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Enregistre les cinq paquets du mod avec leurs gestionnaires. */
public final class ModNetwork {
    private ModNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // Client and server compare this version string when connecting. Any change to a payload
        // layout calls for a new value.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(OpenNameScreenPayload.TYPE, OpenNameScreenPayload.STREAM_CODEC, ClientPayloadHandler::openNameScreen);
        registrar.playToClient(OpenManageScreenPayload.TYPE, OpenManageScreenPayload.STREAM_CODEC, ClientPayloadHandler::openManageScreen);
        registrar.playToClient(SelectionSyncPayload.TYPE, SelectionSyncPayload.STREAM_CODEC, ClientPayloadHandler::syncSelection);
        registrar.playToServer(CreateClaimPayload.TYPE, CreateClaimPayload.STREAM_CODEC, ServerNetworkHandler::handleCreateClaim);
        registrar.playToServer(ManageActionPayload.TYPE, ManageActionPayload.STREAM_CODEC, ServerNetworkHandler::handleManageAction);
    }
}
