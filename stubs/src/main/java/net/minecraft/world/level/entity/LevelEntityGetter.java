// Stand-in for Minecraft's LevelEntityGetter.
package net.minecraft.world.level.entity;

import java.util.UUID;

public interface LevelEntityGetter<T> {
    T get(int id);

    T get(UUID id);

    Iterable<T> getAll();

    default T m_142597_(int id) {
        return get(id);
    }

    default Iterable<T> m_142273_() {
        return getAll();
    }
}
