// Stand-in for the maker's loader (w_loader): its LivingAttackEvent.
package com.dalravan.w_loader.event.events;

import com.dalravan.w_loader.event.Event;

import net.minecraft.world.entity.Entity;

public class LivingAttackEvent extends Event {
    private final Entity entity;

    public LivingAttackEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
