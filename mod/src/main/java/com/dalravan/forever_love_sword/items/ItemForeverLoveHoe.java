/*
 * Defines a hoe item that, when used on a block, works a 15x15 square of positions centred on the
 * clicked block. For each position it calls CommonUtils.tillSoil, then calls
 * CommonUtils.applyBonemeal on the position from m_7494_. If none of those calls succeed, it falls
 * back to HoeItem's own handling. m_8102_ returns 1.0F for every block state, while m_8096_ and
 * m_6777_ return true for every state. The remaining overrides supply fixed presentation data that
 * never reads the stack: an animated gradient name, a nine-line tooltip, the "cosmic" shader, one
 * colour and a tooltip background render type.
 */
package com.dalravan.forever_love_sword.items;

import com.dalravan.forever_love_sword.client.api.CosmicClientItemExtensions;
import com.dalravan.forever_love_sword.client.api.IColorItem;
import com.dalravan.forever_love_sword.client.api.ICosmicItem;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.common.CommonUtils;
import com.dalravan.forever_love_sword.common.ForeverTier;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.rarity.ForeverRarity;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * 永恒星辉之锄 - 范围耕种
 */
public class ItemForeverLoveHoe extends HoeItem implements ICosmicItem, IColorItem, ISpecialBackgroundItem {
    /**
     * Each instance passes HoeItem a new ForeverTier, Integer.MAX_VALUE and -2.4F, plus properties
     * carrying ForeverRarity.LEGENDARY converted through toMinecraftRarity and 0 for m_41503_. The
     * pickaxe and shovel in this package use the same arguments.
     */
    public ItemForeverLoveHoe() {
        super(new ForeverTier(), Integer.MAX_VALUE, -2.4F,
                new Item.Properties()
                        .m_41486_()
                        .m_41497_(ForeverRarity.LEGENDARY.toMinecraftRarity())
                        .m_41503_(0));
    }

    /**
     * Ignores both arguments and always returns 1.0F. The pickaxe and shovel instead return
     * positive infinity for one tagged set of states.
     */
    @Override
    public float m_8102_(@Nonnull ItemStack stack, @Nonnull net.minecraft.world.level.block.state.BlockState state) {
        return 1.0F; // 不加挖掘速度
    }

    /**
     * Returns true for every block state, with no tag check.
     */
    @Override
    public boolean m_8096_(@Nonnull net.minecraft.world.level.block.state.BlockState state) {
        return true;
    }

    /**
     * Returns true whatever the state, level, position or player.
     */
    @Override
    public boolean m_6777_(@Nonnull net.minecraft.world.level.block.state.BlockState state, @Nonnull Level level, @Nonnull net.minecraft.core.BlockPos pos, @Nonnull net.minecraft.world.entity.player.Player player) {
        return true;
    }

    /**
     * The same TOOL category is reported for every stack.
     */
    @Override
    public ICosmicItem.ItemType getItemType(ItemStack itemStack) {
        return ICosmicItem.ItemType.TOOL;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // A new CosmicClientItemExtensions around a new PerspectiveModelRenderer is built on each
        // call; the item keeps no reference to it.
        consumer.accept(new CosmicClientItemExtensions(new PerspectiveModelRenderer()));
    }

