// Stand-in for JEI's runtime side: takes a plugin's registrations and records them so they can be read back.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Acts as every registration and helper interface at once and records each call into its public
 * lists and maps instead of building JEI's runtime; both helper getters return this same object.
 */
public class JeiRegistrations implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeTransferRegistration,
        IRecipeCatalystRegistration, IGuiHandlerRegistration, IJeiHelpers, IGuiHelper {
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final List<TransferHandler> transferHandlers = new ArrayList<>();

    public record TransferHandler(Class<?> menuClass, MenuType<?> menuType, RecipeType<?> recipeType,
                                  int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
    }

    /** A texture region, or an ingredient's icon when texture is null. */
    public record Drawable(ResourceLocation texture, int u, int v, int width, int height, int textureWidth, int textureHeight,
                           Object ingredient) implements IDrawableStatic {
        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int x, int y) {
            // An ingredient icon, whose texture is null, draws nothing here, while JEI renders the
            // ingredient.
            if (texture != null) {
                guiGraphics.m_280163_(texture, x, y, u, v, width, height, textureWidth, textureHeight);
            }
        }
    }

    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) {
    }

    /** Runs plugin registration in JEI's order. */
    public static JeiRegistrations run(IModPlugin plugin) {
        JeiRegistrations r = new JeiRegistrations();
        plugin.registerCategories(r);
        plugin.registerRecipes(r);
        plugin.registerRecipeTransferHandlers(r);
        plugin.registerRecipeCatalysts(r);
        plugin.registerGuiHandlers(r);
        return r;
    }

    /** Lays out one recipe in its category, as JEI does when showing it. */
    public static <T> List<Slot> layout(IRecipeCategory<T> category, T recipe) {
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = (role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return new IRecipeSlotBuilder() {
                @Override
                public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
                    slot.stacks().addAll(Arrays.asList(ingredient.getItems()));
                    return this;
                }

                @Override
                public IRecipeSlotBuilder addItemStack(ItemStack stack) {
                    slot.stacks().add(stack);
                    return this;
                }
            };
        };
        // Focuses are always empty here, so a category that shapes its slots by the focus shows
        // only its unfocused layout.
        category.setRecipe(builder, recipe, IFocusGroup.EMPTY);
        return slots;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        categories.addAll(Arrays.asList(added));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> type, List<T> list) {
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(list);
    }

    @Override
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> menuClass, MenuType<C> menuType, RecipeType<R> recipeType,
                                                                               int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
        transferHandlers.add(new TransferHandler(menuClass, menuType, recipeType, recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount));
    }

    @Override
    public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... types) {
        for (RecipeType<?> type : types) {
            catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
        }
    }

    @Override
    public IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height) {
        return new IDrawableBuilder() {
            private int textureWidth = 256;
            private int textureHeight = 256;

            @Override
            public IDrawableBuilder setTextureSize(int w, int h) {
                textureWidth = w;
                textureHeight = h;
                return this;
            }

            @Override
            public IDrawableStatic build() {
                return new Drawable(texture, u, v, width, height, textureWidth, textureHeight, null);
            }
        };
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        // Uses JEI's usual 16-pixel icon size; the ingredient type is ignored and only the
        // ingredient is kept.
        return new Drawable(null, 0, 0, 16, 16, 16, 16, ingredient);
    }
}
