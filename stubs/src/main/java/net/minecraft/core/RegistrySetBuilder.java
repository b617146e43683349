// Stand-in for Minecraft's RegistrySetBuilder: entries that bootstrap functions add on top of a provider.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistrySetBuilder {
    private final Map<ResourceLocation, RegistryBootstrap<?>> entries = new LinkedHashMap<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.put(key.location(), bootstrap);
        return this;
    }

    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        return add(key, bootstrap);
    }

    /** A provider whose registries hold the original entries plus the bootstrapped ones. */
    public HolderLookup.Provider buildPatch(RegistryAccess access, HolderLookup.Provider original) {
        Map<ResourceLocation, MappedRegistry<?>> patched = new LinkedHashMap<>();
        return new HolderLookup.Provider() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public <T> Registry<T> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                RegistryBootstrap<T> bootstrap = (RegistryBootstrap<T>) entries.get(key.location());
                if (bootstrap == null) {
                    return original.lookup(key);
                }
                // A bootstrap runs only on the first lookup of its key, and then once; Minecraft
                // runs every bootstrap inside buildPatch.
                return (Registry<T>) patched.computeIfAbsent(key.location(), k -> {
                    MappedRegistry<T> reg = new MappedRegistry<>((ResourceKey) key);
                    Registry<T> base = original.lookup(key);
                    for (ResourceLocation id : base.keySet()) {
                        reg.register(ResourceKey.create((ResourceKey) key, id), base.get(id));
                    }
                    bootstrap.run((k2, v) -> {
                        reg.register(k2, v);
                        return new Holder.Reference<>(k2, v);
                    });
                    return reg;
                });
            }
        };
    }

    public HolderLookup.Provider m_254929_(RegistryAccess access, HolderLookup.Provider original) {
        return buildPatch(access, original);
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstapContext<T> context);
    }
}
