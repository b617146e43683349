package com.dalravan.forever_love_sword.util;

import com.dalravan.forever_love_sword.init.ModItems;

import java.lang.reflect.Method;
import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ForeverUtils {
    /**
     * Null and non-living entities are ignored, and players carrying the sword are left untouched.
     * An EnderDragon whose exact class is EnderDragon is set to zero health and the DYING phase,
     * then returned, so it plays its own death. Subclasses fall through to plain removal.
     */
    public static void killEntity(final Entity e) {
        if (e == null) return;
        if (e instanceof final LivingEntity living) {
            if (living instanceof final Player player) {
                if (player.getInventory().contains(new ItemStack(ModItems.itemForeverLoveSword))) {
                    return;
                }
            }
            // Particles are sent before the entity is moved or removed.
            spawnParticles(living, ParticleTypes.POOF, 10, 0.02);
            if (living instanceof final EnderDragon dragon) {
                if (!(dragon.isDeadOrDying()) && dragon.getClass() == EnderDragon.class) {
                    dragon.setHealth(0);
                    dragon.getPhaseManager().setPhase(EnderDragonPhase.DYING);
                    return;
                }
            }
            if (!living.level().isClientSide()) {
                try {
                    // getDeclaredMethod searches only the runtime class itself, not its
                    // superclasses. When no match exists, the exception is swallowed and no loot
                    // drops.
                    final Method method = living.getClass().getDeclaredMethod("dropAllDeathLoot", ServerLevel.class, DamageSource.class);
                    method.setAccessible(true);
                    method.invoke(living, (ServerLevel) living.level(), living.level().damageSources().fellOutOfWorld());
                } catch (Exception ex) {
                }
            }
            living.setDiscardFriction(true);
            living.setTicksFrozen(999999);
            living.setAirSupply(0);
            // The entity is moved far out of the world before it is discarded.
            living.teleportTo(999999, 999999, 999999);
            living.wasInPowderSnow = false;
            living.remove(Entity.RemovalReason.DISCARDED);
            living.setPose(Pose.DYING);
            living.getActiveEffects().clear();
            living.discard();
            living.setRemoved(Entity.RemovalReason.DISCARDED);
        }
    }

    public static void spawnParticles(final Entity thisEntity, final SimpleParticleType particle, final int number, final double speed) {
        if (thisEntity.level() instanceof final ServerLevel serverLevel) {
            for (int i = 0; i < number; ++i) {
                final Random rand = new Random();
                // Each particle lands within ±bounding width of the centre on x and z, and between
                // the feet and the top on y. For example, a width of 0.6 gives x offsets in [-0.6,
                // 0.6).
                serverLevel.sendParticles(particle, thisEntity.getX() + (rand.nextFloat()) * thisEntity.getBbWidth()
                                * 2.0F - thisEntity.getBbWidth(),
                        thisEntity.getY() + (rand.nextFloat()) * thisEntity.getBbHeight(), thisEntity.getZ() + (rand.nextFloat())
                                * thisEntity.getBbWidth() * 2.0F - thisEntity.getBbWidth(),
                        1, 0, 0, 0, speed);
            }
        }
    }
}
