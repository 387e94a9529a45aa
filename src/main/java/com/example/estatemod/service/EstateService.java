/*
 * Carries out purchases, leases and lease endings on a Region, and returns a coloured translatable
 * message instead of throwing when a check fails. Each paying operation charges through the
 * provider from EconomyManager. It transfers to the previous owner, or only withdraws when that
 * owner is null or accepted by ServerOwner.isOniria. It then rewrites the owner or tenant fields,
 * appends a history line, tells an online previous owner and marks RegionData dirty so the change
 * is saved. Ending a lease also gives back any name saved before the lease and refreshes the
 * region's signs.
 */
package com.example.estatemod.service;

import com.example.estatemod.config.EstateConfig;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.economy.EconomyManager;
import com.example.estatemod.economy.IEconomyProvider;
import com.example.estatemod.ftbchunks.FTBChunksMapIntegration;
import com.example.estatemod.integration.TeamResolver;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.ServerOwner;
import com.example.estatemod.util.EstateText;
import com.example.estatemod.util.PlayerNames;
import com.example.estatemod.util.SignManager;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Regroupe les opérations métier partagées entre commandes et panneaux de vente :
 * achat, location, résiliation, et notifications aux propriétaires connectés.
 */
public final class EstateService {
    /**
     * Private constructor: the class only holds static operations.
     */
    private EstateService() {}

    /** Achat standard, partagé avec l'équipe. */
    public static Component buy(ServerPlayer buyer, Region region) {
        // Defaults to buying under the buyer's team identity.
        return buy(buyer, region, true);
    }

    /** Achat avec choix explicite équipe (true) / solo (false). */
    public static Component buy(ServerPlayer buyer, Region region, boolean useTeam) {
        // Only FOR_SALE regions can be bought; any other status returns an error before the
        // economy is touched.
        if (region.status() != Region.Status.FOR_SALE) {
            return EstateText.error("message.estatemod.buy.not_for_sale", region.name());
        }
        IEconomyProvider eco = EconomyManager.get();
        // With useTeam, the account charged and made owner is whatever TeamResolver.identityOf
        // returns for the buyer; otherwise it is the buyer's own UUID.
        UUID buyerId = useTeam ? TeamResolver.identityOf(buyer) : buyer.getUUID();
        double price = region.salePrice();
        double taxPct = EstateConfig.SALE_TAX_PERCENT.get();
        // Tax is a percentage added on top of the price: price 1000 with SALE_TAX_PERCENT 5 gives
        // tax 50 and total 1050, and the whole 1050 must be available before anything is charged.
        double tax = price * taxPct / 100.0;
        double total = price + tax;

        if (!eco.has(buyerId, total)) {
            return EstateText.error("message.estatemod.buy.insufficient", eco.format(total));
        }

        UUID prev = region.owner();
        boolean fromServer = prev == null || ServerOwner.isOniria(prev);
        // Only the base price goes to the previous owner; the tax is taken separately below and is
        // paid to nobody.
        boolean ok = fromServer
                ? eco.withdraw(buyerId, price)
                : eco.transfer(buyerId, prev, price);
        if (!ok) {
            return EstateText.error("message.estatemod.buy.failed");
        }
        // La taxe est perçue simplement (déduction du porte-monnaie de l'acheteur).
        if (tax > 0) {
            // Reached only once the price payment succeeded, so a refused payment never costs the
            // tax.
            eco.withdraw(buyerId, tax);
        }

        // Ownership goes to the paying identity while the display name is the acting player's; the
        // tenant, its team flag and the saved pre-lease name are cleared, so a bought region
        // starts with no lease.
        region.setOwner(buyerId);
        region.setOwnerName(buyer.getName().getString());
        region.setOwnerSharedWithTeam(useTeam);
        region.setPurchased(true);
        region.setTenant(null);
        region.setTenantName(null);
        region.setTenantSharedWithTeam(false);
        region.setNameBeforeLease(null);
        region.setStatus(Region.Status.OWNED);
        region.addHistory("Achat par " + buyer.getName().getString()
                + " pour " + eco.format(price) + (tax > 0 ? " (+" + eco.format(tax) + " taxe)" : ""));

        // Only a player-held previous owner is told; sales from the server send no notice.
        if (!fromServer) {
            notifyOwner(buyer, prev,
                    "§a[Immo] " + buyer.getName().getString()
                            + " a acheté votre propriété « " + region.name()
                            + " » pour " + eco.format(price) + ".");
        }
        // Saving and the map refresh come last, after every region field is set.
        markDirty(buyer);
        refreshMap(buyer, region);
        // The success message shows the total including tax, not the bare price.
        return EstateText.info("message.estatemod.buy.success", region.name(), eco.format(total));
    }

    /** Location standard, partagée avec l'équipe. */
    public static Component lease(ServerPlayer tenant, Region region) {
        // Defaults to leasing under the tenant's team identity.
        return lease(tenant, region, true);
    }

