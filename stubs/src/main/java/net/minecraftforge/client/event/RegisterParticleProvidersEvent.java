// Stand-in for Forge's RegisterParticleProvidersEvent: a provider per particle type, made with the type's sprites.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
    public static final ResourceLocation PARTICLE_ATLAS = new ResourceLocation("textures/atlas/particles.png");
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>();

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        ResourceLocation texture = new ResourceLocation(id.getNamespace(), "particle/" + id.getPath());
        providers.put(type, registration.m_107419_(new SpriteSet() {
            public TextureAtlasSprite m_5819_(int age, int lifetime) {
                return Minecraft.getInstance().m_91258_(PARTICLE_ATLAS).apply(texture);
            }

            public TextureAtlasSprite m_213979_(RandomSource random) {
                return m_5819_(0, 1);
            }
        }));
    }

}
