package com.dalravan.forever_love_sword.items.rarity;

import net.minecraft.ChatFormatting;
import net.minecraft.world.item.Rarity;

/**
 * The mod's rarities above vanilla's EPIC; each maps to one Minecraft rarity made once.
 */
public enum ForeverRarity {
    LEGENDARY(ChatFormatting.GOLD),
    DIVINE(ChatFormatting.AQUA),
    MYTHIC(ChatFormatting.RED);

    private final Rarity rarity;

    ForeverRarity(ChatFormatting color) {
        this.rarity = Rarity.create("FOREVER_LOVE_SWORD_" + name(), color);
    }

    public Rarity toMinecraftRarity() {
        return rarity;
    }
}
