package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.creativetab.ForeverLoveSwordTab;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTabs {
    /**
     * Uses the same mod id as ModSounds. The tab exists only once REGISTRY is registered.
     */
    public final static DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "forever_love_sword");
    /**
     * ForeverLoveSwordTab::new runs at registration, not when this class loads.
     */
    public final static RegistryObject<CreativeModeTab> MAIN_TAB = REGISTRY.register("forever_love_sword", ForeverLoveSwordTab::new);
}