    /** Location avec choix explicite équipe (true) / solo (false). */
    public static Component lease(ServerPlayer tenant, Region region, boolean useTeam) {
        if (region.status() != Region.Status.FOR_RENT) {
            return EstateText.error("message.estatemod.lease.not_for_rent", region.name());
        }
        // The status stays FOR_RENT after a lease, so this tenant check is what keeps a second
        // lease from overwriting the first.
        if (region.tenant() != null) {
            return EstateText.error("message.estatemod.lease.taken", region.name());
        }
        IEconomyProvider eco = EconomyManager.get();
        UUID tenantId = useTeam ? TeamResolver.identityOf(tenant) : tenant.getUUID();
        UUID prev = region.owner();
        boolean fromServer = prev == null || ServerOwner.isOniria(prev);
        // The first period's rent is charged up front, paid to the owner or withdrawn for the
        // server as in a purchase; no tax applies.
        boolean ok = fromServer
                ? eco.withdraw(tenantId, region.rentAmount())
                : eco.transfer(tenantId, prev, region.rentAmount());
        if (!ok) {
            return EstateText.error("message.estatemod.lease.failed", eco.format(region.rentAmount()));
        }

        region.setTenant(tenantId);
        region.setTenantName(tenant.getName().getString());
        region.setTenantSharedWithTeam(useTeam);
        region.setMissedPayments(0);
        region.setLeasePeriodsElapsed(0);
        // The rent clock always reads overworld game time, whatever dimension the region is in, so
        // periods count from this moment on that clock.
        region.setLastRentTick(tenant.serverLevel().getServer().overworld().getGameTime());
        region.addHistory("Location par " + tenant.getName().getString()
                + " à " + eco.format(region.rentAmount()) + "/période");

        if (!fromServer) {
            notifyOwner(tenant, prev,
                    "§a[Immo] " + tenant.getName().getString()
                            + " a loué votre propriété « " + region.name()
                            + " » pour " + eco.format(region.rentAmount()) + ".");
        }
        // Only the save is flagged here; unlike buy, the map integration is not told.
        markDirty(tenant);
        return EstateText.info("message.estatemod.lease.success", region.name(), eco.format(region.rentAmount()));
    }

    /** Le locataire courant (joueur ou équipe) résilie. */
    public static Component leave(ServerPlayer who, Region region) {
        // Any member of the tenant identity, as judged by TeamResolver.isMemberOf, can end the
        // lease, not only the player who signed it.
        if (region.tenant() == null || !TeamResolver.isMemberOf(who, region.tenant())) {
            return EstateText.error("message.estatemod.leave.not_tenant", region.name());
        }
        UUID prev = region.owner();
        boolean fromServer = prev == null || ServerOwner.isOniria(prev);
        region.setTenant(null);
        region.setTenantName(null);
        region.setTenantSharedWithTeam(false);
        region.setLeasePeriodsElapsed(0);
        // With an owner the region goes back on the rental market; with none it falls back to
        // FOR_SALE.
        region.setStatus(region.owner() != null ? Region.Status.FOR_RENT : Region.Status.FOR_SALE);
        // Runs before the notice, so the owner's message carries the restored name.
        restoreNameAfterLease(who.serverLevel().getServer(), region);
        region.addHistory("Fin de location par " + who.getName().getString());
        if (!fromServer) {
            notifyOwner(who, prev,
                    "§e[Immo] " + who.getName().getString()
                            + " a arrêté de louer votre propriété « " + region.name() + " ».");
        }
        markDirty(who);
        return EstateText.info("message.estatemod.leave.success", region.name());
    }

    /**
     * Si la propriété portait un nom temporaire le temps de la location, le nom d'origine lui est
     * rendu et les panneaux sont rafraîchis.
     */
    public static void restoreNameAfterLease(MinecraftServer server, Region region) {
        String saved = region.nameBeforeLease();
        // A null saved name means no temporary name was set, and nothing changes.
        if (saved == null) return;
        region.setName(saved);
        region.setNameBeforeLease(null);
        region.addHistory("Nom restauré (« " + saved + " ») en fin de bail");
        // With no server or an unloaded dimension the name is still restored, but the signs keep
        // their old text.
        if (server != null) {
            ServerLevel dimLevel = server.getLevel(region.dimension());
            if (dimLevel != null) {
                for (BlockPos sp : region.signPositions()) {
                    SignManager.refresh(dimLevel, sp, region);
                }
            }
        }
    }

    /** Notifie le propriétaire d'une région s'il est en ligne. */
    private static void notifyOwner(ServerPlayer actor, UUID owner, String message) {
        // Delivery depends on PlayerNames.notifyIfOnline; an offline owner receives nothing.
        PlayerNames.notifyIfOnline(
                actor.serverLevel().getServer(), owner, message);
    }

    /**
     * Any player will do, because only their server is used to reach the shared RegionData.
     */
    private static void markDirty(ServerPlayer anyPlayer) {
        RegionData.get(anyPlayer.serverLevel().getServer()).markDirty();
    }

    /** Signale la mise à jour de la région à l'intégration FTB Chunks. */
    public static void refreshMap(ServerPlayer anyPlayer, Region region) {
        // The player only supplies the server; the integration receives the region as it now
        // stands.
        FTBChunksMapIntegration
                .onRegionUpdated(anyPlayer.serverLevel().getServer(), region);
    }
}
