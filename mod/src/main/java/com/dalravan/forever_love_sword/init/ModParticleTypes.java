/*
 * Registers one simple particle type that carries no extra parameters; the true argument passed to
 * its constructor sets the type's limiter-override flag.
 */
package com.dalravan.forever_love_sword.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "forever_love_sword");
    public static final RegistryObject<SimpleParticleType> PURPLE_WHITE_BEAM = REGISTRY.register("purple_white_beam", () -> new SimpleParticleType(true));
}
