// Stand-in for Minecraft's HolderLookup.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    /**
     * Minecraft's lookup gives an Optional registry lookup, not the Registry itself.
     */
    interface Provider {
        <T> Registry<T> lookup(ResourceKey<? extends Registry<? extends T>> key);
    }
}
