/*
 * Defines an EPIC cosmic item with a neon pink name, seven gradient tooltip lines and a pink rift
 * tooltip background. ItemBaseCosmic renders it with the plain cosmic shader and a fixed
 * ADAMANTITE color. The background methods turn on the cosmic layer alone, with lightning border
 * and star layer off, matching the shard crystal item except for shader and text.
 */
package com.dalravan.forever_love_sword.items;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.base.ItemBaseCosmic;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemEternalHeartStarcrystal extends ItemBaseCosmic implements ISpecialBackgroundItem {

    public ItemEternalHeartStarcrystal() {
        // The chained builder calls return the same Properties object, so all three settings reach
        // ItemBaseCosmic together.
        super(new Item.Properties()
                .m_41486_()
                .m_41487_(64)
                .m_41497_(Rarity.EPIC) // 可以自定义稀有度，让名字颜色特殊
        );
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The stack is ignored, so the neon pink to light gradient is the same on every copy.
        return ColorText.animatedGradient("永心星辉晶",
                ExtendedColor.NEON_PINK, ExtendedColor.LIGHT);
    }

    @Override
    public boolean shouldRender() {
        return false;
    }

    @Override
    public String getShaderName() {
        // The shard crystal item uses cosmic_pink instead, so the two items glow differently even
        // though their tooltip backgrounds match.
        return "cosmic";
    }

    @Override
    public int[] getColor(ItemStack itemStack, float animProgress, int beamIndex) {
        // animProgress and beamIndex are ignored, so every beam stays the same color throughout
        // the animation.
        return ExtendedColor.toArray(ExtendedColor.ADAMANTITE);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Super's lines come first, followed by the seven gradient lines in fixed order.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(ColorText.animatedGradient("由星核碎片凝聚而成，蕴含未驯服的星辰之力",
                ExtendedColor.ROYAL_BLUE, ExtendedColor.BLACK));
        tooltip.add(ColorText.animatedGradient("在寂静的深空中缓缓脉动，仿佛沉睡星辰的心跳",
                ExtendedColor.INDIGO, ExtendedColor.MIDNIGHT_BLUE));
        tooltip.add(ColorText.animatedGradient("表面流淌着星尘的光晕，触感如寒冰却又温润",
                ExtendedColor.CYAN, ExtendedColor.PURPLE));
        tooltip.add(ColorText.animatedGradient("与其他天界材料共鸣时，会释放创造性的宇宙能量",
                ExtendedColor.AQUAMARINE, ExtendedColor.NAVY));
        tooltip.add(ColorText.animatedGradient("炼金术中称之为'凝固的银河'，稀有度堪比黑洞残骸",
                ExtendedColor.LAVENDER, ExtendedColor.COBALT));
        tooltip.add(ColorText.animatedGradient("置于月光下会浮现古老的星图符文",
                ExtendedColor.MATERIAL_BLUE, ExtendedColor.LIGHTNING));
        tooltip.add(ColorText.animatedGradient("传说它能将创世的记忆传递给锻造者",
                ExtendedColor.POISON, ExtendedColor.BEIGE));
    }

    @Override
    public boolean getCosmicTooltipBackground(ItemStack stack) { //是否启用宇宙大背景
        return true;
    }

    @Override
    public boolean getTooltipLightning(ItemStack stack) { //是否启用大背景的闪电边框
        return false;
    }

    @Override
    public boolean getStar(ItemStack stack) { //是否启用边框底色
        return false;
    }

    @Override
    public RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) { //使用com.wzz.forever_love_sword.init.ModRenderType类的riftPinkRenderType方法获取
        // This is the same pink rift type the shard crystal asks for. ItemDead asks for the red
        // one instead.
        return ModRenderType.riftPinkRenderType(VertexFormat.Mode.QUADS); //宇宙背景渲染类型
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) { //边框渲染类型
        // Returns null, which agrees with getStar returning false for every stack.
        return null;
    }

}
