/*
 * Gives the display stand block an item form with RARE rarity and a fixed electric blue
 * to canary yellow animated name. The block is fetched from ModBlocks.DISPLAY_STAND when the
 * constructor runs.
 */
package com.dalravan.forever_love_sword.items;

import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.init.ModBlocks;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class ItemDisplayStand extends BlockItem {

    public ItemDisplayStand() {
        // get() runs inside the constructor, so this item must be built only after the block's
        // RegistryObject has been filled, otherwise get() fails.
        super(
                ModBlocks.DISPLAY_STAND.get(),
                new Item.Properties()
                        .m_41486_() // 防火
                        .m_41497_(Rarity.RARE) // 可以自定义稀有度，让名字颜色特殊
        );
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The stack is never read, so every stand item shows the same gradient.
        return ColorText.animatedGradient(
                "物品展示台",
                ExtendedColor.ELECTRIC_BLUE,
                ExtendedColor.CANARY_YELLOW
        );
    }
}
