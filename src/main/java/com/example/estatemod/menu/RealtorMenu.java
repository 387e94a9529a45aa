/*
 * Builds the menu for a realtor block, showing one linked region's name, status, prices, owner and
 * sharing text, and turns button clicks into buy, lease or leave actions. On the server, the
 * constructor reads the block entity's linked region id and resolves every display string from the
 * region store. writeToBuffer sends these strings, and the client constructor reads them back in
 * the same order. Clicks reach clickMenuButton on the server, which fetches the region again by
 * id, so actions use current data rather than the snapshot strings. The menu stays valid only
 * while a realtor block entity remains at the stored position.
 */
package com.example.estatemod.menu;

import com.example.estatemod.blockentity.RealtorBlockEntity;
import com.example.estatemod.data.RegionData;
import com.example.estatemod.economy.EconomyManager;
import com.example.estatemod.region.Region;
import com.example.estatemod.region.ServerOwner;
import com.example.estatemod.registry.ModRegistries;
import com.example.estatemod.service.EstateService;
import com.example.estatemod.util.EstateText;
import com.example.estatemod.util.PlayerNames;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Realtor menu. The buy/lease/leave buttons are executed server-side by
 * {@link EstateService}.
 */
public class RealtorMenu extends AbstractContainerMenu {

    /**
     * Button ids sent by the client and matched in clickMenuButton; the team variants call the
     * same service methods with the team flag set to true.
     */
    public static final int BTN_BUY = 0;
    public static final int BTN_LEASE = 1;
    public static final int BTN_LEAVE = 2;
    public static final int BTN_BUY_TEAM = 3;
    public static final int BTN_LEASE_TEAM = 4;

    /**
     * Used only by stillValid to re-check the block at pos.
     */
    private final ContainerLevelAccess access;
    private final BlockPos pos;
    /**
     * Null when the block has no link or the linked region no longer exists; clickMenuButton then
     * rejects every button.
     */
    @Nullable
    private final UUID regionId;
    public final String regionName;
    /**
     * The region status enum's constant name, or "NONE"; isForSale and isForRent compare against
     * it as text, since the client receives only the string.
     */
    public final String status;
    /** Formatted sale and rent amounts. */
    public final String salePriceText;
    public final String rentPriceText;
    public final String ownerName;
    /** Rich status line, e.g. "Loué par …", "Acheté par …", "Disponible". */
    public final String statusDisplay;
    /** Sharing line for the linked lot, e.g. "Propriété : Team" or "Partage : Non". */
    public final String shareDisplay;

    /** Server-side constructor, built from the linked region. */
    public RealtorMenu(int id, Inventory inv, BlockPos pos) {
        super(ModRegistries.REALTOR_MENU.get(), id);
        this.pos = pos;
        this.access = ContainerLevelAccess.create(inv.player.level(), pos);
        BlockEntity be = inv.player.level().getBlockEntity(pos);
        UUID rid = be instanceof RealtorBlockEntity rbe ? rbe.getLinkedRegion() : null;
        // These defaults keep every string non-null for writeUtf, and they remain when the block
        // has no link or the player is not a ServerPlayer.
        String name = "—", st = "NONE", sale = "—", rent = "—", owner = "—", statusDisp = "—", share = "Partage : Non";
        if (rid != null && inv.player instanceof ServerPlayer sp) {
            Region r = RegionData.get(sp.serverLevel().getServer()).byId(rid);
            // A link to a region that no longer exists is dropped by clearing rid, so the client
            // receives no region id and the buttons do nothing.
            if (r != null) {
                name = r.name();
                st = r.status().name();
                sale = EconomyManager.get().format(r.salePrice());
                rent = EconomyManager.get().format(r.rentAmount());
                owner = ownerName(sp.serverLevel().getServer(), r);
                statusDisp = statusDisplay(sp.serverLevel().getServer(), r);
                share = shareDisplay(r);
            } else rid = null;
        }
        this.regionId = rid;
        this.regionName = name;
        this.status = st;
        this.salePriceText = sale;
        this.rentPriceText = rent;
        this.ownerName = owner;
        this.statusDisplay = statusDisp;
        this.shareDisplay = share;
    }

