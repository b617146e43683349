/*
 * Defines a stackable material item whose name and seven tooltip lines are animated gradients, and
 * which answers the ItemBaseCosmic and ISpecialBackgroundItem queries with fixed values. Each
 * query that takes an ItemStack ignores it, so all stacks look alike: shouldRender, the cosmic
 * tooltip background, lightning and star flags are false, the two render-type getters return null,
 * and only the shader name and colour carry real values.
 */
package com.dalravan.forever_love_sword.items;

import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.items.base.ItemBaseCosmic;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemStarshinePhantasmCrystal extends ItemBaseCosmic implements ISpecialBackgroundItem {

    public ItemStarshinePhantasmCrystal() {
        // Unlike the single-stack items in this package, m_41487_ receives 64 here, and the
        // chained Properties object is the only configuration handed to ItemBaseCosmic.
        super(new Properties()
                .m_41486_()
                .m_41487_(64)
                .m_41497_(Rarity.EPIC)
        );
    }

    @Override
    public boolean shouldRender() {
        return false;
    }

    @Override
    public String getShaderName() {
        return "cosmic_ice";
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        // The same ADAMANTITE array comes back whatever animProgress or beamIndex is, so every
        // beam and every animation step gets one constant colour.
        return ExtendedColor.toArray(ExtendedColor.ADAMANTITE);
    }

    @Override
    public boolean getCosmicTooltipBackground(ItemStack stack) {
        return false;
    }

    @Override
    public boolean getTooltipLightning(ItemStack stack) {
        return false;
    }

    @Override
    public boolean getStar(ItemStack stack) {
        return false;
    }

    @Override
    public RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
        // In this package every item that returns true from getCosmicTooltipBackground also
        // returns a non-null type here, so switching that flag on should come with a real
        // RenderType.
        return null;
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) {
        // Stays null to match getStar returning false; an item that turns the star layer on
        // supplies a type here, as the time clock does.
        return null;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ColorText.animatedGradient(
                "星辉幻晶",
                ExtendedColor.MC_AMETHYST,
                ExtendedColor.FLORAL_WHITE
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Parent tooltip lines come first; the seven gradient lines then follow in this order.
        super.m_7373_(stack, level, tooltip, flag);

        tooltip.add(ColorText.animatedGradient(
                "星辉幻晶，是星光在物质世界中的稳定形态。",
                ExtendedColor.AQUAMARINE,
                ExtendedColor.LIGHT_CYAN
        ));

        tooltip.add(ColorText.animatedGradient(
                "它并不炽烈，却能长久地保存星辉的余温。",
                ExtendedColor.GOLDENROD,
                ExtendedColor.IVORY
        ));

        tooltip.add(ColorText.animatedGradient(
                "在静止时，晶体内部会缓慢流转柔和的光。",
                ExtendedColor.SKY_BLUE,
                ExtendedColor.ARCTIC_BLUE
        ));

        tooltip.add(ColorText.animatedGradient(
                "这种结构使它能够承载、传导，并重新塑形星辉。",
                ExtendedColor.MINT_GREEN,
                ExtendedColor.SPRING_GREEN
        ));

        tooltip.add(ColorText.animatedGradient(
                "许多星辉器物，正是以它作为最初的基底。",
                ExtendedColor.PLUM,
                ExtendedColor.SOFT_PURPLE
        ));

        tooltip.add(ColorText.animatedGradient(
                "当被加工或分割时，幻晶仍会保持完整的光性。",
                ExtendedColor.LAVENDER,
                ExtendedColor.LIGHT_PINK
        ));

        tooltip.add(ColorText.animatedGradient(
                "它本身并非誓约，却是所有誓约得以成形的前提。",
                ExtendedColor.GHOST_WHITE,
                ExtendedColor.MISTY_ROSE
        ));
    }

}
