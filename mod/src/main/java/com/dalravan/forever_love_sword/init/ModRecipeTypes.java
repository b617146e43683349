/*
 * Registers the recipe type used to look up Starshine Oath Table recipes; register attaches it to
 * the mod event bus.
 */
package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.recipe.StarshineOathTableRecipe;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipeTypes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "forever_love_sword");

    /**
     * RecipeType.simple uses the location it is given only as the text its toString returns; the
     * registry id comes from the register call.
     */
    public static final RegistryObject<RecipeType<StarshineOathTableRecipe>> STARSHINE_OATH_TABLE_TYPE = RECIPE_TYPES.register("starshine_oath_table", () -> RecipeType.simple(ResourceUtil.createInstance("starshine_oath_table")));

    public static void register(IEventBus eventBus) {
        RECIPE_TYPES.register(eventBus);
    }
}
