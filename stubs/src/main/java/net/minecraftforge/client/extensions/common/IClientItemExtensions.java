// Stand-in for Forge's IClientItemExtensions: an item's client hooks, gathered once from Item.initializeClient.
package net.minecraftforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.getItem());
    }

    static IClientItemExtensions of(Item item) {
        // Forge runs initializeClient when the item is constructed; here it runs on the first
        // lookup and the result is cached per item.
        return Holder.BY_ITEM.computeIfAbsent(item, i -> {
            IClientItemExtensions[] found = {DEFAULT};
            i.initializeClient(e -> found[0] = e);
            return found[0];
        });
    }

    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return Minecraft.getInstance().m_91291_().getBlockEntityRenderer();
    }

    default Font getFont(ItemStack stack, FontContext context) {
        return null;
    }

    enum FontContext {
        ITEM_COUNT, TOOLTIP
    }

    final class Holder {
        private static final Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();
    }
}
