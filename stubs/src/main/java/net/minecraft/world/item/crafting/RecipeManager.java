// Stand-in for Minecraft's RecipeManager: recipes by type, loaded from recipe JSON through the registered serializers.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** Replaces all recipes with those read from the given JSON files, as a data-pack reload does. */
    public void apply(Map<ResourceLocation, JsonElement> files) {
        recipes.clear();
        // One bad recipe aborts the load with the map already cleared; the game logs it and loads
        // the rest.
        files.forEach((id, json) -> recipes.put(id, fromJson(id, json.getAsJsonObject())));
    }

    public static Recipe<?> fromJson(ResourceLocation id, JsonObject json) {
        // A missing type fails with a NullPointerException, and an unknown one below with
        // IllegalArgumentException; the game throws JsonSyntaxException for both.
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        RecipeSerializer<?> serializer = BuiltInRegistries.of(Registries.RECIPE_SERIALIZER).get(type);
        if (serializer == null) {
            throw new IllegalArgumentException("Invalid or unsupported recipe type '" + type + "'");
        }
        return serializer.m_6729_(id, json);
    }

    public void replaceRecipes(Iterable<Recipe<?>> list) {
        recipes.clear();
        list.forEach(r -> recipes.put(r.m_6423_(), r));
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> getAllRecipesFor(RecipeType<T> type) {
        List<T> out = new ArrayList<>();
        for (Recipe<?> r : recipes.values()) {
            if (r.m_6671_() == type) {
                out.add((T) r);
            }
        }
        return out;
    }

    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return getAllRecipesFor(type);
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> getRecipeFor(RecipeType<T> type, C container, Level level) {
        return this.<C, T>getAllRecipesFor(type).stream().filter(r -> r.m_5818_(container, level)).findFirst();
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return getRecipeFor(type, container, level);
    }
}
