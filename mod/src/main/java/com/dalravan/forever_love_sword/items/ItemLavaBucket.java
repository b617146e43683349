/*
 * Bucket holding ModFluids.SOURCE_LAVA whose name and tooltip use animated gradients over a red
 * rift cosmic tooltip background. Placing and picking up the fluid are left entirely to
 * BucketItem.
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

public class ItemLavaBucket extends BucketItem implements ISpecialBackgroundItem {
	public ItemLavaBucket() {
		// craftRemainder gives back an empty bucket when this item is used as a crafting
		// ingredient. stacksTo(1) allows one filled bucket per slot.
		super(ModFluids.SOURCE_LAVA, new Properties().craftRemainder(Items.BUCKET).stacksTo(1));
	}

	public Component getName(ItemStack pStack) {
		// The name is fixed and ignores the stack.
		return ColorText.animatedGradient("熔光炼液", ExtendedColor.ORANGE_RED, ExtendedColor.RED);
	}

	@Override
	public void appendHoverText(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flagIn) {
		// The inherited lines come first, followed by five fixed gradient lines.
		super.appendHoverText(stack, world, tooltip, flagIn);
		tooltip.add(ColorText.animatedGradient("它曾是大地的血脉，如今却以光芒洗练自身。", ExtendedColor.ORANGE, ExtendedColor.ARTIFACT));
		tooltip.add(ColorText.animatedGradient("每一次滚动，都像在回忆初诞世界的脉动。", ExtendedColor.CRIMSON, ExtendedColor.GOLD));
		tooltip.add(ColorText.animatedGradient("它的热度不是愤怒，而是一种古老的决心。", ExtendedColor.BURNT_ORANGE, ExtendedColor.LEGENDARY));
		tooltip.add(ColorText.animatedGradient("在它沉默的光里，你能听见山脉缓慢呼吸。", ExtendedColor.DEEP_RED, ExtendedColor.GOLDEN_YELLOW));
		tooltip.add(ColorText.animatedGradient("若你凝望得足够久，会发现它也在锻造你。", ExtendedColor.MC_GOLD, ExtendedColor.INDIAN_RED));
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
		// Returns false, consistent with getStarRenderType, which returns null for this item.
		return false;
	}

	@Override
	public RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
		// The background uses the red rift render type built in quad mode.
		return ModRenderType.riftRedRenderType(VertexFormat.Mode.QUADS);
	}

	@Override
	public RenderType getStarRenderType(ItemStack stack) {
		return null;
	}
}
