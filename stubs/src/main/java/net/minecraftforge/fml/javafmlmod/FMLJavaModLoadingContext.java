// Stand-in for Forge's FMLJavaModLoadingContext: the mod's bus, one object in both its forms.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final BusGroup modBus;

    public FMLJavaModLoadingContext(String modId) {
        this.modBus = new BusGroup(modId);
        current = this;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modBus;
    }

    public BusGroup getModBusGroup() {
        return modBus;
    }
}
