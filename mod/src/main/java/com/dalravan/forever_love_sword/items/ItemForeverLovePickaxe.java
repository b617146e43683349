/*
 * Defines a pickaxe item whose m_8102_ returns positive infinity for block states in the
 * BlockTags.f_144282_ tag and 1.0F for all other states. m_8096_ and m_6777_ return true for every
 * state. The rest of the class matches the hoe's fixed presentation data: a gradient name, a
 * nine-line lore tooltip, the "cosmic" shader, MEDIUM_ORCHID colour and the rift tooltip
 * background. It has no override for use on a block, so that behaviour stays with PickaxeItem.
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
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Implements the same three client-facing interfaces as the hoe and shovel, with identical answers
 * apart from the name, tooltip text and tag check.
 */
public class ItemForeverLovePickaxe extends PickaxeItem implements ICosmicItem, IColorItem, ISpecialBackgroundItem {
    /**
     * Passes PickaxeItem the same tier, Integer.MAX_VALUE, -2.4F and property chain as the hoe and
     * shovel, including LEGENDARY rarity and 0 for m_41503_.
     */
    public ItemForeverLovePickaxe() {
        super(new ForeverTier(), Integer.MAX_VALUE, -2.4F,
                new Item.Properties()
                        .m_41486_()
                        .m_41497_(ForeverRarity.LEGENDARY.toMinecraftRarity())
                        .m_41503_(0));
    }

    /**
     * Two results only, decided by tag membership; the stack is never consulted.
     */
    @Override
    public float m_8102_(@Nonnull ItemStack stack, @Nonnull net.minecraft.world.level.block.state.BlockState state) {
        if(state.m_204336_(BlockTags.f_144282_)){
            // Infinity here means a state in the tag gets no finite value, for example any state
            // whose m_204336_ check against f_144282_ returns true.
            return Float.POSITIVE_INFINITY;
        }
        // Every state outside the tag falls through to 1.0F, the same value the hoe returns for
        // all states.
        return 1.0F; // 不加挖掘速度
    }

    @Override
    public boolean m_8096_(@Nonnull net.minecraft.world.level.block.state.BlockState state) {
        // Returns true for every state, even those outside f_144282_, so this answer does not
        // follow the tag check above.
        return true;
    }

    @Override
    public boolean m_6777_(@Nonnull net.minecraft.world.level.block.state.BlockState state, @Nonnull Level level, @Nonnull net.minecraft.core.BlockPos pos, @Nonnull net.minecraft.world.entity.player.Player player) {
        // Unconditional true, with no dependence on the state, level, position or player.
        return true;
    }

    @Override
    public ItemType getItemType(ItemStack itemStack) {
        // TOOL for every stack, matching the hoe and shovel.
        return ItemType.TOOL;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Builds a fresh CosmicClientItemExtensions with a fresh PerspectiveModelRenderer per
        // call, the same pairing the other two tools use.
        consumer.accept(new CosmicClientItemExtensions(new PerspectiveModelRenderer()));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The stack is ignored; every stack shows the AQUAMARINE-to-PURPLE gradient name.
        return ColorText.animatedGradient("永恒星辉之镐", ExtendedColor.AQUAMARINE, ExtendedColor.PURPLE);
    }

    @Override
    public void m_7373_(@Nonnull ItemStack stack, @Nullable Level level, @Nonnull List<Component> tooltip, @Nonnull TooltipFlag flag) {
        // The super call goes first, so PickaxeItem's lines stay on top and the nine lore lines
        // are appended below in this order.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(ColorText.animatedGradient("永恒星辉之镐，诞生于群星最为宁静的交汇之夜。", ExtendedColor.MATERIAL_PURPLE, ExtendedColor.SKY_BLUE));
        tooltip.add(ColorText.animatedGradient("其镐身由凝固的星辉与永续意志铸成，轻触岩层，仿佛星空回应召唤。", ExtendedColor.ROYAL_BLUE, ExtendedColor.CYAN));
        tooltip.add(ColorText.animatedGradient("每一次挥动，都伴随细微的星光碎屑，宛如将夜空敲落于大地之上。", ExtendedColor.AQUA, ExtendedColor.DEEP_TURQUOISE));
        tooltip.add(ColorText.animatedGradient("它不以蛮力破坏世界，而是以共鸣的方式，引导矿脉自行显现。", ExtendedColor.TEAL, ExtendedColor.ARCTIC_BLUE));
        tooltip.add(ColorText.animatedGradient("传言，星辉会回应持有者的专注，越是沉稳之心，越能唤醒深埋之物。", ExtendedColor.SEA_GREEN, ExtendedColor.EMERALD));
        tooltip.add(ColorText.animatedGradient("在幽暗矿层中，镐首微光如恒星低语，指引正确的方向。", ExtendedColor.LAVENDER, ExtendedColor.SOFT_PURPLE));
        tooltip.add(ColorText.animatedGradient("即使在最漫长的开采中，它也不会倦怠——因为星辰，从未停息。", ExtendedColor.AQUAMARINE, ExtendedColor.SPRING_GREEN));
        tooltip.add(ColorText.animatedGradient("有人称其为『星之记录者』，因每一道裂痕，皆铭刻着时代的回声。", ExtendedColor.PLUM, ExtendedColor.VIOLET));
        tooltip.add(ColorText.animatedGradient("永恒星辉之镐，并非工具，而是与世界对话的钥匙。", ExtendedColor.SUNSET_ORANGE, ExtendedColor.GOLDENROD));
    }

    @Override
    public String getShaderName() {
        return "cosmic";
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        // The animation progress and beam index are ignored, so the colour is constant.
        return ExtendedColor.toArray(ExtendedColor.MEDIUM_ORCHID);
    }

    @Override
    public boolean isRainbow() {
        return false;
    }

    @Override
    public boolean getCosmicTooltipBackground(ItemStack stack) {
        // Switches on the special background, and the render type below is used to draw it.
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
        // The background uses riftWhiteRenderType with QUADS vertex mode, identical for every
        // stack.
        return ModRenderType.riftWhiteRenderType(com.mojang.blaze3d.vertex.VertexFormat.Mode.QUADS);
    }

    @Override
    public net.minecraft.client.renderer.RenderType getStarRenderType(ItemStack stack) {
        // null for every stack, while getStar returns false for every stack.
        return null;
    }
}
