// Stand-in for the maker's loader (w_loader): its item and entity registries, over the game's registries.
package com.dalravan.w_loader.registry;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class Registries<T> {
    public static final Registries<Item> ITEMS = new Registries<>(net.minecraft.core.registries.Registries.ITEM);
    public static final Registries<EntityType<?>> ENTITIES = new Registries<>(net.minecraft.core.registries.Registries.ENTITY_TYPE);

    private final ResourceKey<? extends Registry<T>> registryKey;

    private Registries(ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<T> key(String id) {
        return ResourceKey.create(registryKey, new ResourceLocation(id));
    }

    /** Makes the entry now and puts it into the game's registry; a second entry under one id is refused. */
    public T register(String id, Supplier<? extends T> supplier) {
        MappedRegistry<T> registry = BuiltInRegistries.of(registryKey);
        return registry.register(key(id), supplier.get());
    }

    public Optional<T> get(String id) {
        return Optional.ofNullable(BuiltInRegistries.of(registryKey).get(new ResourceLocation(id)));
    }
}
