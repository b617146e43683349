// Stand-in for Minecraft's EntityLookup: entities by id and by UUID; it is also the level's entity getter.
package net.minecraft.world.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class EntityLookup<T extends Entity> implements LevelEntityGetter<T> {
    public final Map<Integer, T> f_156807_ = new LinkedHashMap<>();
    public final Map<UUID, T> f_156808_ = new LinkedHashMap<>();

    public void add(T entity) {
        // A repeated UUID overwrites the entry here; the game logs a warning and skips the entity.
        f_156807_.put(entity.getId(), entity);
        f_156808_.put(entity.getUUID(), entity);
    }

    public void m_156814_(T entity) {
        add(entity);
    }

    public void remove(T entity) {
        f_156807_.remove(entity.getId(), entity);
        f_156808_.remove(entity.getUUID(), entity);
    }

    public void m_156822_(T entity) {
        remove(entity);
    }

    @Override
    public T get(int id) {
        return f_156807_.get(id);
    }

    @Override
    public T get(UUID id) {
        return f_156808_.get(id);
    }

    @Override
    public Iterable<T> getAll() {
        return new java.util.ArrayList<>(f_156807_.values());
    }
}
