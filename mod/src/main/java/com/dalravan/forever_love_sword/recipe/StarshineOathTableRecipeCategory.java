/*
 * Defines the JEI category that draws Starshine Oath Table recipes: a fixed background texture,
 * the table block as its icon, a rainbow-styled title, and a layout of 81 input slots in a 9×9
 * grid plus one output slot. The static RECIPE_TYPE, keyed by UID, is the handle the JEI plugin
 * uses for recipes, transfer and catalyst, so both must stay the same value.
 */
package com.dalravan.forever_love_sword.recipe;

import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.init.ModBlocks;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * 星辉誓约台配方类别
 * 用于在JEI中显示星辉誓约台的配方信息
 */
public class StarshineOathTableRecipeCategory implements IRecipeCategory<StarshineOathTableRecipe> {

    /**
     * 配方类别的唯一标识符
     * 用于在JEI中识别此配方类别
     */
    public static final ResourceLocation UID = ResourceLocation.parse(
            ResourceUtil.createStringInstance("starshine_oath_table")
    );

    /**
     * 配方类型定义
     * 将此配方类别与指定的配方类关联
     */
    public static final RecipeType<StarshineOathTableRecipe> RECIPE_TYPE = new RecipeType<>(
            UID,
            StarshineOathTableRecipe.class);

    /**
     * JEI界面背景绘制对象
     */
    private final IDrawable background;

    /**
     * JEI界面图标绘制对象
     */
    private final IDrawable icon;

    /**
     * 构造函数，初始化配方类别的背景和图标
     *
     * @param helper JEI的GUI辅助对象，用于创建绘制对象
     */
    public StarshineOathTableRecipeCategory(IGuiHelper helper) {
        // 创建背景绘制对象
        this.background = helper.drawableBuilder(StarshineOathTable.RESOURCE_WORKBENCH2, 0, 0, StarshineOathTable.TEXTURE_WIDTH, StarshineOathTable.TEXTURE_HEIGHT)
                .setTextureSize(StarshineOathTable.TEXTURE_WIDTH, StarshineOathTable.TEXTURE_HEIGHT)
                .build();
        // 创建图标绘制对象，使用星辉誓约台物品图标
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(ModBlocks.STARSHINE_OATH_TABLE.get()));
    }

    /**
     * 获取配方类型
     * 实现IRecipeCategory接口的方法
     *
     * @return 配方类型对象
     */
    @Override
    public RecipeType<StarshineOathTableRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    /**
     * 获取配方类别标题
     * 在JEI界面顶部显示的文本
     *
     * @return 组件对象，包含标题文本
     */
    @Override
    public Component getTitle() {
        return ColorText.rainbowGradient("星辉誓约台");
    }

    /**
     * 获取背景绘制对象
     * 用于在JEI界面中绘制配方背景
     *
     * @return 背景绘制对象
     */
    @Override
    public IDrawable getBackground() {
        // The background is built once in the constructor from the whole texture, starting at (0,
        // 0) at its declared width and height, and setTextureSize is given the same size so the
        // texture maps 1:1.
        return background;
    }

    /**
     * 获取图标绘制对象
     * 用于在JEI的配方类别选择界面显示图标
     *
     * @return 图标绘制对象
     */
    @Override
    public IDrawable getIcon() {
        return icon;
    }

    /**
     * 设置配方布局
     * 配置合成原料槽位和输出槽位的位置
     *
     * @param builder 配方布局构建器
     * @param recipe  星辉誓约台配方对象
     * @param focuses 焦点组，用于处理JEI中的交互
     */
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, StarshineOathTableRecipe recipe, IFocusGroup focuses) {
        // 定义原料槽位的起始坐标
        int startX = 12;
        // Slots start at (12, 27) and step 18 pixels, the width of one slot, so the last cell at
        // row 8, column 8 lands at (156, 171).
        int startY = 27;
        // 定义每个槽位之间的间距
        int slotSize = 18;

        // 设置最大显示的合成原料格子数
        int maxDisplaySize = 9;
        // 计算实际显示的宽度和高度
        int displayWidth = Math.min(recipe.width, maxDisplaySize);
        // Both dimensions are capped at 9 so the filled area stays inside the grid; for example, a
        // 3×2 recipe fills rows 0 to 1 and columns 0 to 2.
        int displayHeight = Math.min(recipe.height, maxDisplaySize);
        // 初始化配方索引
        int recipeIndex = 0;

        // 遍历9x9的网格来放置合成原料
        for (int row = 0; row < 9; row++) {
            // All 81 cells get a slot whatever the recipe size, so the slot count always matches
            // the 81 recipe slots that the transfer handler maps.
            for (int col = 0; col < 9; col++) {
                Ingredient ingredient;
                // 如果当前位置在配方范围内，则获取对应的原料
                if (row < displayHeight && col < displayWidth) {
                    // Ingredients are read in row-major order with the displayed width as the row
                    // length: for the 3×2 recipe, row 1, column 0 takes index 3, and the list must
                    // hold at least width × height entries.
                    ingredient = recipe.m_7527_().get(recipeIndex++);
                } else {
                    // 否则使用空原料
                    ingredient = Ingredient.f_43901_;
                }

                // 计算槽位的屏幕坐标
                int sx = startX + col * slotSize;
                int sy = startY + row * slotSize;

                // 在计算出的位置添加输入槽位
                builder.addSlot(RecipeIngredientRole.INPUT, sx, sy).addIngredients(ingredient);
            }
        }

        // 添加输出槽位并设置配方结果
        builder.addSlot(RecipeIngredientRole.OUTPUT, 210, 99).addItemStack(recipe.m_8043_(null));
    }
}
