/*
 * Hooks the Starshine Oath Table into JEI by registering one recipe category, filling it with the
 * recipes of the mod's table recipe type, linking the table menu for item transfer and showing the
 * table block as the catalyst. Every registration here uses
 * StarshineOathTableRecipeCategory.RECIPE_TYPE, so the recipes, transfer handler and catalyst all
 * attach to the category that registerCategories adds.
 */
package com.dalravan.forever_love_sword.jei;

import com.dalravan.forever_love_sword.common.menu.StarshineOathTableMenu;
import com.dalravan.forever_love_sword.init.ModBlocks;
import com.dalravan.forever_love_sword.init.ModMenuTypes;
import com.dalravan.forever_love_sword.init.ModRecipeTypes;
import com.dalravan.forever_love_sword.recipe.StarshineOathTableRecipe;
import com.dalravan.forever_love_sword.recipe.StarshineOathTableRecipeCategory;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * JEI finds and creates the plugin through this annotation, then calls the register methods below
 * on it.
 */
@JeiPlugin
public class StarshineOathTableJeiPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        return ResourceUtil.createInstanceNoNamespace("starshine_oath_table");
    }

    /**
     * 注册配方类别
     *
     * @param registration 配方类别注册表
     */
    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new StarshineOathTableRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    /**
     * 注册配方
     *
     * @param registration 配方注册表
     */
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The recipe list is read once, when JEI calls this method, by asking the chain starting
        // at Minecraft.m_91087_() for every recipe of the mod's table type.
        List<StarshineOathTableRecipe> recipes = Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(
                ModRecipeTypes.STARSHINE_OATH_TABLE_TYPE.get()
        );
        // The recipes are added under the same RECIPE_TYPE that the category returns from
        // getRecipeType, which is how JEI pairs them with that category.
        registration.addRecipes(StarshineOathTableRecipeCategory.RECIPE_TYPE, recipes);
    }

    /**
     * 注册物品转移
     *
     * @param registration 物品转移注册
     */
    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {

        // In JEI's argument order, menu slots 0 to 80 (81 slots, the 9×9 grid that setRecipe lays
        // out) receive the recipe inputs, and slots 82 to 117 (36 slots) are searched for items;
        // slot 81 falls in neither range.
        registration.addRecipeTransferHandler(
                StarshineOathTableMenu.class,
                ModMenuTypes.STARSHINE_OATH_TABLE_MENU.get(),
                StarshineOathTableRecipeCategory.RECIPE_TYPE,
                0,
                81,
                82,
                36
        );
    }

    /**
     * 注册配方目录
     *
     * @param registration 注册
     */
    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(
                new ItemStack(ModBlocks.STARSHINE_OATH_TABLE.get()),
                StarshineOathTableRecipeCategory.RECIPE_TYPE
        );
    }

    /**
     * 注册gui处理程序
     *
     * @param registration gui进程注册
     */
    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {

    }

}