    /**
     * 右键交互：范围耕种
     */
    @Override
    public @Nonnull InteractionResult m_6225_(@Nonnull UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();

        // 客户端直接返回成功
        if (level.f_46443_) {
            // Returning here means no tillSoil or applyBonemeal call runs; block changes happen
            // only when f_46443_ is false.
            return InteractionResult.SUCCESS;
        }

        // 以中心点为基准，计算范围（15x15）
        int range = 7;
        // Starts false and only ever flips to true, so one success from either call marks the
        // whole use as successful.
        boolean hasUsed = false;

        for (int x = -range; x <= range; x++) {
            for (int z = -range; z <= range; z++) {
                // Only x and z are offset and y stays at the clicked height. For example, x=-7,
                // z=3 targets the block 7 back on one horizontal axis and 3 forward on the other.
                BlockPos targetPos = pos.m_7918_(x, 0, z);

                // 1. 尝试耕地
                if (CommonUtils.tillSoil(level, targetPos)) {
                    hasUsed = true;
                }

                // 2. 尝试对上方方块施肥
                if (CommonUtils.applyBonemeal(level, targetPos.m_7494_())) {
                    hasUsed = true;
                }
            }
        }

        if (hasUsed) {
            // Any success in the square ends the use here, without consulting HoeItem.
            return InteractionResult.SUCCESS;
        }

        // Reached only when all 450 calls (225 positions times two) returned false; HoeItem then
        // gets the untouched context.
        return super.m_6225_(context);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The stack is not read, so every stack shows the same AQUAMARINE-to-PLUM gradient name.
        return ColorText.animatedGradient("永恒星辉之锄", ExtendedColor.AQUAMARINE, ExtendedColor.PLUM);
    }

    @Override
    public void m_7373_(@Nonnull ItemStack stack, @Nullable Level level, @Nonnull List<Component> tooltip, @Nonnull TooltipFlag flag) {
        // The base lines come first, and the nine lore lines follow in the order added. Each line
        // blends its own pair of ExtendedColor values.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(ColorText.animatedGradient("永恒星辉之锄，诞生于第一粒种子破土的清晨。", ExtendedColor.AQUAMARINE, ExtendedColor.LIGHT_CYAN));
        tooltip.add(ColorText.animatedGradient("锄刃沐浴着温柔星辉，与大地的呼吸保持同步。", ExtendedColor.SPRING_GREEN, ExtendedColor.MINT_GREEN));
        tooltip.add(ColorText.animatedGradient("每一道耕痕，都是为生命预留的空间。", ExtendedColor.WHEAT, ExtendedColor.BEIGE));
        tooltip.add(ColorText.animatedGradient("星光沿着松软的土壤缓缓渗入，滋养尚未萌发的希望。", ExtendedColor.AQUAMARINE, ExtendedColor.SKY_BLUE));
        tooltip.add(ColorText.animatedGradient("它不会催促生长，只是守护自然应有的节律。", ExtendedColor.MINT_GREEN, ExtendedColor.SEA_GREEN));
        tooltip.add(ColorText.animatedGradient("当心境平和之时，耕作本身也会变成一种祈愿。", ExtendedColor.SOFT_PURPLE, ExtendedColor.LAVENDER));
        tooltip.add(ColorText.animatedGradient("据说，在星辉之锄开垦的土地上，作物总是生长得更加安定。", ExtendedColor.SPRING_GREEN, ExtendedColor.LIGHT_GREEN));
        tooltip.add(ColorText.animatedGradient("有人称其为『丰饶的低语者』，因为它倾听每一寸土地的渴望。", ExtendedColor.PLUM, ExtendedColor.MEDIUM_PURPLE));
        tooltip.add(ColorText.animatedGradient("永恒星辉之锄，让未来在此生根。", ExtendedColor.GOLDEN_YELLOW, ExtendedColor.GOLD));
    }

    @Override
    public String getShaderName() {
        // A fixed shader key, the same string the pickaxe and shovel return.
        return "cosmic";
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        // stack, animProgress and beamIndex are all ignored, so every beam at every point of the
        // animation gets MEDIUM_ORCHID.
        return ExtendedColor.toArray(ExtendedColor.MEDIUM_ORCHID);
    }

    @Override
    public boolean isRainbow() {
        return false;
    }

    @Override
    public boolean getCosmicTooltipBackground(ItemStack stack) {
        // Enables the special tooltip background for every stack, drawn with the render type
        // below.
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
    public net.minecraft.client.renderer.RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
        // Every stack gets the riftWhiteRenderType built with QUADS vertex mode.
        return ModRenderType.riftWhiteRenderType(com.mojang.blaze3d.vertex.VertexFormat.Mode.QUADS);
    }

    @Override
    public net.minecraft.client.renderer.RenderType getStarRenderType(ItemStack stack) {
        // Returns null for every stack, alongside getStar returning false for every stack.
        return null;
    }
}
