// Stand-in for Minecraft's AbstractArrow: flies along its motion and reports the first entity or block it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private int knockback;
    private boolean critArrow;

    public AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public void setBaseDamage(double damage) {
        this.baseDamage = damage;
    }

    public void m_36781_(double damage) {
        setBaseDamage(damage);
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    public double m_36789_() {
        return getBaseDamage();
    }

    public void setKnockback(int knockback) {
        this.knockback = knockback;
    }

    public void m_36735_(int knockback) {
        setKnockback(knockback);
    }

    public void setCritArrow(boolean crit) {
        this.critArrow = crit;
    }

    public void m_36762_(boolean crit) {
        setCritArrow(crit);
    }

    /** One step: the first living entity (not the owner) on the way is hit; while not removed, a non-air block, else the arrow moves on. */
    @Override
    public void tick() {
        super.tick();
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 to = from.add(motion);
        AABB path = new AABB(from, to).inflate(0.25);
        Entity hit = null;
        double best = Double.MAX_VALUE;
        for (Entity e : level().getEntitiesOfClass(Entity.class, path, e -> e instanceof LivingEntity && e != m_19749_() && e.isAlive())) {
            if (e.getBoundingBox().intersects(path)) {
                double d = e.m_20238_(from);
                if (d < best) {
                    best = d;
                    hit = e;
                }
            }
        }
        if (hit != null) {
            m_6532_(new EntityHitResult(hit));
            if (isRemoved()) {
                return;
            }
        }
        int steps = Math.max(1, (int) Math.ceil(motion.length() * 2));
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.add(motion.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (!level().getBlockState(pos).isAir()) {
                // The face is always UP in this stub, while the game's arrow reports the face its
                // ray actually struck.
                m_6532_(new BlockHitResult(p, Direction.UP, pos, false));
                return;
            }
        }
        // The motion is never changed, so this stub's arrow flies straight at one speed; the
        // game's arrow slows by drag and falls by gravity each tick.
        m_6034_(to.x, to.y, to.z);
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
