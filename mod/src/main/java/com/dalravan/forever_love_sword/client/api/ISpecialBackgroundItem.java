package com.dalravan.forever_love_sword.client.api;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemStack;

/**
 * An item whose tooltip gets RenderUtil's layers: the cosmic background, the lightning border and
 * the rotating star. Each getter says whether its layer is drawn, or with what render type.
 */
public interface ISpecialBackgroundItem {
    default boolean getCosmicTooltipBackground(ItemStack stack) {
        return false;
    }

    default boolean getTooltipLightning(ItemStack stack) {
        return false;
    }

    default boolean getStar(ItemStack stack) {
        return false;
    }

    default RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
        return null;
    }

    default RenderType getStarRenderType(ItemStack stack) {
        return null;
    }

    /** True draws only the background: the layers after it are left out. */
    default boolean getBlockSubsequentRendering(ItemStack stack) {
        return false;
    }
}
