// Stand-in for Forge's LivingHurtEvent, with its static (EventBus 7) BUS.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public class LivingHurtEvent extends LivingEvent {
    public static final CancellableEventBus<LivingHurtEvent> BUS = CancellableEventBus.create(BusGroup.DEFAULT, LivingHurtEvent.class);
    private final DamageSource source;
    private float amount;

    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.source = source;
        this.amount = amount;
    }

    /**
     * Only getAmount is offered, unlike Forge's event, which also has getSource and setAmount.
     */
    public float getAmount() {
        return amount;
    }
}
