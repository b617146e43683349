// Stand-in for Minecraft's Entity: keeps the state that the mod sets and reads back.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private RemovalReason removalReason;
    private boolean invisible;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private boolean canUpdate = true;
    private int remainingFireTicks;
    private boolean inWorld;

    /** f_19864_ is the same flag under its other name; sync() joins the two. */
    public boolean hurtMarked;
    public boolean f_19864_;
    private boolean hurtMarkedSeen;
    public double fallDistance;
    public boolean noPhysics;
    public boolean isInPowderSnow;
    public boolean wasInPowderSnow;
    public boolean minorHorizontalCollision;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** Joins the fields that the game has under two names: the one written last wins. */
    public void sync() {
        if (hurtMarked != hurtMarkedSeen) {
            f_19864_ = hurtMarked;
        } else {
            hurtMarked = f_19864_;
        }
        hurtMarkedSeen = hurtMarked;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public String m_20149_() {
        return getStringUUID();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6034_(double x, double y, double z) {
        setPos(x, y, z);
    }

    public void moveTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public ChunkPos chunkPosition() {
        return new ChunkPos((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
    }

    public AABB getBoundingBox() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public double distanceToSqr(Vec3 point) {
        return position().distanceToSqr(point);
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position());
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return hurt(source, amount);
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

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    public void setSecondsOnFire(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public boolean canUpdate() {
        return canUpdate;
    }

    public void canUpdate(boolean value) {
        this.canUpdate = value;
    }

    public boolean isAddedToWorld() {
        return inWorld;
    }

    public void onAddedToWorld() {
        inWorld = true;
    }

    public void onRemovedFromWorld() {
        inWorld = false;
    }

    public void onRemovedFromLevel() {
        onRemovedFromWorld();
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void m_146870_() {
        discard();
    }

    public void remove(RemovalReason reason) {
        setRemoved(reason);
    }

    public void m_142687_(RemovalReason reason) {
        remove(reason);
    }

    public void setRemoved(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        if (level != null) {
            level.removeEntity(this);
        }
    }

    public void m_142467_(RemovalReason reason) {
        setRemoved(reason);
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public RemovalReason getRemovalReason() {
        return removalReason;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    /** One game tick of this entity, as the level runs it. */
    public void tick() {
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

        public boolean shouldSave() {
            return save;
        }
    }
}
