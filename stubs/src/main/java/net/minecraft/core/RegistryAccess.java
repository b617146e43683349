// Stand-in for Minecraft's RegistryAccess: the registries by key, here the built-in ones.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    Frozen EMPTY = new Frozen() {
    };

    @SuppressWarnings("unchecked")
    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return (Registry<E>) BuiltInRegistries.of((ResourceKey<? extends Registry<Object>>) (ResourceKey<?>) key);
    }

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        return registryOrThrow(key);
    }

    @Override
    default <T> Registry<T> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return registryOrThrow(key);
    }

    /**
     * The root argument is ignored.
     */
    static Frozen m_206165_(Registry<? extends Registry<?>> root) {
        return EMPTY;
    }

    interface Frozen extends RegistryAccess {
    }
}
