// Stand-in for Minecraft's Projectile: owner, shooting and hit dispatch.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Projectile extends Entity {
    private Entity owner;

    public Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    public void m_5602_(Entity owner) {
        setOwner(owner);
    }

    public Entity getOwner() {
        return owner;
    }

    public Entity m_19749_() {
        return getOwner();
    }

    /**
     * The inaccuracy argument is ignored and the facing is not set, so there is no random spread
     * as the game adds.
     */
    public void shoot(double x, double y, double z, float speed, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z);
        double len = dir.length();
        if (len > 0) {
            dir = dir.scale(speed / len);
        }
        m_20256_(dir);
    }

    public void m_6686_(double x, double y, double z, float speed, float inaccuracy) {
        shoot(x, y, z, speed, inaccuracy);
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        float x = -(float) Math.sin(Math.toRadians(yRot)) * (float) Math.cos(Math.toRadians(xRot));
        float y = -(float) Math.sin(Math.toRadians(xRot + roll));
        float z = (float) Math.cos(Math.toRadians(yRot)) * (float) Math.cos(Math.toRadians(xRot));
        m_6686_(x, y, z, speed, inaccuracy);
        // The shooter's vertical motion is always dropped here, while the game adds it when the
        // shooter is not on the ground.
        m_20256_(m_20184_().add(shooter.m_20184_().x, 0.0, shooter.m_20184_().z));
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        shootFromRotation(shooter, xRot, yRot, roll, speed, inaccuracy);
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult e) {
            m_5790_(e);
        } else if (result instanceof BlockHitResult b) {
            m_8060_(b);
        }
    }

    public void m_6532_(HitResult result) {
        onHit(result);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void m_5790_(EntityHitResult result) {
        onHitEntity(result);
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
        onHitBlock(result);
    }
}
