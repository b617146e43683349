// Stand-in for Minecraft's Ingredient: the stacks it accepts; the empty one accepts an empty slot.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of());
    private final List<ItemStack> items;

    private Ingredient(List<ItemStack> items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return of(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return of(items);
    }

    public static Ingredient of(ItemStack... stacks) {
        List<ItemStack> list = Arrays.stream(stacks).filter(s -> !s.isEmpty()).toList();
        return list.isEmpty() ? f_43901_ : new Ingredient(list);
    }

    /** {"item": id}, or an array of those. Item tags are not modelled. */
    public static Ingredient m_43917_(JsonElement json) {
        List<ItemStack> stacks = new ArrayList<>();
        for (JsonElement e : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("item")) {
                // Here and for an unknown item this throws IllegalArgumentException; Minecraft
                // throws Gson's JsonSyntaxException, which a JsonParseException catch would take.
                throw new IllegalArgumentException("Ingredient needs an item: " + o);
            }
            ResourceLocation id = new ResourceLocation(o.get("item").getAsString());
            Item item = BuiltInRegistries.ITEM.get(id);
            if (item == null) {
                throw new IllegalArgumentException("Unknown item '" + id + "'");
            }
            stacks.add(new ItemStack(item));
        }
        return of(stacks.toArray(ItemStack[]::new));
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (items.isEmpty()) {
            return stack.isEmpty();
        }
        return items.stream().anyMatch(s -> s.getItem() == stack.getItem());
    }

    public boolean m_43947_() {
        return items.isEmpty();
    }

    public ItemStack[] getItems() {
        // A new array per call; Minecraft returns one cached array.
        return items.toArray(ItemStack[]::new);
    }
}
