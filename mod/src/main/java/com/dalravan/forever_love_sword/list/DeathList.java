/*
 * Keeps static, process-wide marks on entities: one set by UUID, one by exact runtime class, and a
 * separate UUID set for the health-zero flag. The add methods only insert, and nothing in the
 * class removes an entry, so a mark lasts as long as the loaded class. Adds ignore null arguments,
 * and checks report null as unmarked.
 */
package com.dalravan.forever_love_sword.list;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class DeathList {
    private static final Set<UUID> UUID_HASH_SET = new HashSet<>();
    private static final Set<UUID> HEALTH_HASH_SET = new HashSet<>();
    private static final Set<Class<?>> CLASS_HASH_SET = new HashSet<>();

    public static boolean isDeath(Entity entity) {
        if (entity == null) {
            return false;
        }
        // Either a UUID mark or a class mark counts here; isDeathClass gives the same answer with
        // the two checks swapped.
        return UUID_HASH_SET.contains(entity.m_20148_()) || CLASS_HASH_SET.contains(entity.getClass());
    }

    public static boolean isDeath(UUID uuid) {
        if (uuid == null) {
            return false;
        }
        // Only the UUID set is checked, because a bare UUID carries no class to compare.
        return UUID_HASH_SET.contains(uuid);
    }

    public static void addDeath(Entity entity) {
        if (entity == null) {
            return;
        }
        UUID_HASH_SET.add(entity.m_20148_());
    }

    public static boolean isHealth0(Entity entity) {
        if (entity == null) {
            return false;
        }
        return HEALTH_HASH_SET.contains(entity.m_20148_());
    }

    public static void addHealth0(Entity entity) {
        if (entity == null) {
            return;
        }
        HEALTH_HASH_SET.add(entity.m_20148_());
    }


    public static boolean isDeathClass(Entity entity) {
        if (entity == null) {
            return false;
        }
        return CLASS_HASH_SET.contains(entity.getClass()) || UUID_HASH_SET.contains(entity.m_20148_());
    }

    public static void addDeathClass(Entity entity) {
        if (entity == null) {
            return;
        }
        // The exact runtime class is stored, so every other entity of that class then checks true,
        // while an instance of a subclass does not match contains(getClass()).
        CLASS_HASH_SET.add(entity.getClass());
    }


}
