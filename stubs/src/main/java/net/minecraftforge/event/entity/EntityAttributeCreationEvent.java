// Stand-in for Forge's EntityAttributeCreationEvent: the attributes of modded living entity types.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map;

    public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) {
        this.map = map;
    }

    /** Records the supplier; living entities of the type are then built with it. */
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        if (DefaultAttributes.hasSupplier(type) || map.containsKey(type)) {
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
        }
        map.put(type, supplier);
        DefaultAttributes.put(type, supplier);
    }
}
