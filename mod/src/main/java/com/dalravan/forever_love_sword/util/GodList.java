package com.dalravan.forever_love_sword.util;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class GodList {
    /**
     * UUIDs are held in memory only, so the set starts empty on each launch. Entries leave only
     * through removeGod.
     */
    private static final Set<UUID> god = new HashSet<>();

    public static boolean isGod(final Entity entity) {
        // A null entity is never a god.
        if (entity == null) return false;
        return god.contains(entity.getUUID());
    }

    public static void addGod(final Entity entity) {
        if (entity == null) return;
        god.add(entity.getUUID());
    }

    public static void removeGod(final Entity entity) {
        if (entity == null) return;
        god.remove(entity.getUUID());
    }
}
