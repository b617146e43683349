// Stand-in for Minecraft's ItemRenderer: records each item drawn and hands custom-rendered models to the item's renderer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    private final BlockEntityWithoutLevelRenderer blockEntityRenderer;
    public final List<Rendered> rendered = new ArrayList<>();

    public record Rendered(ItemStack stack, ItemDisplayContext context, int light, BakedModel model) {
    }

    public ItemRenderer(BlockEntityWithoutLevelRenderer blockEntityRenderer) {
        this.blockEntityRenderer = blockEntityRenderer;
    }

    public BlockEntityWithoutLevelRenderer getBlockEntityRenderer() {
        return blockEntityRenderer;
    }

    /** The item's baked model, under item/<path> in the model manager; null if none was baked. */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // No item overrides are applied, unlike Minecraft, which resolves them with the level,
        // entity and seed.
        return id == null ? null : Minecraft.getInstance().m_91304_().models.get(new ResourceLocation(id.getNamespace(), "item/" + id.getPath()));
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffers, Level level, int seed) {
        m_115143_(stack, context, false, poseStack, buffers, light, overlay, m_174264_(stack, level, null, seed));
    }

    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
                          MultiBufferSource buffers, int light, int overlay, BakedModel model) {
        if (stack.isEmpty()) {
            return;
        }
        rendered.add(new Rendered(stack, context, light, model));
        // Other models draw nothing here; Minecraft renders their quads, foil glint included.
        if (model != null && model.m_7521_()) {
            poseStack.m_85836_();
            model = model.applyTransform(context, poseStack, leftHand);
            poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
            IClientItemExtensions.of(stack).getCustomRenderer().m_108829_(stack, context, poseStack, buffers, light, overlay);
            poseStack.m_85849_();
        }
    }
}
