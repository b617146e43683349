// Stand-in for Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * Left unregistered; the game registers SMELTING as a recipe type.
     */
    RecipeType<SmeltingRecipe> SMELTING = simple(new ResourceLocation("smelting"));
    RecipeType<SmeltingRecipe> f_44108_ = SMELTING;

    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
        String name = id.toString();
        return new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
