// Stand-in for Forge's FMLClientSetupEvent: queued work runs on the spot, as the main thread would run it.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class FMLClientSetupEvent extends Event {
    public static EventBus<FMLClientSetupEvent> getBus(BusGroup group) {
        return EventBus.create(group, FMLClientSetupEvent.class);
    }

    public void enqueueWork(Runnable work) {
        work.run();
    }
}
