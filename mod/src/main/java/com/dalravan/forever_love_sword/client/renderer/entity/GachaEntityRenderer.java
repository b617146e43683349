/*
 * Draws a four-stage animation for GachaEntity, picked by the entity's animation stage. While
 * rising it draws growing rings and a spinning centre glow. While displaying, items orbit the
 * entity; while selecting, the orbit shrinks and the items fade out one after another. While
 * dropping, a single selected item appears with a trail. m_7392_ reads the stage and builds one
 * float clock from the life ticks plus partialTick, and passes that clock to every stage and item
 * helper. Their tick windows at 40, 100 and 140 assume the life count keeps running across stages.
 * Rings go to RenderUtil, items to the context's ItemRenderer, and the glow and trail quads are
 * written straight into the haloRing buffer. Each stage and item helper wraps its transforms in a
 * matched m_85836_/m_85849_ pair, early returns included, so its rotations and scales do not carry
 * into later drawing.
 */
package com.dalravan.forever_love_sword.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.dalravan.forever_love_sword.client.renderer.util.RenderUtil;
import com.dalravan.forever_love_sword.entity.GachaEntity;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class GachaEntityRenderer extends EntityRenderer<GachaEntity> {

    /**
     * Taken once from the provider context in the constructor and used only by renderGlowingItem
     * to draw each ItemStack.
     */
    private final ItemRenderer itemRenderer;

    public GachaEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(GachaEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Called before the outer m_85836_, so whatever the base draws uses the untouched pose;
        // stage values outside 0–3 match no case and add nothing beyond this call.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        int stage = entity.getAnimationStage();
        // Adding partialTick gives a fractional clock between ticks, so spins and fades move every
        // frame; all the tick windows below compare against this total life count, not a per-stage
        // counter.
        float lifeTicks = entity.getLifeTicks() + partialTick;

        poseStack.m_85836_();

        switch (stage) {
            case 0 -> { // RISING
                renderRisingEffect(entity, poseStack, bufferSource, lifeTicks);
            }
            case 1 -> { // DISPLAYING
                renderDisplayingEffect(entity, poseStack, bufferSource, lifeTicks);
                renderDisplayItems(entity, poseStack, bufferSource, lifeTicks, packedLight);
            }
            case 2 -> { // SELECTING
                renderSelectingEffect(entity, poseStack, bufferSource, lifeTicks);
                renderFocusedItems(entity, poseStack, bufferSource, lifeTicks, packedLight);
            }
            case 3 -> { // DROPPING
                renderDroppingEffect(entity, poseStack, bufferSource, lifeTicks);
                renderSelectedItem(entity, poseStack, bufferSource, lifeTicks, packedLight);
            }
        }

        poseStack.m_85849_();
    }

    // 阶段 0: 上升
    private void renderRisingEffect(GachaEntity entity, PoseStack poseStack,
                                    MultiBufferSource bufferSource, float lifeTicks) {
        poseStack.m_85836_();

        // 底部光环逐渐扩展
        float scale = Math.min(lifeTicks / 40.0f, 1.0f); // 2秒内扩展到最大

        // 宇宙光环
        RenderUtil.renderCosmicRings(lifeTicks, poseStack, bufferSource,
                OverlayTexture.f_118083_, 2.0f * scale, false);

        // 中心光芒
        poseStack.m_85836_();
        // Spins the glow 5 degrees per tick about Axis.f_252436_, for example 180 degrees at
        // lifeTicks 36.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(lifeTicks * 5));
        renderCenterGlow(poseStack, bufferSource, scale);
        poseStack.m_85849_();

        poseStack.m_85849_();
    }

    // 阶段 1: 展示（光环展开）
    private void renderDisplayingEffect(GachaEntity entity, PoseStack poseStack,
                                        MultiBufferSource bufferSource, float lifeTicks) {
        // The fixed ring size 3.5 matches the value renderSelectingEffect starts shrinking from at
        // lifeTicks 100.
        poseStack.m_85836_();

        // 全局光环展开效果
        RenderUtil.renderCosmicRings(lifeTicks, poseStack, bufferSource,
                OverlayTexture.f_118083_, 3.5f, true);

        poseStack.m_85849_();
    }

    // 阶段 2: 选择（中心脉动光芒 + 收缩光环）
    private void renderSelectingEffect(GachaEntity entity, PoseStack poseStack,
                                       MultiBufferSource bufferSource, float lifeTicks) {
        poseStack.m_85836_();

        // 内圈收缩光环
        float shrinkProgress = (lifeTicks - 100) / 40.0f;
        // At lifeTicks 120 shrinkProgress is 0.5 and scale 2.5, and at 140 scale reaches 1.5.
        // shrinkProgress is not clamped, so before tick 100 the scale is above 3.5. Past tick 150
        // it would drop below 1.0, and the Math.max in the call holds it at 1.0.
        float scale = 3.5f - shrinkProgress * 2.0f; // 从 3.5 缩小到 1.5

        RenderUtil.renderCosmicRings(lifeTicks, poseStack, bufferSource,
                OverlayTexture.f_118083_, Math.max(scale, 1.0f), true);

        // 聚焦效果
        poseStack.m_85836_();
        // Oscillates between 0.7 and 1.3; with a 0.5 radian step per tick one pulse takes about
        // 12.6 ticks.
        float pulseScale = 1.0f + (float)Math.sin(lifeTicks * 0.5f) * 0.3f;
        poseStack.m_85841_(pulseScale, pulseScale, pulseScale);
        renderCenterGlow(poseStack, bufferSource, 1.0f);
        poseStack.m_85849_();

        poseStack.m_85849_();
    }

    // 阶段 3: 降落（降落轨迹 + 消失光环）
    private void renderDroppingEffect(GachaEntity entity, PoseStack poseStack,
                                      MultiBufferSource bufferSource, float lifeTicks) {
        poseStack.m_85836_();

        // 淡出光环
        float fadeOut = Math.max(0, 1.0f - (lifeTicks - 140) / 40.0f);

        // fadeOut runs from 1.0 at tick 140 to 0 at tick 180; at 160 it is 0.5, giving rings of
        // 0.75. It is floored at 0 but not capped, so before tick 140 it exceeds 1.0.
        RenderUtil.renderCosmicRings(lifeTicks, poseStack, bufferSource,
                OverlayTexture.f_118083_, 1.5f * fadeOut, false);

        // 降落轨迹
        renderTrailEffect(poseStack, bufferSource, fadeOut);

        poseStack.m_85849_();
    }

    // 展示多个宝石（环绕效果）
    private void renderDisplayItems(GachaEntity entity, PoseStack poseStack,
                                     MultiBufferSource bufferSource, float lifeTicks, int packedLight) {
        List<ItemStack> displayItems = entity.getDisplayItems();
        // Returning before the m_85836_ keeps the pose stack balanced and skips dividing 360 by a
        // zero item count.
        if (displayItems.isEmpty()) return;

        poseStack.m_85836_();

        // 淡入效果（第 40-50 tick）
        float fadeIn = Math.min(1.0f, (lifeTicks - 40) / 10.0f);

        // Before tick 40 fadeIn is zero or negative and nothing is drawn; at tick 45 it is 0.5.
        // The early return pops first so the stack stays balanced.
        if (fadeIn <= 0) {
            poseStack.m_85849_();
            return;
        }

        float radius = 3.0f;
        int itemCount = displayItems.size();

        for (int i = 0; i < itemCount; i++) {
            poseStack.m_85836_();
            // Items are spaced evenly and the whole ring orbits 2 degrees per tick. With 4 items
            // at lifeTicks 50, item 1 sits at 90 + 100 = 190 degrees, so x ≈ -2.95 and z ≈ -0.52
            // on the radius-3 circle.
            float angle = (360.0f / itemCount) * i + (lifeTicks * 2.0f);
            float angleRad = (float) Math.toRadians(angle);

            float x = (float) Math.cos(angleRad) * radius;
            float z = (float) Math.sin(angleRad) * radius;
            // Each item bobs by ±0.5 on its own phase, 10 ticks apart per index, around the base
            // height of 1.0 added below.
            float y = (float) Math.sin((lifeTicks + i * 10) * 0.1f) * 0.5f;

            poseStack.m_85837_(x, y + 1.0, z);
            // The yaw of -angle turns each item with its place on the ring, then it tumbles 3
            // degrees per tick about Axis.f_252529_.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-angle));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(lifeTicks * 3.0f));

            renderGlowingItem(displayItems.get(i), poseStack, bufferSource, packedLight, 0.8f * fadeIn);
            poseStack.m_85849_();
        }

        poseStack.m_85849_();
    }

    private void renderFocusedItems(GachaEntity entity, PoseStack poseStack,
                                     MultiBufferSource bufferSource, float lifeTicks, int packedLight) {
        List<ItemStack> displayItems = entity.getDisplayItems();
        if (displayItems.isEmpty()) return;

        poseStack.m_85836_();

        // Capped at 1 but not floored: radius goes from 3.0 at tick 100 to 1.0 at tick 140 and
        // stays there, and before tick 100 it is above 3.0.
        float shrinkProgress = Math.min(1.0f, (lifeTicks - 100) / 40.0f);
        float radius = 3.0f - shrinkProgress * 2.0f;

        int itemCount = displayItems.size();

        for (int i = 0; i < itemCount; i++) {
            poseStack.m_85836_();

            // 所有物品都逐渐消失
            float itemFadeStart = 100 + (i * 40.0f / itemCount); // 错开消失时机
            // Fade starts are staggered across 100–140 and each item fades over 10 ticks. With 4
            // items they begin at 100, 110, 120 and 130, so item 2 is at alpha 0.5 at tick 125 and
            // every item is gone by tick 140.
            float itemAlpha = 1.0f - Math.max(0, Math.min(1.0f, (lifeTicks - itemFadeStart) / 10.0f));

            // A faded item is skipped only after popping its own m_85836_, keeping the stack
            // balanced inside the loop.
            if (itemAlpha <= 0.01f) {
                poseStack.m_85849_();
                continue;
            }

            // Orbits faster than in the display stage, 3 degrees per tick against 2, with a
            // smaller ±0.3 bob and 4 degrees per tick of tumble.
            float angle = (360.0f / itemCount) * i + (lifeTicks * 3.0f);
            float angleRad = (float) Math.toRadians(angle);

            float x = (float) Math.cos(angleRad) * Math.max(radius, 1.0f);
            float z = (float) Math.sin(angleRad) * Math.max(radius, 1.0f);
            float y = (float) Math.sin((lifeTicks + i * 10) * 0.15f) * 0.3f;

            poseStack.m_85837_(x, y + 1.0, z);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-angle));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(lifeTicks * 4.0f));

            renderGlowingItem(displayItems.get(i), poseStack, bufferSource, packedLight, itemAlpha * 0.8f);
            poseStack.m_85849_();
        }

        poseStack.m_85849_();
    }

    // 阶段 3 (DROPPING): 选中的宝石单独显示在中心并淡入
    private void renderSelectedItem(GachaEntity entity, PoseStack poseStack,
                                    MultiBufferSource bufferSource, float lifeTicks, int packedLight) {
        ItemStack selectedItem = entity.getSelectedItem();
        // Nothing is drawn when m_41619_ reports true for the selected stack; the check comes
        // before any m_85836_.
        if (selectedItem.m_41619_()) return;

        poseStack.m_85836_();

        // 淡入效果（第 140-150 tick）
        float fadeIn = Math.min(1.0f, (lifeTicks - 140) / 10.0f);

        if (fadeIn <= 0) {
            poseStack.m_85849_();
            return;
        }

        // Spins 4 degrees per tick about Axis.f_252436_ with no translation, so the item turns in
        // place at the entity origin.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(lifeTicks * 4.0f));

        // Pulses between 1.3 and 1.7 and is multiplied by fadeIn, so the item grows from nothing.
        // At tick 145 fadeIn is 0.5 and the scale about 0.75, and renderGlowingItem halves that
        // again.
        float scale = (1.5f + (float) Math.sin(lifeTicks * 0.3f) * 0.2f) * fadeIn;
        poseStack.m_85841_(scale, scale, scale);

        renderGlowingItem(selectedItem, poseStack, bufferSource, packedLight, fadeIn);
        poseStack.m_85849_();
    }

    // 阶段切换前 5 tick 的淡入透明度
    private float getStageTransitionAlpha(GachaEntity entity, float lifeTicks, int stage) {
        // Truncates the fractional clock. For stage 1 the result steps 0, 0.2, 0.4, 0.6, 0.8 over
        // ticks 35–39 and is 1.0 elsewhere; stage 2 does the same over ticks 95–99.
        int stageTicks = (int) lifeTicks;

        return switch (stage) {
            case 1 -> stageTicks < 35 || stageTicks >= 40 ? 1.0f : (stageTicks - 35) / 5.0f; // DISPLAYING
            case 2 -> stageTicks < 95 || stageTicks >= 100 ? 1.0f : (stageTicks - 95) / 5.0f; // SELECTING
            default -> 1.0f;
        };
    }

    // 以全亮度渲染物品（alpha 当前未使用）
    private void renderGlowingItem(ItemStack itemStack, PoseStack poseStack,
                                   MultiBufferSource bufferSource, int packedLight, float alpha) {
        if (itemStack.m_41619_()) return;

        poseStack.m_85836_();
        // The 0.5 scale stacks on the caller's transform, so an item given scale 1.5 in
        // renderSelectedItem ends up drawn at 0.75.
        poseStack.m_85841_(0.5f, 0.5f, 0.5f);

        // This constant is passed in place of the caller's packedLight, so the light around the
        // entity does not change how the items look.
        int fullBright = 0xF000F0;

        itemRenderer.m_269128_(itemStack, ItemDisplayContext.FIXED,
                fullBright, OverlayTexture.f_118083_, poseStack, bufferSource, null, 0);

        poseStack.m_85849_();
    }

    // 中心光芒
    private void renderCenterGlow(PoseStack poseStack, MultiBufferSource bufferSource, float intensity) {
        // Vertices use the pose current at this point, so callers apply their rotation or scale
        // before calling.
        VertexConsumer buffer = bufferSource.m_6299_(ModRenderType.haloRing());
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        int segments = 16;
        // intensity scales both size and alpha: at 0.5 the radius is 0.25, the centre alpha 127
        // and the rim alpha 50.
        float radius = 0.5f * intensity;

        for (int i = 0; i < segments; i++) {
            // Each of the 16 segments emits a centre vertex, a rim vertex, the point halfway to the
            // next rim vertex and that vertex: one quad covering the segment's triangle, 64
            // vertices per call. The centre is opaque and the rim is at most 100 alpha, so the glow
            // fades outward.
            float angle1 = (float) (i * 2 * Math.PI / segments);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1 = (float) Math.cos(angle1) * radius;
            float z1 = (float) Math.sin(angle1) * radius;
            float x2 = (float) Math.cos(angle2) * radius;
            float z2 = (float) Math.sin(angle2) * radius;

            buffer.m_252986_(pose, 0, 0, 0)
                    .m_6122_(255, 255, 255, (int)(255 * intensity))
                    .m_7421_(0.5f, 0.5f)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(0xF000F0)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
            buffer.m_252986_(pose, x1, 0, z1)
                    .m_6122_(255, 200, 255, (int)(100 * intensity))
                    .m_7421_(0, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(0xF000F0)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
            buffer.m_252986_(pose, (x1 + x2) / 2, 0, (z1 + z2) / 2)
                    .m_6122_(255, 200, 255, (int)(100 * intensity))
                    .m_7421_(0.5f, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(0xF000F0)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(pose, x2, 0, z2)
                    .m_6122_(255, 200, 255, (int)(100 * intensity))
                    .m_7421_(1, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(0xF000F0)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
        }
    }

    // 降落轨迹
    private void renderTrailEffect(PoseStack poseStack, MultiBufferSource bufferSource, float intensity) {
        // Returns from tick 180 on, when renderDroppingEffect's fadeOut has reached 0.
        if (intensity <= 0) return;

        VertexConsumer buffer = bufferSource.m_6299_(ModRenderType.haloRing());
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        // Five quads 0.1 wide stacked up by 0.3 each. Alpha falls from 1.0 to 0.2 of intensity
        // going up.
        for (int i = 0; i < 5; i++) {
            float offset = i * 0.3f;
            // At intensity 0.5 the five quads get alphas of 127, 102, 76, 51 and 25 from bottom to
            // top.
            float alpha = intensity * (1.0f - i * 0.2f);

            // All four vertices share one UV and lie at z = 0, so each quad is a flat vertical
            // strip from offset to offset + 0.3, and together the strips cover heights 0 to 1.5.
            buffer.m_252986_(pose, -0.05f, offset, 0)
                    .m_6122_(255, 255, 255, (int)(255 * alpha))
                    .m_7421_(0.5f, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(0xF000F0)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
            buffer.m_252986_(pose, 0.05f, offset, 0)
                    .m_6122_(255, 255, 255, (int)(255 * alpha))
                    .m_7421_(0.5f, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(0xF000F0)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
            buffer.m_252986_(pose, 0.05f, offset + 0.3f, 0)
                    .m_6122_(255, 255, 255, (int)(255 * alpha))
                    .m_7421_(0.5f, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(0xF000F0)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
            buffer.m_252986_(pose, -0.05f, offset + 0.3f, 0)
                    .m_6122_(255, 255, 255, (int)(255 * alpha))
                    .m_7421_(0.5f, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(0xF000F0)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
        }
    }

    @Override
    public ResourceLocation m_5478_(GachaEntity entity) {
        // Returns the same location whatever entity is passed.
        return ResourceUtil.createInstance("minecraft", "textures/block/white_wool.png");
    }
}
