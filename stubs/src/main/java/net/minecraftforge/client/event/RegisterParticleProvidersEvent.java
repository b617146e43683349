// Stand-in for Forge's RegisterParticleProvidersEvent: a provider per particle type, made with the type's sprites.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
    public static final ResourceLocation PARTICLE_ATLAS = new ResourceLocation("textures/atlas/particles.png");
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>();

    /** The sprites are those that the particle's description (assets/<ns>/particles/<id>.json) lists. */
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        // Sprites are resolved here from the particle description, and a missing description
        // throws; Forge's event hands the registration to the particle engine, which fills the
        // sprites during resource reload.
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        JsonElement description = MinecraftServer.readJson("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json");
        if (description == null) {
            throw new IllegalStateException("Missing particle description for " + id);
        }
        List<ResourceLocation> textures = new ArrayList<>();
        for (JsonElement texture : description.getAsJsonObject().getAsJsonArray("textures")) {
            ResourceLocation name = new ResourceLocation(texture.getAsString());
            textures.add(new ResourceLocation(name.getNamespace(), "particle/" + name.getPath()));
        }
        providers.put(type, registration.m_107419_((age, lifetime) ->
                Minecraft.getInstance().m_91258_(PARTICLE_ATLAS).apply(textures.get(age * (textures.size() - 1) / lifetime))));
    }
}
