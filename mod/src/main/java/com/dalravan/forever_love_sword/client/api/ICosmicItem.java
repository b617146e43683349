package com.dalravan.forever_love_sword.client.api;

import net.minecraft.world.item.ItemStack;

/**
 * An item drawn by the cosmic model: its item type picks the display transforms, and its shader
 * name picks the ShaderManager shader of the cosmic pass.
 */
public interface ICosmicItem {
    enum ItemType {
        TOOL, ITEM, BOW, BLOCK, ROD
    }

    default ItemType getItemType(ItemStack stack) {
        return ItemType.ITEM;
    }

    default String getShaderName() {
        return "cosmic";
    }

    /** False leaves the item with its wrapped model only. */
    default boolean shouldRenderCosmic() {
        return true;
    }
}
