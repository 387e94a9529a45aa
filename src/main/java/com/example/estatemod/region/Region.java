/*
 * Holds one property's state. That covers its fixed id, dimension, shape and flags object, its
 * mutable name and status, and its owner and tenant with their display names and team-sharing
 * flags. It also covers the listing prices, rent counters, history lines, sign positions and door
 * state. Setters assign fields directly with no checks between them, and signPositions returns the
 * live list. save writes every field into one CompoundTag and load rebuilds a Region from it, so
 * both must use the same keys.
 */
package com.example.estatemod.region;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Une propriété : ses colonnes, son propriétaire, son locataire, son annonce, ses options,
 * ses verrous, son historique et ses panneaux.
 */
public class Region {

    /**
     * Stored by name in save and parsed with valueOf in load, so a renamed constant no longer
     * matches older saves.
     */
    public enum Status { OWNED, FOR_SALE, FOR_RENT }

    /**
     * Keys for RegionLocks, each saved as lock_ plus the name, such as lock_resell. The same array
     * drives both save and load, which keeps them in step.
     */
    private static final String[] LOCK_NAMES = {"resell", "relet", "editFlags", "editPvp", "rename", "delete"};

    /**
     * The id, dimension, shape and flags are fixed after construction. The shape keeps the column
     * set that was passed in.
     */
    private final UUID id;
    private String name;
    private final ResourceKey<Level> dimension;
    private final ClaimShape shape;
    private final RegionFlags flags;
    /**
     * Locks start from RegionLocks' own defaults; load then sets each one from the tag.
     */
    private final RegionLocks locks = new RegionLocks();
    /**
     * A new region starts as OWNED with no owner, no tenant, zero prices and an empty history.
     */
    private Status status = Status.OWNED;
    @Nullable private UUID owner;
    @Nullable private String ownerName;
    private boolean ownerSharedWithTeam;
    private boolean purchased;
    @Nullable private UUID tenant;
    @Nullable private String tenantName;
    private boolean tenantSharedWithTeam;
    /** The name to give back when a tenant's lease ends, or null. */
    @Nullable private String nameBeforeLease;
    private double salePrice;
    private double rentAmount;
    /**
     * Rent counters are changed only through their setters and are saved and loaded as they stand.
     */
    private int missedPayments;
    private int leasePeriodsElapsed;
    private long lastRentTick;
    private final List<String> history = new ArrayList<>();
    private final List<BlockPos> signPositions = new ArrayList<>();
    /**
     * Doors start open for a newly built region; load overwrites this value from the tag.
     */
    private boolean doorsOpen = true;

    public Region(UUID id, String name, ResourceKey<Level> dimension, ClaimShape shape, RegionFlags flags) {
        this.id = id;
        this.name = name;
        this.dimension = dimension;
        this.shape = shape;
        this.flags = flags;
    }

    public UUID id() { return id; }
    public String name() { return name; }
    public void setName(String name) { this.name = name; }
    public ResourceKey<Level> dimension() { return dimension; }
    public ClaimShape shape() { return shape; }
    public RegionFlags flags() { return flags; }
    public RegionLocks locks() { return locks; }
    public Status status() { return status; }
    public void setStatus(Status status) { this.status = status; }
    @Nullable public UUID owner() { return owner; }
    public void setOwner(@Nullable UUID owner) { this.owner = owner; }
    @Nullable public String ownerName() { return ownerName; }
    public void setOwnerName(@Nullable String ownerName) { this.ownerName = ownerName; }
    public boolean ownerSharedWithTeam() { return ownerSharedWithTeam; }
    public void setOwnerSharedWithTeam(boolean shared) { this.ownerSharedWithTeam = shared; }
    public boolean purchased() { return purchased; }
    public void setPurchased(boolean purchased) { this.purchased = purchased; }
    @Nullable public UUID tenant() { return tenant; }
    public void setTenant(@Nullable UUID tenant) { this.tenant = tenant; }
    @Nullable public String tenantName() { return tenantName; }
    public void setTenantName(@Nullable String tenantName) { this.tenantName = tenantName; }
    public boolean tenantSharedWithTeam() { return tenantSharedWithTeam; }
    public void setTenantSharedWithTeam(boolean shared) { this.tenantSharedWithTeam = shared; }
    @Nullable public String nameBeforeLease() { return nameBeforeLease; }
    public void setNameBeforeLease(@Nullable String name) { this.nameBeforeLease = name; }
    public double salePrice() { return salePrice; }
    public void setSalePrice(double salePrice) { this.salePrice = salePrice; }
    public double rentAmount() { return rentAmount; }
    public void setRentAmount(double rentAmount) { this.rentAmount = rentAmount; }
    public void setMissedPayments(int missedPayments) { this.missedPayments = missedPayments; }
    public void setLeasePeriodsElapsed(int periods) { this.leasePeriodsElapsed = periods; }
    public void setLastRentTick(long tick) { this.lastRentTick = tick; }
    public void addHistory(String line) { history.add(line); }
    public List<BlockPos> signPositions() { return signPositions; }
    /**
     * Duplicate positions are ignored, so registering the same sign twice leaves one entry.
     * contains compares BlockPos values by equality in a linear scan.
     */
    public void addSignPosition(BlockPos pos) { if (!signPositions.contains(pos)) signPositions.add(pos); }
    public boolean doorsOpen() { return doorsOpen; }
    public void setDoorsOpen(boolean open) { this.doorsOpen = open; }

