package com.dalravan.forever_love_sword.register;

import com.dalravan.forever_love_sword.item.ItemForeverLoveSword;

import net.minecraft.world.item.Item;
import net.minecraftforge.fmllegacy.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ForeverItems {

    public static final DeferredRegister<Item> register = DeferredRegister.create(ForgeRegistries.ITEMS, "forever_love_sword");

    /**
     * This resolves only after item registration has run; get() fails before that.
     */
    public static final RegistryObject<Item> forever_love_sword = register.register("forever_love_sword", ItemForeverLoveSword::new);

}
