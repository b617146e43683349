// Stand-in for Minecraft's Entity: keeps the state that the mod sets and reads back.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

/**
 * Concrete here so it can be built directly; in Minecraft Entity is abstract, and so are
 * defineSynchedData, readAdditionalSaveData and addAdditionalSaveData.
 */
public class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    /** SRG-named fields that the mod reads and writes directly (level, id, uuid, position, removal, callback). */
    public Level f_19853_;
    public int f_19848_ = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_ = UUID.randomUUID();
    public Vec3 f_19825_ = Vec3.ZERO;
    public BlockPos f_19826_ = BlockPos.ZERO;
    public ChunkPos f_185933_ = new ChunkPos(0, 0);
    public BlockState f_185934_;
    public RemovalReason f_146795_;
    public EntityInLevelCallback f_146801_ = EntityInLevelCallback.f_156799_;
    public final SynchedEntityData f_19804_;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public boolean f_19811_;
    public double f_19790_, f_19791_, f_19792_;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19793_ = 0.6F;
    /** yRotO and xRotO: the rotations of the previous tick. */
    public float f_19859_, f_19860_;
    private float yRot;
    private float xRot;
    private AABB bb = new AABB(-0.3, 0, -0.3, 0.3, 1.8, 0.3);
    private EntityDimensions dimensions;
    private Pose pose = Pose.STANDING;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean invisible;
    private boolean invulnerable;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private boolean canUpdate = true;
    private int remainingFireTicks;
    private int ticksFrozen;
    private int airSupply = 300;
    private Component customName;
    private final java.util.Set<String> tags = new java.util.HashSet<>();
    private final java.util.List<Entity> passengers = new java.util.ArrayList<>();
    private Entity vehicle;
    private CompoundTag persistentData;
    /** Forge's flag; the mod sets it directly. */
    public boolean isAddedToWorld;

    /** Fields under two names (f_19864_ hurtMarked, f_19789_ fallDistance, f_19794_ noPhysics,
     *  f_146809_ wasInPowderSnow); sync() joins each pair. */
    public boolean hurtMarked;
    public boolean f_19864_;
    private boolean hurtMarkedSeen;
    public double fallDistance;
    public float f_19789_;
    private double fallDistanceSeen;
    public boolean noPhysics;
    public boolean f_19794_;
    private boolean noPhysicsSeen;
    public boolean isInPowderSnow;
    public boolean wasInPowderSnow;
    public boolean f_146809_;
    private boolean wasInPowderSnowSeen;
    public boolean minorHorizontalCollision;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0, 0, 0);
    }

    /** Joins the fields that the game has under two names: the one written last wins. */
    public void sync() {
        if (hurtMarked != hurtMarkedSeen) {
            f_19864_ = hurtMarked;
        } else {
            hurtMarked = f_19864_;
        }
        hurtMarkedSeen = hurtMarked;
        if (fallDistance != fallDistanceSeen) {
            f_19789_ = (float) fallDistance;
        } else {
            fallDistance = f_19789_;
        }
        fallDistanceSeen = fallDistance;
        if (noPhysics != noPhysicsSeen) {
            f_19794_ = noPhysics;
        } else {
            noPhysics = f_19794_;
        }
        noPhysicsSeen = noPhysics;
        if (wasInPowderSnow != wasInPowderSnowSeen) {
            f_146809_ = wasInPowderSnow;
        } else {
            wasInPowderSnow = f_146809_;
        }
        wasInPowderSnowSeen = wasInPowderSnow;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return f_19853_;
    }

    public Level m_9236_() {
        return level();
    }

    public void setLevel(Level level) {
        this.f_19853_ = level;
    }

    public DamageSources damageSources() {
        return level().m_269111_();
    }

    public DamageSources m_269291_() {
        return damageSources();
    }

    public int getId() {
        return f_19848_;
    }

    public UUID getUUID() {
        return f_19820_;
    }

    public UUID m_20148_() {
        return getUUID();
    }

    public void setUUID(UUID uuid) {
        this.f_19820_ = uuid;
    }

    public String getStringUUID() {
        return f_19820_.toString();
    }

    public String m_20149_() {
        return getStringUUID();
    }

    /** Defines this entity's synched data; called once by the constructor. */
    protected void defineSynchedData() {
    }

    public void m_8097_() {
        defineSynchedData();
    }

    // ---- position, motion, rotation, size

    public double getX() {
        return f_19825_.x;
    }

    public double m_20185_() {
        return getX();
    }

    public double getY() {
        return f_19825_.y;
    }

    public double m_20186_() {
        return getY();
    }

    public double getZ() {
        return f_19825_.z;
    }

    public double m_20189_() {
        return getZ();
    }

    public Vec3 position() {
        return f_19825_;
    }

    public Vec3 m_20182_() {
        return position();
    }

    public BlockPos blockPosition() {
        return f_19826_;
    }

    public BlockPos m_20183_() {
        return blockPosition();
    }

    public ChunkPos chunkPosition() {
        return f_185933_;
    }

    /** Moves the entity: position, block and chunk position, box, and the level callback's move hook. */
    public void setPos(double x, double y, double z) {
        f_19825_ = new Vec3(x, y, z);
        f_19826_ = BlockPos.containing(x, y, z);
        f_185933_ = new ChunkPos(f_19826_.getX() >> 4, f_19826_.getZ() >> 4);
        f_185934_ = null;
        m_20011_(m_142242_());
        f_146801_.m_142044_();
    }

    public void m_6034_(double x, double y, double z) {
        setPos(x, y, z);
    }

    public void setPos(Vec3 pos) {
        m_6034_(pos.x, pos.y, pos.z);
    }

    public void m_146884_(Vec3 pos) {
        setPos(pos);
    }

    public void moveTo(double x, double y, double z) {
        m_6034_(x, y, z);
        f_19854_ = f_19790_ = x;
        f_19855_ = f_19791_ = y;
        f_19856_ = f_19792_ = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        // Minecraft's moveTo also copies the new rotations into the previous-tick rotations; here
        // only the old position values are set.
        moveTo(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        moveTo(x, y, z, yRot, xRot);
    }

    public void moveTo(BlockPos pos, float yRot, float xRot) {
        m_7678_(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, xRot);
    }

    public void m_20035_(BlockPos pos, float yRot, float xRot) {
        moveTo(pos, yRot, xRot);
    }

    public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
        // Minecraft's absMoveTo also clamps x and z to ±30,000,000, stores the result as the
        // old-tick position, takes yaw modulo 360 and clamps pitch to ±90; this stub does none of
        // that.
        m_6034_(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void m_19890_(double x, double y, double z, float yRot, float xRot) {
        absMoveTo(x, y, z, yRot, xRot);
    }

    public void teleportTo(double x, double y, double z) {
        m_7678_(x, y, z, getYRot(), getXRot());
    }

    public void m_6021_(double x, double y, double z) {
        teleportTo(x, y, z);
    }

    /** m_6027_ and m_20248_: the two other teleport forms (keep-loaded and dismount); both move the entity. */
    public void m_6027_(double x, double y, double z) {
        m_6021_(x, y, z);
    }

    public void m_20248_(double x, double y, double z) {
        m_6021_(x, y, z);
    }

    /** Position as the client last received it from a packet. */
    public void m_20219_(Vec3 pos) {
        m_146884_(pos);
    }

    /** A step of movement: position plus the given motion (no collisions in the stand-in). */
    public void move(MoverType type, Vec3 motion) {
        m_6034_(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
    }

    public void m_6478_(MoverType type, Vec3 motion) {
        move(type, motion);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public Vec3 m_20184_() {
        return getDeltaMovement();
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20256_(Vec3 motion) {
        setDeltaMovement(motion);
    }

    public void setDeltaMovement(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_20334_(double x, double y, double z) {
        setDeltaMovement(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public float m_146908_() {
        return getYRot();
    }

    public void setYRot(float yRot) {
        // Keeps any value; Minecraft ignores a NaN or infinite rotation and logs it.
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public float m_146909_() {
        return getXRot();
    }

    public void setXRot(float xRot) {
        // Same here: a non-finite pitch is stored, unlike Minecraft.
        this.xRot = xRot;
    }

    /** The unit vector the entity looks along, from its rotations. */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(-yRot) - Math.PI;
        double pitch = Math.toRadians(-xRot);
        double cp = -Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cp, Math.sin(pitch), Math.cos(yaw) * cp);
    }

    public Vec3 m_20154_() {
        return getLookAngle();
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.m_20680_();
    }

    public EntityDimensions m_6972_(Pose pose) {
        return getDimensions(pose);
    }

    public void refreshDimensions() {
        dimensions = m_6972_(pose);
        m_20011_(m_142242_());
    }

    public void m_6210_() {
        refreshDimensions();
    }

    public float getBbWidth() {
        return dimensions.f_20377_;
    }

    public float m_20205_() {
        return getBbWidth();
    }

    public float getBbHeight() {
        return dimensions.f_20378_;
    }

    public float m_20206_() {
        return getBbHeight();
    }

    public float getEyeHeight() {
        return dimensions.f_20378_ * 0.85F;
    }

    public float m_20192_() {
        return getEyeHeight();
    }

    public double getEyeY() {
        return getY() + m_20192_();
    }

    public double m_20188_() {
        return getEyeY();
    }

    protected AABB makeBoundingBox() {
        double w = (dimensions == null ? 0.6F : dimensions.f_20377_) / 2.0;
        double h = dimensions == null ? 1.8F : dimensions.f_20378_;
        return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + h, getZ() + w);
    }

    public AABB m_142242_() {
        return makeBoundingBox();
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public AABB m_20191_() {
        return getBoundingBox();
    }

    public void setBoundingBox(AABB box) {
        this.bb = box;
    }

    public void m_20011_(AABB box) {
        setBoundingBox(box);
    }

    public double distanceToSqr(Vec3 point) {
        return position().distanceToSqr(point);
    }

    public double m_20238_(Vec3 point) {
        return distanceToSqr(point);
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position());
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public float m_20270_(Entity other) {
        return distanceTo(other);
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public void m_20124_(Pose pose) {
        setPose(pose);
    }

    public double getMyRidingOffset() {
        return 0.0;
    }

    public double m_6049_() {
        return getMyRidingOffset();
    }

    // ---- damage, fire, flags

    public boolean hurt(DamageSource source, float amount) {
        if (m_6673_(source)) {
            return false;
        }
        hurtMarked = true;
        return false;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return hurt(source, amount);
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // Minecraft also lets a creative player's damage through invulnerability and makes
        // fire-immune entities immune to fire damage; this stub checks only removal and the two
        // bypass types.
        return isRemoved() || invulnerable && !source.bypassesInvulnerability();
    }

    public boolean m_6673_(DamageSource source) {
        return isInvulnerableTo(source);
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public boolean m_20147_() {
        return isInvulnerable();
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        setInvulnerable(invulnerable);
    }

    public void kill() {
        if (com.dalravan.w_loader.event.EventBus.post(new com.dalravan.w_loader.event.events.EntityKillEvent(this))) {
            return;
        }
        // No ENTITY_DIE game event follows, unlike Minecraft's kill.
        m_142687_(RemovalReason.KILLED);
    }

    public void m_6074_() {
        kill();
    }

    public boolean fireImmune() {
        return type.m_20672_();
    }

    public boolean m_5825_() {
        return fireImmune();
    }

    public boolean ignoreExplosion() {
        return false;
    }

    public boolean m_6128_() {
        return ignoreExplosion();
    }

    public boolean isPushedByFluid() {
        return true;
    }

    public boolean m_6051_() {
        return isPushedByFluid();
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void m_6842_(boolean invisible) {
        setInvisible(invisible);
    }

    public boolean isInvisible() {
        return invisible;
    }

    public boolean m_20145_() {
        return isInvisible();
    }

    public boolean isInvisibleTo(Player player) {
        return m_20145_();
    }

    public boolean m_20177_(Player player) {
        return isInvisibleTo(player);
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_20242_(boolean noGravity) {
        setNoGravity(noGravity);
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public boolean m_20068_() {
        return isNoGravity();
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public boolean m_6144_() {
        return isShiftKeyDown();
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    public void setSecondsOnFire(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public void m_20254_(int seconds) {
        setSecondsOnFire(seconds);
    }

    public void extinguishFire() {
        clearFire();
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }

    public void m_20095_() {
        clearFire();
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0 && !m_5825_();
    }

    public boolean m_6060_() {
        return isOnFire();
    }

    public void setTicksFrozen(int ticks) {
        this.ticksFrozen = ticks;
    }

    public void m_146917_(int ticks) {
        setTicksFrozen(ticks);
    }

    public boolean isFullyFrozen() {
        return ticksFrozen >= 140;
    }

    public boolean m_146890_() {
        return isFullyFrozen();
    }

    public void setAirSupply(int air) {
        this.airSupply = air;
    }

    public void m_20301_(int air) {
        setAirSupply(air);
    }

    /** Below the world's floor an entity is taken out, as the game does. */
    public void checkBelowWorld() {
        // -128 is the floor only for a level whose minimum build height is -64; Minecraft compares
        // against the level's own minimum height minus 64.
        if (getY() < -128) {
            m_146870_();
        }
    }

    public void m_146871_() {
        checkBelowWorld();
    }

    /** Entity's m_146912_ (its in-powder-snow freeze bookkeeping): ends the freeze once out of the snow. */
    public void m_146912_() {
        if (!isInPowderSnow && ticksFrozen > 0) {
            ticksFrozen = Math.max(0, ticksFrozen - 2);
        }
    }

    public boolean shouldRender(double x, double y, double z) {
        // Always true; Minecraft culls by squared distance to the camera.
        return true;
    }

    public boolean m_6000_(double x, double y, double z) {
        return shouldRender(x, y, z);
    }

    /** Entity's m_5834_ (the lightning-strike/thunder reaction hook in the stand-in): lights the entity. */
    public void m_5834_() {
        setSecondsOnFire(8);
    }

    // ---- name, tags

    public Component getName() {
        return customName != null ? customName : type.m_20676_();
    }

    public Component m_7755_() {
        return getName();
    }

    public Component getDisplayName() {
        // Plain name here; Minecraft adds team formatting, a hover event showing the entity, and
        // its UUID as click insertion.
        return m_7755_();
    }

    public Component m_5446_() {
        return getDisplayName();
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public boolean m_8077_() {
        return hasCustomName();
    }

    public boolean isCustomNameVisible() {
        // Always false; Minecraft reads a synched flag set by setCustomNameVisible.
        return false;
    }

    public boolean m_20151_() {
        return isCustomNameVisible();
    }

    public boolean addTag(String tag) {
        // No cap here; Minecraft's addTag returns false once the entity has 1024 tags.
        return tags.add(tag);
    }

    public boolean m_20049_(String tag) {
        return addTag(tag);
    }

    public boolean removeTag(String tag) {
        return tags.remove(tag);
    }

    public boolean m_20137_(String tag) {
        return removeTag(tag);
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public SoundSource m_5720_() {
        return getSoundSource();
    }

    // ---- riding

    protected void addPassenger(Entity passenger) {
        // Links both sides itself; Minecraft's addPassenger throws IllegalStateException unless
        // startRiding already made this the passenger's vehicle.
        passengers.add(passenger);
        passenger.vehicle = this;
    }

    public void m_20351_(Entity passenger) {
        addPassenger(passenger);
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public Entity m_20202_() {
        return getVehicle();
    }

    public boolean m_20159_() {
        return getVehicle() != null;
    }

    /** Forge: whether a rider of this entity is drawn sitting. */
    public boolean shouldRiderSit() {
        return true;
    }

    public boolean m_5833_() {
        return false;
    }

    /** Where a leash tied to this entity is held. */
    public Vec3 m_7398_(float partialTick) {
        // Ignores partialTick; Minecraft starts from the position interpolated between the
        // previous and current tick.
        return position().add(0.0, getEyeHeight() * 0.7, 0.0);
    }

    /** Where a leash is tied on this entity, relative to its position. */
    public Vec3 m_245894_(float partialTick) {
        return new Vec3(0.0, getEyeHeight(), getBbWidth() * 0.4F);
    }

    public void removeVehicle() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void stopRiding() {
        removeVehicle();
    }

    public void m_8127_() {
        stopRiding();
    }

    /** Leaves its vehicle and drops its passengers. */
    public void unRide() {
        m_20153_();
        m_8127_();
    }

    public void m_19877_() {
        unRide();
    }

    public void ejectPassengers() {
        for (Entity p : new java.util.ArrayList<>(passengers)) {
            p.m_8127_();
        }
    }

    public void m_20153_() {
        ejectPassengers();
    }

    // ---- drops, touch, events

    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level().isClientSide()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level(), getX(), getY() + yOffset, getZ(), stack);
        item.m_32010_(10);
        level().m_7967_(item);
        return item;
    }

    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        return spawnAtLocation(stack, yOffset);
    }

    public ItemEntity m_19983_(ItemStack stack) {
        return m_5552_(stack, 0.0F);
    }

    public void playerTouch(Player player) {
    }

    public void m_6123_(Player player) {
        playerTouch(player);
    }

    public void gameEvent(GameEvent event) {
        // Only appended to the level's list; Minecraft dispatches the event to game-event
        // listeners around the entity's position.
        level().gameEvents.add(event);
    }

    public void m_146850_(GameEvent event) {
        gameEvent(event);
    }

    public void updateDynamicGameEventListener(BiConsumer<DynamicGameEventListener<?>, ServerLevel> action) {
    }

    public void m_213651_(BiConsumer<DynamicGameEventListener<?>, ServerLevel> action) {
        updateDynamicGameEventListener(action);
    }

    public Packet<ClientGamePacketListener> getAddEntityPacket() {
        return new net.minecraft.network.protocol.game.ClientboundAddEntityPacket(this);
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return getAddEntityPacket();
    }

    public boolean isMultipartEntity() {
        return false;
    }

    public PartEntity<?>[] getParts() {
        return null;
    }

    public boolean canUpdate() {
        return canUpdate;
    }

    public void canUpdate(boolean value) {
        this.canUpdate = value;
    }

    public boolean isAddedToWorld() {
        return isAddedToWorld;
    }

    public void onAddedToWorld() {
        isAddedToWorld = true;
    }

    public void onRemovedFromWorld() {
        isAddedToWorld = false;
    }

    public void onRemovedFromLevel() {
        onRemovedFromWorld();
    }

    public void invalidateCaps() {
    }

    public boolean hasCustomOutlineRendering(Player player) {
        return false;
    }

    // ---- saving

    public void readAdditionalSaveData(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
        readAdditionalSaveData(tag);
    }

    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void m_7380_(CompoundTag tag) {
        addAdditionalSaveData(tag);
    }

    /** Writes the common entity data and then the entity's own. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Saves only Pos, UUID, Invulnerable, NoGravity and ForgeData before the subclass data;
        // Minecraft also writes motion, rotation, fall distance, fire, air, tags, custom name and
        // more.
        ListTag pos = new ListTag();
        pos.add(net.minecraft.nbt.DoubleTag.m_128500_(getX()));
        pos.add(net.minecraft.nbt.DoubleTag.m_128500_(getY()));
        pos.add(net.minecraft.nbt.DoubleTag.m_128500_(getZ()));
        tag.m_128365_("Pos", pos);
        tag.m_128362_("UUID", getUUID());
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128379_("NoGravity", noGravity);
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        m_7380_(tag);
        return tag;
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        return saveWithoutId(tag);
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(type)));
        return m_20240_(tag);
    }

    /** Reads the common entity data and then the entity's own. */
    public void load(CompoundTag tag) {
        if (tag.m_128425_("Pos", 9)) {
            ListTag pos = tag.m_128437_("Pos", 6);
            // Non-finite coordinates are taken as they are; Minecraft's load throws for an invalid
            // position.
            setPos(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
        }
        if (tag.m_128403_("UUID")) {
            setUUID(tag.m_128342_("UUID"));
        }
        invulnerable = tag.m_128471_("Invulnerable");
        noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128425_("ForgeData", 10)) {
            persistentData = tag.m_128469_("ForgeData");
        }
        m_7378_(tag);
    }

    public void m_20258_(CompoundTag tag) {
        load(tag);
    }

    // ---- removal: discard -> remove -> setRemoved; the level callback hears of it

    public void discard() {
        if (com.dalravan.w_loader.event.EventBus.post(new com.dalravan.w_loader.event.events.EntityDiscardEvent(this))) {
            return;
        }
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_146870_() {
        discard();
    }

    public void remove(RemovalReason reason) {
        m_142467_(reason);
    }

    public void m_142687_(RemovalReason reason) {
        remove(reason);
    }

    public void setRemoved(RemovalReason reason) {
        if (f_146795_ == null) {
            f_146795_ = reason;
        }
        if (f_146795_.shouldDestroy()) {
            m_8127_();
        }
        m_20153_();
        f_146801_.m_142472_(reason);
        // A stub-only step: Minecraft tells the level only through the level callback's onRemove.
        if (f_19853_ != null) {
            f_19853_.removeEntity(this);
        }
    }

    public void m_142467_(RemovalReason reason) {
        setRemoved(reason);
    }

    public void onClientRemoval() {
    }

    public void m_142036_() {
        onClientRemoval();
    }

    public boolean isRemoved() {
        return f_146795_ != null;
    }

    public boolean m_213877_() {
        return isRemoved();
    }

    public RemovalReason getRemovalReason() {
        return f_146795_;
    }

    public RemovalReason m_146911_() {
        return getRemovalReason();
    }

    public void setLevelCallback(EntityInLevelCallback callback) {
        this.f_146801_ = callback;
    }

    public void m_141960_(EntityInLevelCallback callback) {
        setLevelCallback(callback);
    }

    public boolean isAlive() {
        return !m_213877_();
    }

    public boolean m_6084_() {
        return isAlive();
    }

    // ---- ticking

    /** The base of every tick: old position, tick count, fire and the out-of-world check. */
    public void baseTick() {
        f_19854_ = f_19790_ = getX();
        f_19855_ = f_19791_ = getY();
        f_19856_ = f_19792_ = getZ();
        f_19859_ = yRot;
        f_19860_ = xRot;
        // Minecraft increments tickCount and saves the old position in the level's tick loop, not
        // in baseTick, so here an override that skips baseTick also stops both.
        f_19797_++;
        // On the server Minecraft also hurts a burning entity every 20 ticks and burns a
        // fire-immune one down 4 ticks at a time; here the count only drops by one.
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
        m_146871_();
    }

    public void m_6075_() {
        baseTick();
    }

    /** One game tick of this entity, as the level runs it. */
    public void tick() {
        m_6075_();
    }

    public void m_8119_() {
        tick();
    }

    /** Entity's m_6088_ (the portal-cooldown step of a tick). */
    public void m_6088_() {
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean shouldDestroy() {
            return destroy;
        }

        public boolean m_146965_() {
            return shouldDestroy();
        }
    }

    /** Plays the sound at the entity's position in its level. */
    public void playSound(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
        if (level() != null) {
            // Always NEUTRAL and never muted; Minecraft uses the entity's getSoundSource() and
            // skips silent entities.
            level().playSound(null, getX(), getY(), getZ(), sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
        }
    }

    public void m_5496_(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
        playSound(sound, volume, pitch);
    }
}
