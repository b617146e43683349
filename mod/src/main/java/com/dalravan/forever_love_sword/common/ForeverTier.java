package com.dalravan.forever_love_sword.common;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The tier of the forever love tools and swords: no uses (never worn out), unlimited speed, no
 * damage bonus of its own, and the highest mining level.
 */
public class ForeverTier implements Tier {
    @Override
    public int m_6609_() {
        return 0;
    }

    @Override
    public float m_6624_() {
        return Float.POSITIVE_INFINITY;
    }

    @Override
    public float m_6631_() {
        return 0.0F;
    }

    @Override
    public int m_6604_() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int m_6601_() {
        return 30;
    }

    @Override
    public Ingredient m_6282_() {
        return Ingredient.f_43901_;
    }
}
