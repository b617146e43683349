package com.dalravan.forever_love_sword;

import com.mojang.logging.LogUtils;
import com.dalravan.forever_love_sword.event.VanillaEvent;
import com.dalravan.forever_love_sword.init.ModBlockEntities;
import com.dalravan.forever_love_sword.init.ModBlocks;
import com.dalravan.forever_love_sword.init.ModClient;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModFluids;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.init.ModMenuTypes;
import com.dalravan.forever_love_sword.init.ModParticleTypes;
import com.dalravan.forever_love_sword.init.ModRecipeSerializers;
import com.dalravan.forever_love_sword.init.ModRecipeTypes;
import com.dalravan.forever_love_sword.init.ModSounds;
import com.dalravan.forever_love_sword.init.ModTabs;
import com.dalravan.forever_love_sword.init.ModWorldGen;
import com.dalravan.forever_love_sword.network.util.NetworkHandler;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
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

        FMLClientSetupEvent.getBus(modBusGroup).addListener(ModClient::init);

        // The item register must stay attached here, or the sword never exists in game.
        ModItems.REGISTRY.register(modBusGroup);
        ModBlocks.BLOCKS.register(modBusGroup);
        ModBlockEntities.register(modBusGroup);
        ModEntities.REGISTRY.register(modBusGroup);
        ModFluids.FLUID_TYPES.register(modBusGroup);
        ModFluids.FLUIDS.register(modBusGroup);
        ModMenuTypes.register(modBusGroup);
        ModParticleTypes.REGISTRY.register(modBusGroup);
        ModRecipeSerializers.register(modBusGroup);
        ModRecipeTypes.register(modBusGroup);
        ModSounds.REGISTRY.register(modBusGroup);
        ModTabs.REGISTRY.register(modBusGroup);
        ModWorldGen.register(modBusGroup);
        VanillaEvent.register();
        NetworkHandler.register();
    }

    private void commonSetup(FMLCommonSetupEvent event) {

    }

}
