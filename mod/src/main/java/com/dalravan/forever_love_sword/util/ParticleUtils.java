/*
 * Spawns particles around an entity, but only when the entity's f_19853_ is a ServerLevel;
 * otherwise every method does nothing. Each method calls m_8767_ once per requested particle, with
 * a count of 1 and zero offsets, so the scatter comes from the computed position. Most methods
 * pick random points in a box built from m_20185_/m_20186_/m_20189_ and the sizes
 * m_20205_/m_20206_. The last method places points evenly on a circle instead. No state is shared:
 * each call makes its own Random.
 */
package com.dalravan.forever_love_sword.util;

import java.util.Random;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ParticleUtils {
    public static void spawnParticles(Entity entity, SimpleParticleType particleType) {
        // Defaults to 10 particles and a final m_8767_ argument of 1.
        spawnParticles(entity, particleType, 10);
    }

    public static void spawnParticles(Entity entity, SimpleParticleType particleType, int number) {
        // A number of zero or less skips the loop and spawns nothing.
        if (entity.f_19853_ instanceof ServerLevel serverLevel) {
            for (int k = 0; k < number; k++) {
                Random rand = new Random();
                // nextFloat() * 2w - w with w = m_20205_() gives a horizontal offset in [-w, w),
                // e.g. -0.6 to 0.6 for w = 0.6; the vertical offset lies in [0, m_20206_()).
                serverLevel.m_8767_(particleType,
                        entity.m_20185_() + rand.nextFloat() * entity.m_20205_() * 2 - entity.m_20205_(),
                        entity.m_20186_() + (rand.nextFloat() * entity.m_20206_()),
                        entity.m_20189_() + rand.nextFloat() * entity.m_20205_() * 2 - entity.m_20205_(),
                        1, 0, 0, 0, 1);
            }
        }
    }

    public static void spawnParticlesNoSpeed(Entity entity, SimpleParticleType particleType, int number) {
        if (entity.f_19853_ instanceof ServerLevel serverLevel) {
            for (int k = 0; k < number; k++) {
                Random rand = new Random();
                // Same placement as the overload above, but the final m_8767_ argument is 0
                // instead of 1.
                serverLevel.m_8767_(particleType,
                        entity.m_20185_() + rand.nextFloat() * entity.m_20205_() * 2 - entity.m_20205_(),
                        entity.m_20186_() + (rand.nextFloat() * entity.m_20206_()),
                        entity.m_20189_() + rand.nextFloat() * entity.m_20205_() * 2 - entity.m_20205_(),
                        1, 0, 0, 0, 0);
            }
        }
    }

    public static void spawnParticles(Entity entity, SimpleParticleType particleType, int number, double speed) {
        if (entity.f_19853_ instanceof ServerLevel serverLevel) {
            for (int k = 0; k < number; k++) {
                Random rand = new Random();
                serverLevel.m_8767_(particleType,
                        entity.m_20185_() + rand.nextFloat() * entity.m_20205_() * 2 - entity.m_20205_(),
                        entity.m_20186_() + (rand.nextFloat() * entity.m_20206_()),
                        entity.m_20189_() + rand.nextFloat() * entity.m_20205_() * 2 - entity.m_20205_(),
                        1, 0, 0, 0, speed);
            }
        }
    }

    /**
     * Accepts any ParticleOptions, not just SimpleParticleType.
     */
    public static void spawnParticles(Entity entity, ParticleOptions particleOptions, int number, double speed) {
        if (entity.f_19853_ instanceof ServerLevel serverLevel) {
            Random rand = new Random();
            for (int k = 0; k < number; k++) {
                // (nextDouble() - 0.5) * w keeps the horizontal spread within [-w/2, w/2), half
                // the width used by the SimpleParticleType overloads.
                serverLevel.m_8767_(particleOptions,
                        entity.m_20185_() + (rand.nextDouble() - 0.5) * entity.m_20205_(),
                        entity.m_20186_() + rand.nextDouble() * entity.m_20206_(),
                        entity.m_20189_() + (rand.nextDouble() - 0.5) * entity.m_20205_(),
                        1, 0, 0, 0, speed);
            }
        }
    }

    public static void spawnParticlesRadiusWithPI(Entity entity, SimpleParticleType particleType, int number, float speed) {
        if (entity.f_19853_ instanceof ServerLevel serverLevel) {
            Vec3 lookDirection = entity.m_20154_().m_82541_();
            double centerX = entity.m_20185_();
            // The circle sits one unit above m_20186_().
            double centerY = entity.m_20186_() + 1.0;
            double centerZ = entity.m_20189_();
            double radius = 5.0;
            for (int k = 0; k < number; k++) {
                // Angles are k/number of a full turn, so number = 4 gives 0, π/2, π and 3π/2, and
                // 2π is never repeated.
                double angle = (double) k / number * 2 * Math.PI;
                double xOffset = Math.cos(angle) * radius;
                double zOffset = Math.sin(angle) * radius;
                // Rotates (xOffset, zOffset) by the look vector's x and z parts. With (1, 0) the
                // circle is unchanged. The radius scales by the length of that horizontal part, so
                // a look vector with no horizontal part puts every particle at the centre.
                double particleX = centerX + xOffset * lookDirection.f_82479_ + zOffset * -lookDirection.f_82481_;
                double particleZ = centerZ + xOffset * lookDirection.f_82481_ + zOffset * lookDirection.f_82479_;
                serverLevel.m_8767_(particleType,
                        particleX,
                        centerY,
                        particleZ,
                        1, 0, 0, 0, speed);
            }
        }
    }
}
