// Stand-in for the maker's loader (w_loader): fired when a living entity's health is set; the value may be replaced.
package com.dalravan.w_loader.event.events;

import com.dalravan.w_loader.event.Event;

import net.minecraft.world.entity.LivingEntity;

public class LivingSetHealthEvent extends Event {
    private final LivingEntity entity;
    private float value;

    public LivingSetHealthEvent(LivingEntity entity, float value) {
        this.entity = entity;
        this.value = value;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
