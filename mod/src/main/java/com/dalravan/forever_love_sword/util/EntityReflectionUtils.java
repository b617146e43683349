/*
 * Reads and writes the host's private entity and level fields by reflection: an entity's level,
 * id, UUID, level callback and removal reason, a server level's entity manager and a client
 * level's entity storage. Fields are looked up once by their SRG names and cached.
 */
package com.dalravan.forever_love_sword.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraft.world.level.entity.TransientEntitySectionManager;

/**
 * One shared instance serves every caller, and all accessors go through field(), so each Field is
 * looked up only once.
 */
public class EntityReflectionUtils {
    private static final EntityReflectionUtils INSTANCE = new EntityReflectionUtils();
    /**
     * Keys have the form owner class name, a dot, then the field name. The concurrent map lets
     * several threads share one cache.
     */
    private final Map<String, Field> fields = new ConcurrentHashMap<>();

    public static EntityReflectionUtils getInstance() {
        return INSTANCE;
    }

    private Field field(Class<?> owner, String name) {
        // When the lookup throws, computeIfAbsent records nothing, so a missing field fails again
        // on every later call instead of being cached.
        return fields.computeIfAbsent(owner.getName() + "." + name, k -> {
            try {
                // getDeclaredField sees only fields declared on owner itself, so owner must be the
                // declaring class, not a subclass.
                Field f = owner.getDeclaredField(name);
                // Access is opened once, before the Field is cached, so later get and set calls
                // reach private fields.
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException("No field " + k, e);
            }
        });
    }

    private Object get(Class<?> owner, String name, Object target) {
        try {
            // The checked exception is wrapped in an unchecked one, so callers need no handling.
            return field(owner, name).get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(Class<?> owner, String name, Object target, Object value) {
        try {
            field(owner, name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public Level getLevel(Entity entity) {
        // Entity.class is the owner for every entity subtype. The cached Field reads the value
        // from any subclass instance.
        return (Level) get(Entity.class, "f_19853_", entity);
    }

    @SuppressWarnings("unchecked")
    public PersistentEntitySectionManager<Entity> getEntityManager(ServerLevel level) {
        // The cast is unchecked: the generic type is not verified at runtime.
        return (PersistentEntitySectionManager<Entity>) get(ServerLevel.class, "f_143244_", level);
    }

    @SuppressWarnings("unchecked")
    public TransientEntitySectionManager<Entity> getEntityStorage(ClientLevel level) {
        return (TransientEntitySectionManager<Entity>) get(ClientLevel.class, "f_171631_", level);
    }

    public UUID getUUID(Entity entity) {
        return (UUID) get(Entity.class, "f_19820_", entity);
    }

    public int getId(Entity entity) {
        // The cast unboxes the value, so a null field value would throw NullPointerException.
        return (Integer) get(Entity.class, "f_19848_", entity);
    }

    /**
     * Shares the cache key of getLevelCallback, so both calls reuse one Field.
     */
    public void setLevelCallback(Entity entity, EntityInLevelCallback callback) {
        set(Entity.class, "f_146801_", entity, callback);
    }

    public EntityInLevelCallback getLevelCallback(Entity entity) {
        return (EntityInLevelCallback) get(Entity.class, "f_146801_", entity);
    }

    public void setRemovalReason(Entity entity, Entity.RemovalReason reason) {
        set(Entity.class, "f_146795_", entity, reason);
    }

    /** Tells the entity's level callback that it moved, as the host's setPos does. */
    public void executeLevelCallbackOnMove(Entity entity) {
        // A null callback field makes this throw NullPointerException.
        getLevelCallback(entity).m_142044_();
    }

    /** Entity.load (m_20258_) reached by reflection, so subclass overrides of the readable name still run. */
    public static void load(Entity entity, CompoundTag tag) {
        try {
            // Unlike fields, the method is looked up again on every call.
            Method load = Entity.class.getDeclaredMethod("m_20258_", CompoundTag.class);
            load.setAccessible(true);
            // Exceptions thrown inside load arrive as InvocationTargetException, a
            // ReflectiveOperationException, so they are also rethrown as IllegalStateException.
            load.invoke(entity, tag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load entity " + entity, e);
        }
    }
}
