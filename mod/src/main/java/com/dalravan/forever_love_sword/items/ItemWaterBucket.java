/*
 * Defines a one-stack bucket bound to the mod's ModFluids.SOURCE_WATER fluid, with Items.f_42446_
 * as its container item. Its name and five tooltip lines are animated colour gradients built by
 * ColorText. Through ISpecialBackgroundItem it asks for a cosmic tooltip background drawn with the
 * blue rift render type, and turns off lightning and stars.
 */
package com.dalravan.forever_love_sword.items;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.init.ModFluids;
import com.dalravan.forever_love_sword.init.ModRenderType;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemWaterBucket extends BucketItem implements ISpecialBackgroundItem {

    public ItemWaterBucket() {
        // The fluid is passed first, so the bucket is tied to the mod's SOURCE_WATER rather than
        // to a vanilla fluid.
        super(
                ModFluids.SOURCE_WATER,
                new Properties()
                        .m_41495_(Items.f_42446_) // 这里的 .m_41495_ 是容器物品
                        .m_41487_(1)
        );
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // 动态渐变，色彩平滑滚动
        return ColorText.animatedGradient("流光澄水", ExtendedColor.ARCTIC_BLUE, ExtendedColor.DEEP_SKY_BLUE);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The superclass lines come first, then five fixed lines are appended, each with its own
        // pair of gradient colours.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(ColorText.animatedGradient("它记住了光的方向，却忘记了自己的形状。", ExtendedColor.CYAN, ExtendedColor.ARCTIC_BLUE));
        tooltip.add(ColorText.animatedGradient("每一次波动，都是在向世界回声一般的回应。", ExtendedColor.DEEP_SKY_BLUE, ExtendedColor.AQUAMARINE));
        tooltip.add(ColorText.animatedGradient("你看到的倒影，不一定属于现在的你。", ExtendedColor.WIND, ExtendedColor.ARCTIC_BLUE));
        tooltip.add(ColorText.animatedGradient("它不急不缓，却比时间更懂得“流动”的意义。", ExtendedColor.DODGER_BLUE, ExtendedColor.LIGHT_SKY_BLUE));
        tooltip.add(ColorText.animatedGradient("若你倾听足够久，会察觉水也在观察你。", ExtendedColor.CYAN, ExtendedColor.LIGHTNING));
    }

    @Override
    public boolean getCosmicTooltipBackground(ItemStack stack) {
        return true;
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
        // A render type is requested on every call, always in QUADS mode.
        return ModRenderType.riftBlueRenderType(VertexFormat.Mode.QUADS);
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) {
        // Returning null matches getStar returning false.
        return null;
    }
}
