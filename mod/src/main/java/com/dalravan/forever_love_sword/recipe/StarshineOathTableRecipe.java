/*
 * Loads recipes for a 9x9 grid from JSON through the nested Serializer and tests a container
 * against them. m_5818_ picks a path from the shaped flag the Serializer set. matchesShaped slides
 * the width x height layout over each offset and lets matchesAt compare all 81 cells, plain then
 * mirrored. matchesShapeless instead uses up a working copy of the ingredient list, slot by slot.
 */
package com.dalravan.forever_love_sword.recipe;

import com.dalravan.forever_love_sword.init.ModRecipeSerializers;
import com.dalravan.forever_love_sword.init.ModRecipeTypes;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

/**
 * A recipe of the 9x9 oath table. Shaped recipes match anywhere in the grid, plain or mirrored,
 * with every other cell empty; shapeless ones take each ingredient once from any cell. The
 * ingredient list is indexed x + y * width.
 */
public class StarshineOathTableRecipe implements Recipe<Container> {
    /**
     * Side length of the grid; slot i of the container is cell (i % GRID, i / GRID), so slot 40 is
     * the centre cell (4, 4).
     */
    public static final int GRID = 9;

    private final ResourceLocation id;
    public final int width;
    public final int height;
    public final boolean shaped;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public StarshineOathTableRecipe(ResourceLocation id, int width, int height, boolean shaped, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.shaped = shaped;
        this.ingredients = ingredients;
        this.result = result;
    }

    /**
     * Fewer than 81 slots fails before any slot is read, because both helpers index slots up to
     * 80.
     */
    @Override
    public boolean m_5818_(Container container, Level level) {
        if (container.m_6643_() < GRID * GRID) {
            return false;
        }
        return shaped ? matchesShaped(container) : matchesShapeless(container);
    }

    /**
     * Offsets run from 0 to GRID - width inclusive; a 3-wide, 3-high recipe has 7 x 7 = 49
     * offsets, each tried plain then mirrored, and the first hit returns true.
     */
    private boolean matchesShaped(Container container) {
        for (int i = 0; i <= GRID - width; i++) {
            for (int j = 0; j <= GRID - height; j++) {
                if (matchesAt(container, i, j, false) || matchesAt(container, i, j, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every one of the 81 cells is checked, not only the window; a cell outside the window is
     * tested against Ingredient.f_43901_, so any stray item there fails the match.
     */
    private boolean matchesAt(Container container, int startX, int startY, boolean mirrored) {
        for (int x = 0; x < GRID; x++) {
            for (int y = 0; y < GRID; y++) {
                int rx = x - startX;
                int ry = y - startY;
                Ingredient ingredient = Ingredient.f_43901_;
                if (rx >= 0 && ry >= 0 && rx < width && ry < height) {
                    // Mirroring flips columns within a row: with width 3, rx 0 reads column 2 and
                    // rx 2 reads column 0, while ry keeps its row.
                    ingredient = ingredients.get(mirrored ? width - rx - 1 + ry * width : rx + ry * width);
                }
                if (!ingredient.test(container.m_8020_(x + y * GRID))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each filled slot takes the first remaining ingredient that accepts it, and that ingredient
     * is then removed so it cannot be used twice.
     */
    private boolean matchesShapeless(Container container) {
        List<Ingredient> left = new ArrayList<>();
        for (Ingredient ingredient : ingredients) {
            // Only ingredients for which m_43947_ is false are kept, so the Serializer's padding
            // never has to be matched by a slot.
            if (!ingredient.m_43947_()) {
                left.add(ingredient);
            }
        }
        for (int i = 0; i < GRID * GRID; i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }
            int found = -1;
            for (int k = 0; k < left.size() && found < 0; k++) {
                if (left.get(k).test(stack)) {
                    found = k;
                }
            }
            // A filled slot that no remaining ingredient accepts rejects the recipe at once, so
            // extra items fail it.
            if (found < 0) {
                return false;
            }
            left.remove(found);
        }
        // Ingredients left over mean too few items: three ingredients against two filled slots
        // leaves one, giving false.
        return left.isEmpty();
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // Gives out result.m_41777_() rather than the stored stack, which m_8043_ below returns as
        // is.
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // A shapeless list of 10 ingredients is laid out as width 9, height 2, so this needs a
        // grid at least 9 x 2.
        return width >= this.width && height >= this.height;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.STARSHINE_OATH_TABLE.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipeTypes.STARSHINE_OATH_TABLE_TYPE.get();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Returns the recipe's own list, shapeless padding included.
        return ingredients;
    }

    /**
     * Reads "pattern" + "key" (shaped) or "ingredients" (shapeless), and "result". A shapeless list
     * is laid out in rows of nine, padded with empty ingredients.
     */
    public static class Serializer implements RecipeSerializer<StarshineOathTableRecipe> {
        @Override
        public StarshineOathTableRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // The result is parsed first for both kinds; the presence of "pattern" alone decides
            // shaped over shapeless.
            ItemStack result = ShapedRecipe.m_151274_(json.getAsJsonObject("result"));
            if (json.has("pattern")) {
                String[] pattern = ShapedRecipe.m_44196_(json.getAsJsonArray("pattern"));
                Map<String, Ingredient> key = ShapedRecipe.m_44210_(json.getAsJsonObject("key"));
                // Width comes from the first row only; an empty pattern gives width 0 and is
                // rejected below, which also rules out height 0.
                int width = pattern.length == 0 ? 0 : pattern[0].length();
                int height = pattern.length;
                if (width < 1 || width > GRID || height > GRID) {
                    throw new IllegalArgumentException("Invalid pattern: size must be 1 to " + GRID + " on each side");
                }
                return new StarshineOathTableRecipe(id, width, height, true, ShapedRecipe.m_44202_(pattern, key, width, height), result);
            }
            JsonArray list = json.getAsJsonArray("ingredients");
            // getAsJsonArray yields null when "ingredients" is absent, so a missing key throws the
            // same error as an empty or oversized list.
            if (list == null || list.isEmpty() || list.size() > GRID * GRID) {
                throw new IllegalArgumentException("A shapeless recipe needs 1 to " + GRID * GRID + " ingredients");
            }
            int width = Math.min(list.size(), GRID);
            // Ceiling division: 10 ingredients give width 9 and height (10 + 8) / 9 = 2, an
            // 18-entry list whose indexes 10 to 17 stay padding; 5 ingredients give width 5,
            // height 1.
            int height = (list.size() + GRID - 1) / GRID;
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            for (int i = 0; i < list.size(); i++) {
                ingredients.set(i, Ingredient.m_43917_(list.get(i)));
            }
            return new StarshineOathTableRecipe(id, width, height, false, ingredients, result);
        }
    }
}