    /** Every field, so that a restart gives the region back whole. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putUUID("id", id);
        tag.putString("name", name);
        tag.putString("dimension", dimension.location().toString());
        // Columns are stored as a long array of keys packed by ClaimShape.column; the set's order
        // is not kept.
        tag.putLongArray("columns", shape.columns().stream().mapToLong(Long::longValue).toArray());
        tag.putInt("minY", shape.minY());
        tag.putInt("maxY", shape.maxY());
        tag.putBoolean("pvp", flags.pvp);
        tag.putBoolean("tenantCanInteract", flags.tenantCanInteract);
        tag.putBoolean("tenantCanBuild", flags.tenantCanBuild);
        tag.putBoolean("protectFromExplosions", flags.protectFromExplosions);
        // One boolean per lock name, for example lock_delete for the delete lock.
        for (String fn : LOCK_NAMES) tag.putBoolean("lock_" + fn, locks.isLocked(fn));
        tag.putString("status", status.name());
        // Owner and tenant UUIDs are written only when set, and load turns a missing key back into
        // null through hasUUID.
        if (owner != null) tag.putUUID("owner", owner);
        // putOptional leaves out null names, and getOptional on load reads the missing key back as
        // null.
        putOptional(tag, "ownerName", ownerName);
        tag.putBoolean("ownerSharedWithTeam", ownerSharedWithTeam);
        tag.putBoolean("purchased", purchased);
        if (tenant != null) tag.putUUID("tenant", tenant);
        putOptional(tag, "tenantName", tenantName);
        tag.putBoolean("tenantSharedWithTeam", tenantSharedWithTeam);
        putOptional(tag, "nameBeforeLease", nameBeforeLease);
        tag.putDouble("salePrice", salePrice);
        tag.putDouble("rentAmount", rentAmount);
        tag.putInt("missedPayments", missedPayments);
        tag.putInt("leasePeriodsElapsed", leasePeriodsElapsed);
        tag.putLong("lastRentTick", lastRentTick);
        ListTag lines = new ListTag();
        for (String line : history) lines.add(StringTag.valueOf(line));
        tag.put("history", lines);
        // Sign positions are packed with BlockPos.asLong here and unpacked with BlockPos.of in
        // load.
        tag.putLongArray("signs", signPositions.stream().mapToLong(BlockPos::asLong).toArray());
        tag.putBoolean("doorsOpen", doorsOpen);
        return tag;
    }

    /**
     * Builds the column set and flags first because the constructor needs them, then fills the
     * remaining fields directly. Booleans and numbers missing from the tag read as false or 0 from
     * their getters.
     */
    public static Region load(CompoundTag tag) {
        Set<Long> columns = new HashSet<>();
        // Rebuilds a HashSet from the saved array, so a repeated key collapses into one column.
        for (long column : tag.getLongArray("columns")) columns.add(column);
        RegionFlags flags = new RegionFlags();
        flags.pvp = tag.getBoolean("pvp");
        flags.tenantCanInteract = tag.getBoolean("tenantCanInteract");
        flags.tenantCanBuild = tag.getBoolean("tenantCanBuild");
        flags.protectFromExplosions = tag.getBoolean("protectFromExplosions");
        // The dimension is parsed back from its location text: minecraft:overworld becomes the
        // overworld key.
        Region r = new Region(tag.getUUID("id"), tag.getString("name"),
                ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(tag.getString("dimension"))),
                new ClaimShape(columns, tag.getInt("minY"), tag.getInt("maxY")), flags);
        // Locks are applied after construction, one per name in LOCK_NAMES, in the same order save
        // wrote them.
        for (String fn : LOCK_NAMES) r.locks.set(fn, tag.getBoolean("lock_" + fn));
        r.status = Status.valueOf(tag.getString("status"));
        r.owner = tag.hasUUID("owner") ? tag.getUUID("owner") : null;
        r.ownerName = getOptional(tag, "ownerName");
        r.ownerSharedWithTeam = tag.getBoolean("ownerSharedWithTeam");
        r.purchased = tag.getBoolean("purchased");
        r.tenant = tag.hasUUID("tenant") ? tag.getUUID("tenant") : null;
        r.tenantName = getOptional(tag, "tenantName");
        r.tenantSharedWithTeam = tag.getBoolean("tenantSharedWithTeam");
        r.nameBeforeLease = getOptional(tag, "nameBeforeLease");
        r.salePrice = tag.getDouble("salePrice");
        r.rentAmount = tag.getDouble("rentAmount");
        r.missedPayments = tag.getInt("missedPayments");
        r.leasePeriodsElapsed = tag.getInt("leasePeriodsElapsed");
        r.lastRentTick = tag.getLong("lastRentTick");
        // Asking for TAG_STRING makes getList return an empty list when the stored list holds
        // another tag type, so the history then stays empty.
        ListTag lines = tag.getList("history", Tag.TAG_STRING);
        for (int i = 0; i < lines.size(); i++) r.history.add(lines.getString(i));
        for (long sign : tag.getLongArray("signs")) r.signPositions.add(BlockPos.of(sign));
        r.doorsOpen = tag.getBoolean("doorsOpen");
        return r;
    }

    private static void putOptional(CompoundTag tag, String key, @Nullable String value) {
        if (value != null) tag.putString(key, value);
    }

    @Nullable
    private static String getOptional(CompoundTag tag, String key) {
        // contains checks for a tag of any type at the key before reading it as a string.
        return tag.contains(key) ? tag.getString(key) : null;
    }
}
