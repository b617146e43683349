// Stand-in for Minecraft's MappedRegistry; it is also the Forge registry of its kind.
package net.minecraft.core;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Adds an entry; a second entry under one id is refused, as the game refuses it. */
    public synchronized T register(ResourceKey<T> id, T value) {
        // Nothing is ever frozen here, so registration works at any time and returns the value;
        // Minecraft throws on a frozen registry and returns a holder.
        if (byId.containsKey(id.location())) {
            throw new IllegalStateException("Duplicate registration " + id.location() + " in " + key.location());
        }
        byId.put(id.location(), value);
        byValue.put(value, id.location());
        return value;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public ResourceKey<Registry<T>> getRegistryKey() {
        return ResourceKey.createRegistryKey(key.location());
    }

    @Override
    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public T getValue(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public Collection<T> getValues() {
        return Collections.unmodifiableCollection(byId.values());
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public Iterator<T> iterator() {
        return getValues().iterator();
    }
}
