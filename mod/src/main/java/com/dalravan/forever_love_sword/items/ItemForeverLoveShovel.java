/*
 * Defines a shovel item whose m_8102_ returns positive infinity for block states in the
 * BlockTags.f_144283_ tag and 1.0F for all other states. m_8096_ and m_6777_ return true for every
 * state. It has no block-use override, so that interaction stays with ShovelItem. The remaining
 * methods return the same fixed presentation answers as the hoe and pickaxe, differing only in the
 * name and the nine tooltip lines.
 */
package com.dalravan.forever_love_sword.items;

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

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * 永恒星辉之铲
 */
public class ItemForeverLoveShovel extends ShovelItem implements ICosmicItem, IColorItem, ISpecialBackgroundItem {
    /**
     * Passes ShovelItem the same tier, Integer.MAX_VALUE, -2.4F and property chain as the hoe and
     * pickaxe.
     */
    public ItemForeverLoveShovel() {
        super(new ForeverTier(), Integer.MAX_VALUE, -2.4F,
                new Item.Properties()
                        .m_41486_()
                        .m_41497_(ForeverRarity.LEGENDARY.toMinecraftRarity())
                        .m_41503_(0));
    }

    /**
     * The result depends only on whether the state carries the f_144283_ tag; the stack argument
     * is unused.
     */
    @Override
    public float m_8102_(@Nonnull ItemStack stack, @Nonnull net.minecraft.world.level.block.state.BlockState state) {
        if(state.m_204336_(BlockTags.f_144283_)){
            // States in f_144283_ get positive infinity rather than a finite value.
            return Float.POSITIVE_INFINITY;
        }
        // All other states get 1.0F, so a state outside the tag is treated the same as it is by
        // the hoe.
        return 1.0F; // 不加挖掘速度
    }

    @Override
    public boolean m_8096_(@Nonnull net.minecraft.world.level.block.state.BlockState state) {
        // Always true, independent of the f_144283_ check in m_8102_.
        return true;
    }

    @Override
    public boolean m_6777_(@Nonnull net.minecraft.world.level.block.state.BlockState state, @Nonnull Level level, @Nonnull net.minecraft.core.BlockPos pos, @Nonnull net.minecraft.world.entity.player.Player player) {
        // Unconditional true for any state, level, position and player.
        return true;
    }

    @Override
    public ItemType getItemType(ItemStack itemStack) {
        // Reports TOOL, as the other two tools in this package do.
        return ItemType.TOOL;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // A new extensions object and renderer are created on each call rather than shared.
        consumer.accept(new CosmicClientItemExtensions(new PerspectiveModelRenderer()));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The same AQUAMARINE-to-PURPLE gradient as the pickaxe name; only the text differs.
        return ColorText.animatedGradient("永恒星辉之铲", ExtendedColor.AQUAMARINE, ExtendedColor.PURPLE);
    }

    @Override
    public void m_7373_(@Nonnull ItemStack stack, @Nullable Level level, @Nonnull List<Component> tooltip, @Nonnull TooltipFlag flag) {
        // Base ShovelItem lines come first; the nine lore lines are then appended in display
        // order, each with its own two-colour gradient.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(ColorText.animatedGradient("永恒星辉之铲，诞生于星辉沉入大地的静默时刻。", ExtendedColor.AQUAMARINE, ExtendedColor.SOFT_PURPLE));
        tooltip.add(ColorText.animatedGradient("铲刃映着柔和星光，与泥土的脉动保持一致的节奏。", ExtendedColor.PERU, ExtendedColor.SANDY_BROWN));
        tooltip.add(ColorText.animatedGradient("每一次翻动，都是对土地的整理，而非破坏。", ExtendedColor.WHEAT, ExtendedColor.BEIGE));
        tooltip.add(ColorText.animatedGradient("被移开的土壤低声回应，仿佛认可这份克制与尊重。", ExtendedColor.DARK_OLIVE_GREEN, ExtendedColor.EARTH));
        tooltip.add(ColorText.animatedGradient("星辉顺着铲痕渗入地层，使沉睡之地重新呼吸。", ExtendedColor.AQUAMARINE, ExtendedColor.MINT_GREEN));
        tooltip.add(ColorText.animatedGradient("它并不追求速度，而是追求世界原本的秩序。", ExtendedColor.SOFT_PURPLE, ExtendedColor.LAVENDER));
        tooltip.add(ColorText.animatedGradient("在漫长的整地过程中，铲身始终温热而稳定。", ExtendedColor.SANDY_BROWN, ExtendedColor.TAN));
        tooltip.add(ColorText.animatedGradient("有人称其为『地脉的引路者』，因它让混乱归于平整。", ExtendedColor.PLUM, ExtendedColor.MEDIUM_PURPLE));
        tooltip.add(ColorText.animatedGradient("永恒星辉之铲，是铺展未来的第一步。", ExtendedColor.GOLDENROD, ExtendedColor.PLATINUM));
    }

    @Override
    public String getShaderName() {
        // Same "cosmic" key as the hoe and pickaxe.
        return "cosmic";
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        // Constant MEDIUM_ORCHID for every stack, animation progress and beam index.
        return ExtendedColor.toArray(ExtendedColor.MEDIUM_ORCHID);
    }

    @Override
    public boolean isRainbow() {
        // Rainbow mode is off; the colour comes only from getColor.
        return false;
    }

    @Override
    public boolean getCosmicTooltipBackground(ItemStack stack) {
        // The special background is on for every stack.
        return true;
    }

    @Override
    public boolean getTooltipLightning(ItemStack stack) {
        // Tooltip lightning is off for every stack.
        return false;
    }

    @Override
    public boolean getStar(ItemStack stack) {
        return false;
    }

    @Override
    public net.minecraft.client.renderer.RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
        // riftWhiteRenderType with QUADS vertex mode draws the background for every stack.
        return ModRenderType.riftWhiteRenderType(com.mojang.blaze3d.vertex.VertexFormat.Mode.QUADS);
    }

    @Override
    public net.minecraft.client.renderer.RenderType getStarRenderType(ItemStack stack) {
        // null for every stack, alongside getStar returning false.
        return null;
    }
}
