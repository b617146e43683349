// Stand-in for Forge's LivingEvent and its tick events (LivingTickEvent is the newer name of LivingUpdateEvent).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
    private final LivingEntity livingEntity;

    public LivingEvent(LivingEntity entity) {
        super(entity);
        this.livingEntity = entity;
    }

    @Override
    public LivingEntity getEntity() {
        return livingEntity;
    }

    public LivingEntity getEntityLiving() {
        return livingEntity;
    }

    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(LivingEntity entity) {
            super(entity);
        }
    }

    /**
     * Here a subclass of LivingUpdateEvent; in Forge LivingTickEvent extends LivingEvent directly.
     */
    public static class LivingTickEvent extends LivingUpdateEvent {
        public LivingTickEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
