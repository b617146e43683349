// Stand-in for Forge's LivingAttackEvent, with its static (EventBus 7) BUS.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public class LivingAttackEvent extends LivingEvent {
    public static final CancellableEventBus<LivingAttackEvent> BUS = CancellableEventBus.create(BusGroup.DEFAULT, LivingAttackEvent.class);
    private final DamageSource source;
    /**
     * No getters here; Forge exposes these through getSource and getAmount.
     */
    private final float amount;

    public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.source = source;
        this.amount = amount;
    }
}
