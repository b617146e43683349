/*
 * Defines a sword item whose left-click on another player replaces the normal attack, while other
 * targets are attacked in the usual way. For a player victim it records a damage entry of the
 * mod's FOREVER_LOVE type equal to the victim's full m_21223_ value, sets that value to 0 through
 * m_21153_ and calls m_6667_. It is built on ForeverTier, with Integer.MAX_VALUE as the damage
 * argument and -2.4 as the speed argument. The tooltip adds fixed gradient lines, and the
 * remaining overrides give the client a cosmic shader, one fixed color, a white rift tooltip
 * background and no star layer.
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
import com.dalravan.forever_love_sword.init.ModDamageTypes;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.rarity.ForeverRarity;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemForeverLoveFakeSword extends SwordItem implements ICosmicItem, IColorItem, ISpecialBackgroundItem {
    public ItemForeverLoveFakeSword() {
        super(new ForeverTier(), Integer.MAX_VALUE, -2.4f, new Item.Properties().m_41486_().m_41497_(ForeverRarity.LEGENDARY.toMinecraftRarity()).m_41503_(0));
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Returns 1.0 for every stack and block state and ignores the tier.
        return 1.0f;
    }

    @Override
    public ItemType getItemType(ItemStack itemStack) {
        return ItemType.TOOL;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new CosmicClientItemExtensions(new PerspectiveModelRenderer()));
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Every check must pass: f_46443_ must be false on the victim's level, the victim must be
        // a Player, its m_7500_ and m_21224_ must both be false, and its m_21223_ must be above 0.
        // Any other target returns false and is attacked normally.
        if (!entity.m_9236_().f_46443_ && entity instanceof Player victim && !victim.m_7500_() && !victim.m_21224_() && victim.m_21223_() > 0) {
            // The recorded amount is the victim's whole current m_21223_ value, read before it is
            // zeroed, so a reading of 14.5 is recorded as 14.5.
            victim.m_21231_().m_289194_(player.m_269291_().m_268998_(ModDamageTypes.FOREVER_LOVE, player, victim), victim.m_21223_());
            victim.m_21153_(0f);
            // A second FOREVER_LOVE source is built separately from the same type, player and
            // victim, and is passed to m_6667_ only after the value is zeroed.
            victim.m_6667_(player.m_269291_().m_268998_(ModDamageTypes.FOREVER_LOVE, player, victim));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ColorText.animatedGradient("永恒星辉之剑", ExtendedColor.AQUAMARINE, ExtendedColor.PURPLE);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237113_(""));

        tooltip.add(ColorText.animatedGradient("永恒星辉之剑，诞生于誓约被星空见证的瞬间。", ExtendedColor.AQUAMARINE, ExtendedColor.ROYAL_BLUE));
        tooltip.add(ColorText.animatedGradient("剑锋映照的并非敌人，而是持剑者的内心。", ExtendedColor.SOFT_PURPLE, ExtendedColor.LAVENDER));
        tooltip.add(ColorText.animatedGradient("唯有守护之念，方能唤醒其真正锋芒。", ExtendedColor.SKY_BLUE, ExtendedColor.ARCTIC_BLUE));
        tooltip.add(ColorText.animatedGradient("当誓言坚定，星辉将自行裁决前方的阻碍。", ExtendedColor.PLUM, ExtendedColor.MEDIUM_PURPLE));
        tooltip.add(ColorText.animatedGradient("它不渴望鲜血，只回应被认可的意志。", ExtendedColor.AQUAMARINE, ExtendedColor.MINT_GREEN));
        tooltip.add(ColorText.animatedGradient("永恒星辉之剑，是星空授予的答复。", ExtendedColor.GOLD, ExtendedColor.PLATINUM));
    }

    @Override
    public String getShaderName() {
        return "cosmic";
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        // The same DARK_ORCHID array is returned for every stack, progress and beam index, and
        // isRainbow returns false.
        return ExtendedColor.toArray(ExtendedColor.DARK_ORCHID);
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
        // The tooltip background uses a quad-mode white rift render type, unlike the pink one on
        // the bow.
        return ModRenderType.riftWhiteRenderType(VertexFormat.Mode.QUADS);
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) {
        // Returns null, matching getStar, which returns false for this item.
        return null;
    }
}
