/*
 * Runs the oath table's JEI plugin through JeiRegistrations and checks what it registers: the
 * category and its recipe type, the single recipe loaded from StarshineOathTableTest.RECIPE, the
 * table as catalyst, the transfer handler, and the slot layout built for that recipe.
 */
package com.dalravan.forever_love_sword.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dalravan.forever_love_sword.common.menu.StarshineOathTableMenu;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.init.ModMenuTypes;
import com.dalravan.forever_love_sword.jei.StarshineOathTableJeiPlugin;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiRegistrations;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class StarshineOathTableJeiTest {
    @Test
    @SuppressWarnings("unchecked")
    void pluginRegistersTheTableCategoryAndLaysRecipesOnTheGrid() throws Exception {
        Launcher.forge();
        // The recipe goes into the manager of the client level f_91073_ before the plugin runs, so
        // exactly one recipe is listed.
        StarshineOathTableTest.loadRecipe(Minecraft.getInstance().f_91073_);
        JeiRegistrations jei = JeiRegistrations.run(new StarshineOathTableJeiPlugin());

        IRecipeCategory<StarshineOathTableRecipe> category = (IRecipeCategory<StarshineOathTableRecipe>) jei.categories.get(0);
        assertSame(StarshineOathTableRecipeCategory.RECIPE_TYPE, category.getRecipeType());
        List<Object> recipes = jei.recipes.get(category.getRecipeType());
        assertEquals(1, recipes.size());
        assertSame(ModItems.STARSHINE_OATH_TABLE.get(), jei.catalysts.get(category.getRecipeType()).get(0).getItem());
        // The handler's numbers fit the menu's 118 slots: 81 from index 0 and 36 from index 82,
        // with index 81 being the result slot used in StarshineOathTableTest.
        assertEquals(new JeiRegistrations.TransferHandler(StarshineOathTableMenu.class, ModMenuTypes.STARSHINE_OATH_TABLE_MENU.get(),
                category.getRecipeType(), 0, 81, 82, 36), jei.transferHandlers.get(0));

        List<JeiRegistrations.Slot> slots = JeiRegistrations.layout(category, (StarshineOathTableRecipe) recipes.get(0));
        // 82 slots, the last one at index 81 being the output. The one-row pattern AB lands at
        // indexes 0 and 1, and index 9 holds nothing.
        assertEquals(82, slots.size());
        assertSame(ModItems.DISPLAY_STAND.get(), slots.get(0).stacks().get(0).getItem());
        assertSame(ModItems.WATER_BUCKET.get(), slots.get(1).stacks().get(0).getItem());
        // The water bucket's slot is expected at x 30, y 27 in the category's layout.
        assertEquals(List.of(30, 27), List.of(slots.get(1).x(), slots.get(1).y()));
        assertTrue(slots.get(9).stacks().isEmpty());
        JeiRegistrations.Slot result = slots.get(81);
        assertEquals(RecipeIngredientRole.OUTPUT, result.role());
        assertSame(ModItems.FOREVER_LOVE_SWORD.get(), result.stacks().get(0).getItem());
    }
}
