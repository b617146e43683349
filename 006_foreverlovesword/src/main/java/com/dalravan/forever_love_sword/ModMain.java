package com.dalravan.forever_love_sword;

import com.mojang.logging.LogUtils;
import com.dalravan.forever_love_sword.register.ForeverItems;
import com.dalravan.forever_love_sword.tab.ForeverLoveSwordTab;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(ModMain.MODID)
public final class ModMain {
    // 在你的项目中定义并使用统一的 mod id 字符串
    public static final String MODID = "forever_love_sword";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Both registers are attached to the mod bus group while the mod is being constructed, which
     * is where their entries get registered.
     */
    public ModMain(FMLJavaModLoadingContext context) {
        BusGroup modBusGroup = context.getModBusGroup();

        // Register the commonSetup method for modloading
        FMLCommonSetupEvent.getBus(modBusGroup).addListener(this::commonSetup);

        // The item register must stay attached here, or the sword never exists in game.
        ForeverItems.register.register(modBusGroup);
        ForeverLoveSwordTab.REGISTRY.register(modBusGroup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {

    }

}
