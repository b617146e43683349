/*
 * Defines a single axe item that breaks every block it is tested against and uses fixed
 * client-side visuals. Block-related overrides ignore the stack, so every stack behaves the same.
 * The constructor fixes the tier, the huge attack value and the item properties. The display name
 * and tooltip are built as animated gradient components. The cosmic shader, colour and
 * tooltip-background methods each return one constant per call, whatever the stack or animation
 * arguments.
 */
package com.dalravan.forever_love_sword.items;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.client.api.CosmicClientItemExtensions;
import com.dalravan.forever_love_sword.client.api.IColorItem;
import com.dalravan.forever_love_sword.client.api.ICosmicItem;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.common.ForeverTier;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.rarity.ForeverRarity;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public class ItemForeverLoveAxe extends AxeItem implements ICosmicItem, IColorItem, ISpecialBackgroundItem {
    public ItemForeverLoveAxe() {
        // Integer.MAX_VALUE widens to the float 2147483648.0 for the damage argument, and -2.4F is
        // passed unchanged as the speed argument; the rarity comes from converting
        // ForeverRarity.LEGENDARY.
        super(new ForeverTier(), Integer.MAX_VALUE, -2.4F, new Item.Properties().m_41486_().m_41497_(ForeverRarity.LEGENDARY.toMinecraftRarity()).m_41503_(0));
    }

    @Override
    public float m_8102_(@NotNull ItemStack pStack, @NotNull BlockState pState) {
        if (pState.m_204336_(BlockTags.f_144280_)) {
            return Float.POSITIVE_INFINITY;
        }
        return 1.0F;
    }

    @Override
    public boolean m_8096_(@NotNull BlockState pState) {
        return true;
    }

    @Override
    public boolean m_6777_(@NotNull BlockState blockState, Level pLevel, @NotNull BlockPos pPos, @NotNull Player player) {
        return true;
    }

    @Override
    public ItemType getItemType(ItemStack itemStack) {
        return ItemType.TOOL;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Each call hands the consumer a new extensions object wrapping a new
        // PerspectiveModelRenderer.
        consumer.accept(new CosmicClientItemExtensions(new PerspectiveModelRenderer()));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ColorText.animatedGradient("永恒星辉之斧", ExtendedColor.AQUAMARINE, ExtendedColor.PURPLE);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The superclass lines are added first, so the nine lines below always follow them in the
        // tooltip.
        super.m_7373_(stack, level, tooltip, flag);

        tooltip.add(ColorText.animatedGradient("永恒星辉之斧，诞生于群星低垂、万木静息的夜晚。", ExtendedColor.AQUAMARINE, ExtendedColor.SPRING_GREEN));
        tooltip.add(ColorText.animatedGradient("斧身由星辉与自然意志交织而成，锋刃映照着森林的呼吸。", ExtendedColor.FOREST_GREEN, ExtendedColor.EMERALD));
        tooltip.add(ColorText.animatedGradient("每一次挥落，星光沿着木纹流淌，仿佛在翻阅岁月的年轮。", ExtendedColor.SANDY_BROWN, ExtendedColor.WHEAT));
        tooltip.add(ColorText.animatedGradient("它并非为了毁灭生长，而是为循环让路。", ExtendedColor.OLIVE_DRAB, ExtendedColor.SEA_GREEN));
        tooltip.add(ColorText.animatedGradient("被斩断的树木会留下温热的星辉余痕，静静等待新的萌芽。", ExtendedColor.BRONZE, ExtendedColor.SPRING_GREEN));
        tooltip.add(ColorText.animatedGradient("传言，斧刃能感知持有者的节制之心，鲁莽者难以唤醒其真正锋芒。", ExtendedColor.SOFT_PURPLE, ExtendedColor.LAVENDER));
        tooltip.add(ColorText.animatedGradient("在雾气弥漫的林间，它的微光如指路星，引导前行的方向。", ExtendedColor.AQUAMARINE, ExtendedColor.MINT_GREEN));
        tooltip.add(ColorText.animatedGradient("有人称其为『年轮的裁决者』，因为它见证生长，也见证终结。", ExtendedColor.PLUM, ExtendedColor.MEDIUM_PURPLE));
        tooltip.add(ColorText.animatedGradient("永恒星辉之斧，象征着终结并非破坏，而是新的开始。", ExtendedColor.GOLDENROD, ExtendedColor.SUNSET_ORANGE));
    }

    @Override
    public String getShaderName() {
        return "cosmic";
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        return ExtendedColor.toArray(ExtendedColor.MEDIUM_ORCHID);
    }

    @Override
    public boolean isRainbow() {
        return false;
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
        // A new QUADS rift render type is requested on each call rather than cached here.
        return ModRenderType.riftWhiteRenderType(VertexFormat.Mode.QUADS);
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) {
        return null;
    }
}