    /** Builds the rich, human status line for the property this realtor links to. */
    private static String statusDisplay(MinecraftServer server, Region r) {
        // The order of checks matters: a tenant wins over any listing, so a leased lot that is
        // also listed still shows "Loué par". Next, a FOR_SALE or FOR_RENT lot shows "Disponible"
        // even when it has an owner. Server-owned lots get a fixed label, and for others
        // purchased() chooses between the bought and the owner wording.
        if (r.tenant() != null) {
            return "Loué par " + playerName(server, r.tenant(), r.tenantName());
        }
        if (r.status() == Region.Status.FOR_SALE || r.status() == Region.Status.FOR_RENT) {
            return "Disponible";
        }
        UUID o = r.owner();
        if (o == null) return "Disponible";
        if (ServerOwner.isOniria(o)) return "Serveur (§aOniria§r)";
        return r.purchased() ? "Acheté par " + playerName(server, o, r.ownerName())
                : "Propriétaire : " + playerName(server, o, r.ownerName());
    }

    private static String playerName(MinecraftServer server, UUID id, String savedName) {
        return PlayerNames.display(server, id, savedName);
    }

    /** "Propriété : Team/Personnel" or "Location : Team/Personnel" for occupied lots; "Partage : Non" for free ones. */
    private static String shareDisplay(Region r) {
        if (r.tenant() != null) {
            return r.tenantSharedWithTeam() ? "Location : Team" : "Location : Personnel";
        }
        // Server-owned lots are reported as unshared, the same as ownerless ones.
        if (r.owner() != null && !ServerOwner.isOniria(r.owner())) {
            return r.ownerSharedWithTeam() ? "Propriété : Team" : "Propriété : Personnel";
        }
        return "Partage : Non";
    }

    /** Client-side constructor (from the opening buffer). */
    public RealtorMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(ModRegistries.REALTOR_MENU.get(), id);
        // Fields are read in exactly writeToBuffer's order, with statusDisplay before the price
        // texts on both sides; reordering only one side would shift every later string into the
        // wrong field.
        this.pos = buf.readBlockPos();
        this.access = ContainerLevelAccess.create(inv.player.level(), pos);
        boolean hasRegion = buf.readBoolean();
        this.regionId = hasRegion ? buf.readUUID() : null;
        this.regionName = buf.readUtf();
        this.status = buf.readUtf();
        this.statusDisplay = buf.readUtf();
        this.salePriceText = buf.readUtf();
        this.rentPriceText = buf.readUtf();
        this.ownerName = buf.readUtf();
        this.shareDisplay = buf.readUtf();
    }

    /**
     * Serialises the server-built snapshot for the buffer constructor; the boolean prefix tells
     * the reader whether a UUID follows.
     */
    public void writeToBuffer(FriendlyByteBuf buf) {
        buf.writeBlockPos(pos);
        buf.writeBoolean(regionId != null);
        if (regionId != null) buf.writeUUID(regionId);
        buf.writeUtf(regionName);
        buf.writeUtf(status);
        buf.writeUtf(statusDisplay);
        buf.writeUtf(salePriceText);
        buf.writeUtf(rentPriceText);
        buf.writeUtf(ownerName);
        buf.writeUtf(shareDisplay);
    }

    private static String ownerName(MinecraftServer server, Region region) {
        return PlayerNames.display(server, region.owner(), region.ownerName());
    }

    public BlockPos getPos() { return pos; }
    @Nullable
    public UUID getRegionId() { return regionId; }
    public boolean isForSale() { return "FOR_SALE".equals(status); }
    public boolean isForRent() { return "FOR_RENT".equals(status); }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Calls on the client return false, so only the server runs actions. The region is
        // reloaded here, so a region deleted since the menu opened produces the property_missing
        // message instead of an action on stale data.
        if (!(player instanceof ServerPlayer sp)) return false;
        if (regionId == null) return false;
        Region region = RegionData.get(sp.serverLevel().getServer()).byId(regionId);
        if (region == null) {
            sp.sendSystemMessage(EstateText.error("message.estatemod.property_missing"));
            return false;
        }
        switch (buttonId) {
            case BTN_BUY -> sp.sendSystemMessage(EstateService.buy(sp, region, false));
            case BTN_LEASE -> sp.sendSystemMessage(EstateService.lease(sp, region, false));
            case BTN_LEAVE -> sp.sendSystemMessage(EstateService.leave(sp, region));
            case BTN_BUY_TEAM -> sp.sendSystemMessage(EstateService.buy(sp, region, true));
            case BTN_LEASE_TEAM -> sp.sendSystemMessage(EstateService.lease(sp, region, true));
            // Unknown button ids return false without messaging the player.
            default -> { return false; }
        }
        return true;
    }

    /**
     * The menu has no slots, so a shift-click transfer always yields an empty stack.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }

    @Override
    public boolean stillValid(Player player) {
        // The menu closes once the block entity at pos is gone or is no longer a realtor.
        return access.evaluate((level, p) -> level.getBlockEntity(p) instanceof RealtorBlockEntity, true);
    }
}
