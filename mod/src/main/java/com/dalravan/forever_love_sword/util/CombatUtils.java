/*
 * Plays the visible part of a critical hit on a target: crit particles around it on the server
 * and the crit sound at its position, in the source's sound category (players' without one).
 */
package com.dalravan.forever_love_sword.util;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CombatUtils {
    public static void simulateCriticalHit(@Nullable LivingEntity source, Entity target) {
        if (target == null) return;
        if (EntityReflectionUtils.getInstance().getLevel(target) instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D,
                    target.m_20189_(), 15, target.m_20205_() * 0.5D, target.m_20206_() * 0.25D, target.m_20205_() * 0.5D, 0.2D);
            SoundSource category = source != null ? source.m_5720_() : SoundSource.PLAYERS;
            serverLevel.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_12313_, category, 1.0F, 1.0F);
        }
    }
}
