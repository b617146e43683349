/*
 * Defines a cosmic item whose swing kills the player who holds it. The cosmic look comes from
 * ItemBaseCosmic, fed here by the cosmic_pink shader and one constant color. The
 * ISpecialBackgroundItem methods ask the tooltip renderer for only the cosmic background, drawn
 * with the red rift render type, with no lightning border and no star layer.
 */
package com.dalravan.forever_love_sword.items;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.base.ItemBaseCosmic;
import com.dalravan.forever_love_sword.util.ForeverUtils;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemDead extends ItemBaseCosmic implements ISpecialBackgroundItem {

    public ItemDead() {
        super(new Item.Properties()
                .m_41486_()                     // 防火
                .m_41487_(1)            // 不可堆叠
        );
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The stack is ignored, so every copy shows the same dark red to gray gradient.
        return ColorText.animatedGradient("永寂残响",
                ExtendedColor.DARK_RED, ExtendedColor.GRAY);
    }

    @Override
    public boolean shouldRender() {
        return false;
    }

    @Override
    public String getShaderName() {
        return "cosmic_pink";
    }

    @Override
    public int[] getColor(ItemStack itemStack, float animProgress, int beamIndex) {
        // animProgress and beamIndex are ignored, so every beam in every frame gets the same
        // ADAMANTITE color array.
        return ExtendedColor.toArray(ExtendedColor.ADAMANTITE);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Super's lines stay first, and the five gradient lines are then appended in this fixed
        // order.
        super.m_7373_(stack, level, tooltip, flag);

        tooltip.add(ColorText.animatedGradient("它的存在如同被遗忘的回声，承载着曾经的光与爱，却早已冷却。",
                ExtendedColor.RED, ExtendedColor.DARK_GRAY));

        tooltip.add(ColorText.animatedGradient("每当有人拾起它，耳边似乎能听到昔日的低语——那是逝者未尽的心愿。",
                ExtendedColor.PURPLE, ExtendedColor.MAROON));

        tooltip.add(ColorText.animatedGradient("传说它由永爱之刃残片所化，凝聚着爱化作痛的最后一息。",
                ExtendedColor.CRIMSON, ExtendedColor.BLACK));

        tooltip.add(ColorText.animatedGradient("轻触其锋，会感受到无声的寒意，如同被时光遗忘的叹息。",
                ExtendedColor.TEAL, ExtendedColor.SILVER));

        tooltip.add(ColorText.animatedGradient("左键也可触发——但代价，是让记忆再次苏醒。",
                ExtendedColor.GOLD, ExtendedColor.DEEP_PINK));
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // Only a Player wielder is passed to killPlayer. Any other living entity that swings it
        // gets only the parent behaviour.
        if (entity instanceof Player player){
            ForeverUtils.getInstance().killPlayer(player);
        }
        // The parent's result is still returned after the kill, so whether the swing counts as
        // handled is left to ItemBaseCosmic.
        return super.onEntitySwing(stack, entity);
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
    public RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) { //使用com.wzz.forever_love_sword.init.ModRenderType类的riftRedRenderType方法获取
        // This differs from the two star crystal items only in asking for the red rift type
        // instead of the pink one. The QUADS mode is passed through to ModRenderType.
        return ModRenderType.riftRedRenderType(VertexFormat.Mode.QUADS); //宇宙背景渲染类型
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) { //边框渲染类型
        // No star render type is given, and getStar above returns false for every stack of this
        // item.
        return null;
    }

}
