package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.tab.ForeverLoveSwordTab;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTabs {
    /**
     * Uses the same mod id as ModSounds. The tab exists only once REGISTRY is registered.
     */
    public final static DeferredRegister<CreativeModeTab> REGISTRY = ForeverLoveSwordTab.REGISTRY;
    /**
     * The tab's builder runs at registration, not when this class loads.
     */
    public final static RegistryObject<CreativeModeTab> MAIN_TAB = ForeverLoveSwordTab.FOREVER;
}
