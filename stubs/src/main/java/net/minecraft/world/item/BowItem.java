// Stand-in for Minecraft's BowItem: draw power, use duration and Forge's customArrow hook.
package net.minecraft.world.item;

import net.minecraft.world.entity.projectile.AbstractArrow;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }

    /** Draw ticks to power: (t^2 + 2t) / 3 over t = ticks / 20, capped at 1. */
    public static float m_40661_(int ticks) {
        float t = ticks / 20.0F;
        t = (t * t + t * 2.0F) / 3.0F;
        return Math.min(t, 1.0F);
    }

    public AbstractArrow customArrow(AbstractArrow arrow) {
        return arrow;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }
}
