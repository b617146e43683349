// Stand-in for Minecraft's SynchedEntityData: the entity's synched values by id, with a dirty flag.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** The next free id for the class, counting on from its superclasses' ids. */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
            if (ID_COUNTS.containsKey(c)) {
                id = ID_COUNTS.get(c) + 1;
                break;
            }
        }
        // No upper bound is checked here, whereas the game throws IllegalArgumentException once an
        // id goes past 254.
        id = Math.max(id, ID_COUNTS.getOrDefault(owner, -1) + 1);
        ID_COUNTS.put(owner, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return defineId(owner, serializer);
    }

    public <T> void define(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.id())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.id() + " in " + entity.getClass());
        }
        values.put(key.id(), value);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        define(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id())) {
            throw new IllegalArgumentException("Unknown data id " + key.id() + " in " + entity.getClass());
        }
        return (T) values.get(key.id());
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return get(key);
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        if (!Objects.equals(values.get(key.id()), value)) {
            values.put(key.id(), value);
            // No entity callback runs on a change here, whereas the game also notifies the entity
            // that this value was updated.
            dirty = true;
        }
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        set(key, value);
    }
}
