// Stand-in for Minecraft's BuiltInRegistries: one registry per kind, made on first use.
package net.minecraft.core.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    private static final Map<ResourceLocation, MappedRegistry<?>> ALL = new LinkedHashMap<>();

    public static final MappedRegistry<Item> ITEM = of(Registries.ITEM);

    @SuppressWarnings("unchecked")
    public static synchronized <T> MappedRegistry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) ALL.computeIfAbsent(key.location(), k -> new MappedRegistry<>(key));
    }

    public static synchronized Collection<MappedRegistry<?>> all() {
        return Collections.unmodifiableCollection(new java.util.ArrayList<>(ALL.values()));
    }
}
