// Stand-in for Minecraft's Registry: entries by name, in registration order.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    T get(ResourceLocation id);

    ResourceLocation getKey(T value);

    Set<ResourceLocation> keySet();

    boolean containsKey(ResourceLocation id);

    /** The entry under that key as a holder; throws when it is absent. */
    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> id) {
        T value = get(id.location());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + key() + ": " + id);
        }
        return new Holder.Reference<>(id, value);
    }

    default Holder.Reference<T> m_246971_(ResourceKey<T> id) {
        return getHolderOrThrow(id);
    }
}
