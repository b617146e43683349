/*
 * Dropped-item entity that refuses all damage and lets its own removal methods proceed only while
 * canRemoved finds a player next to it. canRemoved gates m_142687_, m_146870_ and destructive
 * m_142467_ calls, and m_8119_ clears a pending destructive f_146795_ while no player is near. On
 * the side where f_46443_ is set it also emits an occasional particle.
 */
package com.dalravan.forever_love_sword.entity;

import com.dalravan.forever_love_sword.util.ForeverUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ForeverLoveSwordItemEntity extends ItemEntity {
    public ForeverLoveSwordItemEntity(EntityType<? extends ItemEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // 宇宙效果粒子
        if (this.m_9236_().f_46443_) {
            spawnCosmicParticles();
        }
        // 附近没有玩家时清除销毁性的移除状态（区块卸载等不清除）
        if (!canRemoved() && this.f_146795_ != null && this.f_146795_.m_146965_()) this.f_146795_ = null;
    }

    @Override
    public void m_8097_() {
        super.m_8097_();
    }

    private void spawnCosmicParticles() {
        // One particle every 8 values of f_19797_, offset by up to 1 on x and z and 0 to 2 upward;
        // e.g. a random value of 0.75 shifts x by +0.5.
        if (this.f_19797_ % 8 == 0) {
            double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.0;
            double y = this.m_20186_() + this.f_19796_.m_188500_() * 2.0;
            double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.0;

            this.m_9236_().m_7106_(ParticleTypes.f_123810_, x, y, z, 0, 0, 0);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Always false, whatever the source or amount.
        return false;
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // The three removal paths pass while canRemoved is true; setRemoved also passes a reason
        // that does not destroy the entity, such as a chunk unload.
        if (canRemoved()) super.m_142687_(reason);
    }

    @Override
    public void m_142467_(RemovalReason reason) {
        // Reasons whose m_146965_ is false always pass; destructive ones need a nearby player.
        if (canRemoved() || !reason.m_146965_()) super.m_142467_(reason);
    }

    @Override
    public void m_146870_() {
        if (canRemoved()) super.m_146870_();
    }

    public boolean canRemoved() {
        // True only when findAllEntities, given this entity and 1.5, returns at least one Player;
        // an empty result gives false.
        for (Entity entity : ForeverUtils.getInstance().findAllEntities(this,1.5)) {
            if (entity instanceof Player) {
                return true;
            }
        }
        return false;
    }
}
