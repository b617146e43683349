/*
 * Registers the serializer that reads and writes Starshine Oath Table recipes, using the same id
 * as its recipe type in ModRecipeTypes; recipe JSON names it by that id, and register must attach
 * the deferred register to the mod event bus before registration runs.
 */
package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.recipe.StarshineOathTableRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "forever_love_sword");

    public static final RegistryObject<RecipeSerializer<StarshineOathTableRecipe>> STARSHINE_OATH_TABLE = RECIPE_SERIALIZERS.register("starshine_oath_table", StarshineOathTableRecipe.Serializer::new);

    public static void register(IEventBus eventBus) {
        RECIPE_SERIALIZERS.register(eventBus);
    }
}
