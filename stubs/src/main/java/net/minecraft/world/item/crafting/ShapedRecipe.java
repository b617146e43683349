// Stand-in for Minecraft's ShapedRecipe: only its static JSON helpers, which custom recipe serializers use.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ShapedRecipe {
    /** {"item": id, "count": n}. */
    public static ItemStack m_151274_(JsonObject json) {
        ResourceLocation id = new ResourceLocation(json.get("item").getAsString());
        Item item = BuiltInRegistries.ITEM.get(id);
        if (item == null) {
            throw new IllegalArgumentException("Unknown item '" + id + "'");
        }
        // Any count and air pass here; the game throws for a count below 1 or for air.
        return new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
    }

    /** Key symbol to ingredient; the space stands for the empty ingredient. */
    public static Map<String, Ingredient> m_44210_(JsonObject json) {
        Map<String, Ingredient> map = new HashMap<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : json.entrySet()) {
            if (e.getKey().length() != 1 || " ".equals(e.getKey())) {
                throw new IllegalArgumentException("Invalid key entry: '" + e.getKey() + "'");
            }
            map.put(e.getKey(), Ingredient.m_43917_(e.getValue()));
        }
        map.put(" ", Ingredient.f_43901_);
        return map;
    }

    public static String[] m_44196_(JsonArray json) {
        // No size checks here; the game throws for an empty pattern or for more rows or columns
        // than its grid.
        String[] rows = new String[json.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = json.get(i).getAsString();
            if (i > 0 && rows[i].length() != rows[0].length()) {
                throw new IllegalArgumentException("Invalid pattern: each row must be the same width");
            }
        }
        return rows;
    }

    /** The pattern as ingredients, indexed x + y * width. */
    public static NonNullList<Ingredient> m_44202_(String[] pattern, Map<String, Ingredient> key, int width, int height) {
        NonNullList<Ingredient> list = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                String s = pattern[y].substring(x, x + 1);
                Ingredient ingredient = key.get(s);
                if (ingredient == null) {
                    throw new IllegalArgumentException("Pattern references symbol '" + s + "' but it's not defined in the key");
                }
                list.set(x + y * width, ingredient);
            }
        }
        // Unused key symbols pass; the game throws for them.
        return list;
    }
}
