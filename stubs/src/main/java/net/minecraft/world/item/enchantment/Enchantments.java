// Stand-in for Minecraft's Enchantments: the bow enchantments the mod reads.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final Enchantment POWER_ARROWS = new Enchantment(new ResourceLocation("power"));
    public static final Enchantment f_44988_ = POWER_ARROWS;
    public static final Enchantment PUNCH_ARROWS = new Enchantment(new ResourceLocation("punch"));
    public static final Enchantment f_44989_ = PUNCH_ARROWS;
    public static final Enchantment FLAMING_ARROWS = new Enchantment(new ResourceLocation("flame"));
    public static final Enchantment f_44990_ = FLAMING_ARROWS;
}
