/*
 * Sets the mod up when NeoForge constructs it. Registries and the server config go on the mod bus,
 * and a listener is added so ModNetwork declares the packets. The realtor screen factory is bound
 * only on the client. Two handler instances then go on the game event bus.
 */
package com.example.estatemod;

import com.example.estatemod.client.screen.RealtorScreen;
import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.event.ProtectionHandler;
import com.example.estatemod.event.WandEventHandler;
import com.example.estatemod.network.ModNetwork;
import com.example.estatemod.registry.ModRegistries;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** Point d'entrée du mod : registres, configuration, paquets, écran du Realtor et gestionnaires d'événements. */
@Mod(EstateMod.MODID)
public final class EstateMod {
    /**
     * Namespace for every resource location the mod builds. For example, the claim packet's type
     * is estatemod:create_claim.
     */
    public static final String MODID = "estatemod";

    public EstateMod(IEventBus modBus, ModContainer container, Dist dist) {
        ModRegistries.register(modBus);
        // Registered as a SERVER config, so its values are loaded with each world rather than once
        // per installation.
        container.registerConfig(ModConfig.Type.SERVER, EstateConfig.SPEC);
        modBus.addListener(RegisterPayloadHandlersEvent.class, ModNetwork::register);
        // The screen binding is added only on the client distribution, because a dedicated server
        // registers no menu screens.
        if (dist.isClient()) {
            modBus.addListener(RegisterMenuScreensEvent.class,
                    event -> event.register(ModRegistries.REALTOR_MENU.get(), RealtorScreen::new));
        }
        // These instances go on NeoForge.EVENT_BUS, the game bus, not on modBus, so they receive
        // in-game events rather than loading events.
        NeoForge.EVENT_BUS.register(new ProtectionHandler());
        NeoForge.EVENT_BUS.register(new WandEventHandler());
    }
}
