// Stand-in for Minecraft's MeleeAttackGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/**
 * Has no canUse or tick, so it never attacks; Minecraft's chases and hits the target.
 */
public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    protected final double speedModifier;
    protected final boolean followingTargetEvenIfNotSeen;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followEvenIfNotSeen;
    }

    protected double getAttackReachSqr(LivingEntity target) {
        return f_25540_.m_20205_() * 2.0F * f_25540_.m_20205_() * 2.0F + target.m_20205_();
    }

    protected double m_6639_(LivingEntity target) {
        return getAttackReachSqr(target);
    }
}
