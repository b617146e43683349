/*
 * Defines an EPIC cosmic item with a neon pink to arctic blue name, seven gradient tooltip lines
 * and a pink rift tooltip background. ItemBaseCosmic draws the cosmic effect from the cosmic_pink
 * shader and one constant color. The ISpecialBackgroundItem methods switch on only the cosmic
 * background layer and leave the lightning border and star layer off.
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

public class ItemEternalHeartStarShardCrystal extends ItemBaseCosmic implements ISpecialBackgroundItem {

    public ItemEternalHeartStarShardCrystal() {
        // Each builder call returns the same Properties object, so the value handed to super
        // carries all three settings.
        super(new Item.Properties()
                .m_41486_()
                .m_41487_(64)
                .m_41497_(Rarity.EPIC) // 可以自定义稀有度，让名字颜色特殊
        );
    }

    @Override
    public boolean shouldRender() {
        return false;
    }

    @Override
    public String getShaderName() {
        // The star crystal item uses the plain cosmic shader instead, although both items draw
        // their tooltips on the same pink rift background.
        return "cosmic_pink";
    }

    @Override
    public int[] getColor(ItemStack itemStack, float animProgress, int beamIndex) {
        // The stack, animProgress and beamIndex are all ignored, so the color never changes
        // between frames or beams.
        return ExtendedColor.toArray(ExtendedColor.ADAMANTITE);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The name is the same for every stack.
        return ColorText.animatedGradient("永心星耀子晶",
                ExtendedColor.NEON_PINK, ExtendedColor.ARCTIC_BLUE);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Super runs first, so its lines sit above the seven gradient lines, which always appear
        // in this order.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(ColorText.animatedGradient("即便在最深的夜里，也会发出温暖的光芒",
                ExtendedColor.GOLD, ExtendedColor.LIGHT));
        tooltip.add(ColorText.animatedGradient("像初升的太阳，柔和却充满力量",
                ExtendedColor.SUNSET_ORANGE, ExtendedColor.MATERIAL_AMBER));
        tooltip.add(ColorText.animatedGradient("触碰时仿佛能听见黎明的第一声鸟鸣",
                ExtendedColor.SPRING_GREEN, ExtendedColor.MINT_CREAM));
        tooltip.add(ColorText.animatedGradient("它能记住每一缕曾照耀过它的星光",
                ExtendedColor.DODGER_BLUE, ExtendedColor.LIGHT_CYAN));
        tooltip.add(ColorText.animatedGradient("即使破碎，每一片也仍会继续发光",
                ExtendedColor.LIGHT_PINK, ExtendedColor.PEACH_PUFF));
        tooltip.add(ColorText.animatedGradient("是绝望中不愿熄灭的最后一点微光",
                ExtendedColor.MATERIAL_YELLOW, ExtendedColor.IVORY));
        tooltip.add(ColorText.animatedGradient("当所有星星都隐去，它还在那里",
                ExtendedColor.GHOST_WHITE, ExtendedColor.ALICE_BLUE));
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
        // Each call passes QUADS to ModRenderType and returns what it gives back.
        return ModRenderType.riftPinkRenderType(VertexFormat.Mode.QUADS); //宇宙背景渲染类型
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) { //边框渲染类型
        // Returns null, which matches getStar returning false, so no star layer is asked for.
        return null;
    }

}
