// Stand-in for Minecraft's Biome; its codec writes a biome holder as its registry id.
package net.minecraft.world.level.biome;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biome {
    /**
     * Reads an id as the holder of that biome. A biome that no data registered yet is registered
     * under the id, standing in for the game's built-in biome data.
     */
    public static final Codec<Holder<Biome>> CODEC = Codec.of(
            holder -> new JsonPrimitive(holder.unwrapKey().orElseThrow(() -> new IllegalArgumentException("Unregistered biome")).location().toString()),
            json -> {
                ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, new ResourceLocation(json.getAsString()));
                MappedRegistry<Biome> registry = BuiltInRegistries.of(Registries.BIOME);
                synchronized (registry) {
                    if (!registry.containsKey(key.location())) {
                        registry.register(key, new Biome());
                    }
                }
                return registry.getHolderOrThrow(key);
            });
    public static final Codec<Holder<Biome>> f_47431_ = CODEC;
}
