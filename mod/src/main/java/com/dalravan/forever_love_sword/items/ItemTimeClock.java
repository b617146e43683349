/*
 * Defines a legendary item whose tooltip opens with a static red notice line followed by six
 * animated gradient lines, and whose right-click behaviour is left entirely to ItemBaseCosmic. Its
 * ISpecialBackgroundItem answers turn on both the cosmic tooltip background and the star layer.
 * The former gets a golden rift render type in QUADS mode and the latter a white rift render type
 * in TRIANGLES mode. Every value returned ignores the stack passed in, and the class carries the
 * @NoHidden marker.
 */
package com.dalravan.forever_love_sword.items;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.api.NoHidden;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ColorUtils;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.base.ItemBaseCosmic;
import com.dalravan.forever_love_sword.items.rarity.ForeverRarity;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@NoHidden
public class ItemTimeClock extends ItemBaseCosmic implements ISpecialBackgroundItem {


    public ItemTimeClock() {
        // Rarity comes from ForeverRarity.LEGENDARY converted through toMinecraftRarity, so
        // changing that mapping in ForeverRarity changes this item's rarity too.
        super(new Properties()
                .m_41487_(1) // 不堆叠
                .m_41497_(ForeverRarity.LEGENDARY.toMinecraftRarity())
        );
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // BOW is reported as the use animation, but since right-click is delegated to the parent,
        // whether a hold ever starts depends on what ItemBaseCosmic does when used.
        return UseAnim.BOW;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Fixed name blended from GOLD to CYAN, identical for every stack.
        return ColorText.animatedGradient("「时静雨谧之表」", ExtendedColor.GOLD, ExtendedColor.CYAN);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag tooltipFlag) {
        super.m_7373_(stack, level, list, tooltipFlag);
        // This literal uses the legacy § code for red instead of ColorText, so it shows as static
        // text, unlike the gradient lines after it.
        list.add(Component.m_237113_("§c此物品在此mod版本无法使用"));
        list.add(ColorText.animatedGradient("传说中，这枚时钟脱落于「静止之海」，那片时间不再流动的禁忌之域。", ExtendedColor.ARCTIC_BLUE, ExtendedColor.MATERIAL_LIGHT_BLUE));
        list.add(ColorText.animatedGradient("当钟声微鸣，万物的脉动会在一瞬间冻结，风与光都陷入永恒的寂静。", ExtendedColor.AQUA, ExtendedColor.MIDNIGHT_BLUE));
        list.add(ColorText.animatedGradient("它的指针从未移动，却掌控着世间所有流转的时间之河。", ExtendedColor.SILVER, ExtendedColor.PURPLE));
        list.add(ColorText.animatedGradient("在它的凝望下，命运的链条会短暂断裂，只听从持有者意志而重新续写。", ExtendedColor.TEAL, ExtendedColor.DARK_VIOLET));
        list.add(ColorText.animatedGradient("凡是见过钟鸣之刻的人，都形容那是连星辰都停止呼吸的瞬间。", ExtendedColor.SKY_BLUE, ExtendedColor.MAGENTA));
        list.add(ColorText.animatedGradient("它不是掌控时间的力量，而是让时间向真正的意志者低头的证明。", ExtendedColor.WHITE, ExtendedColor.INDIGO));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        return super.m_7203_(world, entity, hand);
    }

    @Override
    public String getShaderName() {
        return "deep_blue_cosmic";
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        // Built with ColorUtils.toArray on GOLD, matching the golden rift background below;
        // animProgress and beamIndex are unused.
        return ColorUtils.toArray(ExtendedColor.GOLD);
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
        return true;
    }

    @Override
    public RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
        // The tooltip background is drawn as quads while the star layer below uses triangles; each
        // call asks ModRenderType for the type again with its vertex mode.
        return ModRenderType.riftGoldenRenderType(VertexFormat.Mode.QUADS) ;
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) {
        return ModRenderType.riftWhiteRenderType(VertexFormat.Mode.TRIANGLES);
    }
}
