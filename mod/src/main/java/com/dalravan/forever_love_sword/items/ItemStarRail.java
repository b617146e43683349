/*
 * Single-stack, fire-resistant item on the perspective-model base. Its name and tooltip switch
 * between an English and a Chinese text every three seconds. It has a blue rift cosmic tooltip
 * background and no stars. The language is computed from the wall clock on every call, so nothing
 * is stored on the stack and every stack switches at the same moments.
 */
package com.dalravan.forever_love_sword.items;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.base.ItemBasePerspectiveModel;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemStarRail extends ItemBasePerspectiveModel implements ISpecialBackgroundItem {
	public ItemStarRail() {
		super(new Properties().fireResistant().stacksTo(1));
	}

	public Component getName(ItemStack pStack) {
		// The count of whole three-second intervals since the epoch picks the language, and even
		// counts show English. Example: at 7,000 ms, 7000/3000 is 2, which is even, so the English
		// name is shown. At 4,000 ms the count is 1, so the Chinese name is shown.
		boolean showEnglish = (System.currentTimeMillis() / 3000) % 2 == 0;
        if (showEnglish) return ColorText.animatedGradient("Honkai: Star Rail", ExtendedColor.POISON, ExtendedColor.AQUA);
        else return ColorText.animatedGradient("崩坏：星穹铁道", ExtendedColor.POISON, ExtendedColor.AQUA);
	}

	@Override
	public void appendHoverText(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flagIn) {
		super.appendHoverText(stack, world, tooltip, flagIn);
		// Same formula as getName, but it reads the clock again. The name and tooltip therefore
		// agree only when both calls fall in the same three-second window.
		boolean showEnglish = (System.currentTimeMillis() / 3000) % 2 == 0;

		// Both branches add a heading, six numbered lines and a closing line. Each line uses the
		// same colour pair in both languages, so a switch changes only the text.
		if (showEnglish) {
			tooltip.add(ColorText.animatedGradient("Trailblazer Creed", ExtendedColor.PLUM, ExtendedColor.AQUA));
			tooltip.add(ColorText.animatedGradient("One, no matter the ebb and flow of fate, stop staying within the lines.", ExtendedColor.ROYAL_BLUE, ExtendedColor.MEDIUM_PURPLE));
			tooltip.add(ColorText.animatedGradient("Two, even in the face of tempestuous seas, we always align.", ExtendedColor.SAPPHIRE, ExtendedColor.AMETHYST));
			tooltip.add(ColorText.animatedGradient("Three, even if we don't gain the upper hand, we'll fight for right.", ExtendedColor.ARCTIC_BLUE, ExtendedColor.SOFT_PURPLE));
			tooltip.add(ColorText.animatedGradient("Four, even if forgotten by the world, never care a rap for hindsight.", ExtendedColor.ROYAL_BLUE, ExtendedColor.LAVENDER));
			tooltip.add(ColorText.animatedGradient("Five, no matter how bleak the cosmos may get, let us light the night.", ExtendedColor.SKY_BLUE, ExtendedColor.VIOLET));
			tooltip.add(ColorText.animatedGradient("Six, even when there are wheels within wheels, go ahead!", ExtendedColor.CORNFLOWER_BLUE, ExtendedColor.PLUM));
			tooltip.add(ColorText.animatedGradient("May this journey lead us starward.", ExtendedColor.DODGER_BLUE, ExtendedColor.SOFT_PURPLE));
		} else {
			tooltip.add(ColorText.animatedGradient("开拓者信条", ExtendedColor.PLUM, ExtendedColor.AQUA));
			tooltip.add(ColorText.animatedGradient("一，即使命途兴衰消长，开拓者应自有主张。", ExtendedColor.ROYAL_BLUE, ExtendedColor.MEDIUM_PURPLE));
			tooltip.add(ColorText.animatedGradient("二，即使面对惊涛骇浪，列车组应一致同向。", ExtendedColor.SAPPHIRE, ExtendedColor.AMETHYST));
			tooltip.add(ColorText.animatedGradient("三，即使身处进退存亡，仍应与不义相抗。", ExtendedColor.ARCTIC_BLUE, ExtendedColor.SOFT_PURPLE));
			tooltip.add(ColorText.animatedGradient("四，即使遭到世人遗忘，仍不计事后短长。", ExtendedColor.ROYAL_BLUE, ExtendedColor.LAVENDER));
			tooltip.add(ColorText.animatedGradient("五，即使银河暮色苍茫，仍应将长夜照亮。", ExtendedColor.SKY_BLUE, ExtendedColor.VIOLET));
			tooltip.add(ColorText.animatedGradient("六，即使局面纷乱无章，仍应看向前方、碾碎乱象。", ExtendedColor.CORNFLOWER_BLUE, ExtendedColor.PLUM));
			tooltip.add(ColorText.animatedGradient("愿此行，终抵群星。", ExtendedColor.DODGER_BLUE, ExtendedColor.SOFT_PURPLE));
		}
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
		// Returns false, consistent with getStarRenderType, which returns null here.
		return false;
	}

	@Override
	public RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
			// The background uses the blue rift render type in quad mode, the same as the Herta
			// spawn item.
			return ModRenderType.riftBlueRenderType(VertexFormat.Mode.QUADS);
	}

	@Override
	public RenderType getStarRenderType(ItemStack stack) {
		return null;
	}
}
