// Stand-in for Forge's FMLCommonSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * There is no enqueueWork here, which Forge's setup event offers.
 */
public class FMLCommonSetupEvent extends Event {
    public static EventBus<FMLCommonSetupEvent> getBus(BusGroup group) {
        return EventBus.create(group, FMLCommonSetupEvent.class);
    }
}
