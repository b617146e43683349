package com.dalravan.forever_love_sword.client.api;

import net.minecraft.world.item.ItemStack;

/**
 * An item whose lightning beams PerspectiveModelRenderer draws in the GUI and on the ground.
 */
public interface IColorItem {
    default boolean shouldRender() {
        return true;
    }

    /** Alpha of a beam's centre vertex, 0..255. */
    default int getAlpha(ItemStack stack, float animProgress) {
        return 255;
    }

    /** True colours the beams by hue and ignores getColor. */
    default boolean isRainbow() {
        return false;
    }

    default float getRainbowSpeed() {
        return 1.0F;
    }

    /** The beam's colour as {red, green, blue}, each 0..255. */
    int[] getColor(ItemStack stack, float animProgress, int beamIndex);
}
