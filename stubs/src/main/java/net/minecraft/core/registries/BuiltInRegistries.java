// Stand-in for Minecraft's BuiltInRegistries: one registry per kind, made on first use.
package net.minecraft.core.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public class BuiltInRegistries {
    private static final Map<ResourceLocation, MappedRegistry<?>> ALL = new LinkedHashMap<>();

    /**
     * A plain registry here, so unknown ids give null; Minecraft's item and block registries
     * default to air, and its fluid registry to empty.
     */
    public static final MappedRegistry<Item> ITEM = of(Registries.ITEM);
    public static final MappedRegistry<Item> f_257033_ = ITEM;
    public static final MappedRegistry<Block> BLOCK = of(Registries.BLOCK);
    public static final MappedRegistry<Fluid> FLUID = of(Registries.FLUID);
    /** The registry of registries: one entry per registry kind made so far. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Registry<? extends Registry<?>> f_257047_ = (Registry) of(ResourceKey.createRegistryKey(new ResourceLocation("root")));

    /**
     * Any new key gets an empty registry, never added to the root registry as Minecraft adds each
     * of its own.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> MappedRegistry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) ALL.computeIfAbsent(key.location(), k -> new MappedRegistry<>(key));
    }

    /** Writes an entry as its id and reads it back from the registry of that key. */
    public static <T> Codec<T> byNameCodec(ResourceKey<? extends Registry<T>> key) {
        return Codec.of(value -> {
            ResourceLocation id = of(key).getKey(value);
            if (id == null) {
                throw new IllegalArgumentException("Unknown registry element in " + key.location() + ": " + value);
            }
            return new JsonPrimitive(id.toString());
        }, json -> {
            T value = of(key).get(new ResourceLocation(json.getAsString()));
            if (value == null) {
                throw new IllegalArgumentException("Unknown registry key in " + key.location() + ": " + json.getAsString());
            }
            return value;
        });
    }

    public static synchronized Collection<MappedRegistry<?>> all() {
        return Collections.unmodifiableCollection(new java.util.ArrayList<>(ALL.values()));
    }
}
