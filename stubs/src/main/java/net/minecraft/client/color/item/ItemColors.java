// Stand-in for Minecraft's ItemColors: the tint colour of an item's layer; no colour is registered here.
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.ToIntBiFunction;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemColors {
    private final Map<Item, ToIntBiFunction<ItemStack, Integer>> colors = new HashMap<>();

    /** -1 (no tint) where no colour is registered. */
    public int m_92676_(ItemStack stack, int tintIndex) {
        ToIntBiFunction<ItemStack, Integer> c = colors.get(stack.getItem());
        return c == null ? -1 : c.applyAsInt(stack, tintIndex);
    }
}
