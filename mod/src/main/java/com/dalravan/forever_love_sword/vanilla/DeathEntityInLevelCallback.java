/*
 * Entity-in-level callback tied to one entity, its section and its server level. When the removal
 * hook fires, whatever the reason, it takes the entity out of the level's entity manager through
 * EntityReflectionUtils; the other hook does nothing.
 */
package com.dalravan.forever_love_sword.vanilla;

import com.dalravan.forever_love_sword.util.EntityReflectionUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.entity.EntitySection;

import org.jetbrains.annotations.NotNull;

public class DeathEntityInLevelCallback implements EntityInLevelCallback {
    private final EntitySection<Entity> entitySection;
    private final Entity target;
    private final ServerLevel serverLevel;

    public DeathEntityInLevelCallback(EntitySection<Entity> entitySection, Entity target, ServerLevel serverLevel) {
        this.entitySection = entitySection;
        this.target = target;
        this.serverLevel = serverLevel;
    }

    @Override
    public void m_142044_() {

    }

    @Override
    public void m_142472_(Entity.@NotNull RemovalReason removalReason) {
        // The target leaves its section, whether or not it was still there, and then the manager.
        // The manager is fetched anew for each of the four steps. The last step drops the target's
        // UUID from the manager's f_157491_ collection.
        this.entitySection.m_188355_(target);
        EntityReflectionUtils.getInstance().getEntityManager(serverLevel).m_157570_(target);
        EntityReflectionUtils.getInstance().getEntityManager(serverLevel).m_157580_(target);
        EntityReflectionUtils.getInstance().getEntityManager(serverLevel).f_157492_.m_141986_(target);
        EntityReflectionUtils.getInstance().getEntityManager(serverLevel).f_157491_.remove(EntityReflectionUtils.getInstance().getUUID(target));
    }


}
