/*
 * Declares a deferred creative-mode tab in the forever_love_sword namespace, titled with text
 * passed through ColorText.makeColour and using a stack of ModItems' sword as its icon.
 */
package com.dalravan.forever_love_sword.tab;

import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ForeverLoveSwordTab {

    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "forever_love_sword");

    public static final RegistryObject<CreativeModeTab> FOREVER = REGISTRY.register("forever",
            () -> CreativeModeTab.builder()
                    .title(Component.literal(ColorText.makeColour("永爱之刃")))
                    .icon(() -> new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()))
                    .displayItems((parameters, tabData) -> {
                        // Adds every entry held by ModItems.REGISTRY, so items registered there
                        // show up in the tab without changing this lambda.
                        ModItems.REGISTRY.getEntries().forEach(item -> tabData.accept(item.get()));
                    }).build());
}
