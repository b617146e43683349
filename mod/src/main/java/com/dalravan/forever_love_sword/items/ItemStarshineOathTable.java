/*
 * Provides the item form of the block held in ModBlocks.STARSHINE_OATH_TABLE, with epic rarity, an
 * animated two-colour gradient name and six extra gradient tooltip lines. The name and tooltip
 * overrides rebuild their text through ColorText.animatedGradient on every call, and nothing is
 * cached in this class.
 */
package com.dalravan.forever_love_sword.items;

import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.init.ModBlocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemStarshineOathTable extends BlockItem {

    public ItemStarshineOathTable() {
        // The block is fetched with get() inside the constructor, so this item must be constructed
        // only after ModBlocks.STARSHINE_OATH_TABLE can yield its block.
        super(ModBlocks.STARSHINE_OATH_TABLE.get(), new Properties()
                .m_41486_()
                .m_41497_(Rarity.EPIC));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The name is a fixed string blended from NEON_PINK to AQUA, and the stack argument is
        // ignored, so every stack shows the same name.
        return ColorText.animatedGradient(
                "星辉誓约台",
                ExtendedColor.NEON_PINK,
                ExtendedColor.AQUA
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The parent's lines are added first, so the six gradient lines below always follow
        // whatever the superclass contributes, in the order written.
        super.m_7373_(stack, level, tooltip, flag);

        tooltip.add(ColorText.animatedGradient(
                "星辉誓约台，是星辉文明用于回应意志的核心装置。",
                ExtendedColor.AQUAMARINE,
                ExtendedColor.SKY_BLUE
        ));

        tooltip.add(ColorText.animatedGradient(
                "在这里，星辉不再只是材料，而是被赋予方向。",
                ExtendedColor.MINT_GREEN,
                ExtendedColor.SPRING_GREEN
        ));

        tooltip.add(ColorText.animatedGradient(
                "星辉幻晶会在誓约台上被重新塑形，回应使用者的选择。",
                ExtendedColor.PLUM,
                ExtendedColor.SOFT_PURPLE
        ));

        tooltip.add(ColorText.animatedGradient(
                "它并不判断善恶，只确认是否存在足以支撑誓约的意志。",
                ExtendedColor.LAVENDER,
                ExtendedColor.GHOST_WHITE
        ));

        tooltip.add(ColorText.animatedGradient(
                "唯有在星辉的见证下，器物才能获得真正的回应。",
                ExtendedColor.ROYAL_BLUE,
                ExtendedColor.ARCTIC_BLUE
        ));

        tooltip.add(ColorText.animatedGradient(
                "这里并非单纯的合成台，而是一次被记录的选择。",
                ExtendedColor.GOLDENROD,
                ExtendedColor.IVORY
        ));
    }
}
