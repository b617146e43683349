/*
 * Defers creation of the single sword item to Forge's item registry under the forever_love_sword
 * namespace, so the register must be attached to the mod event bus.
 */
package com.dalravan.forever_love_sword.register;

import com.dalravan.forever_love_sword.item.ItemForeverLoveSword;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForeverItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,"forever_love_sword");
    /**
     * The supplier runs only at registration time; the item's id reuses this entry's key, and it
     * is fire resistant and stacks to one.
     */
    public static final RegistryObject<Item> FOREVER_LOVE_SWORD = REGISTRY.register("forever_love_sword", () -> new ItemForeverLoveSword(new Item.Properties().setId(REGISTRY.key("forever_love_sword")).fireResistant().stacksTo(1)));

}
