/*
 * Draws a void rift entity on the client as layered translucent geometry, choosing what to draw
 * from the entity's stage. The entry override reads stage, size, rotation, life ticks and the
 * success flag once per frame, blends rotation and life ticks with the partial tick, and hands
 * them to one of four stage methods. Each stage method wraps its work in its own m_85836_/m_85849_
 * pair, turns the pose by a stage-specific multiple of the rotation, draws a rift core disc and
 * then layers rings, spokes or helper effects from RenderUtil and VoidEffectsLibrary. The
 * low-level disc, ring, edge and spoke methods emit four vertices per segment into buffers taken
 * from the MultiBufferSource.
 */
package com.dalravan.forever_love_sword.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.dalravan.forever_love_sword.client.renderer.util.RenderUtil;
import com.dalravan.forever_love_sword.client.renderer.util.VoidEffectsLibrary;
import com.dalravan.forever_love_sword.entity.VoidRiftEntity;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public class VoidRiftEntityRenderer extends EntityRenderer<VoidRiftEntity> {

    /**
     * Shared by every rift; m_5478_ returns this same instance on each call.
     */
    private static final ResourceLocation RIFT_TEXTURE =
            ResourceUtil.createInstance("minecraft", "textures/entity/end_portal.png");

    public VoidRiftEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(@NotNull VoidRiftEntity entity, float entityYaw, float partialTick,
                        @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource,
                        int packedLight) {

        // Runs the base renderer before the push below, so none of the rift's transforms apply to
        // it.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        int stage = entity.getStage();
        float size = entity.getRiftSize();
        // The partial tick adds up to 5 degrees between ticks, so the angle moves smoothly between
        // frames; rotation 90 at partialTick 0.5 gives 92.5.
        float rotation = entity.getRotation() + partialTick * 5f;
        // Kept fractional for the same reason; every time-driven pulse, spin and shockwave below
        // reads this value.
        float lifeTicks = entity.getLifeTicks() + partialTick;
        boolean isSuccess = entity.isSuccess();

        // Paired with the m_85849_ after the switch; the stage methods push and pop again inside
        // it, so no transform leaks out of this call.
        poseStack.m_85836_();

        // Only stages 0 to 3 draw anything; any other value falls through with the push and pop
        // still balanced.
        switch (stage) {
            case 0: // FORMING
                renderFormingEffect(poseStack, bufferSource, size, rotation, lifeTicks);
                break;
            case 1: // EXPANDING
                renderExpandingEffect(poseStack, bufferSource, size, rotation, lifeTicks);
                break;
            case 2: // STABILIZING
                renderStabilizingEffect(poseStack, bufferSource, size, rotation, lifeTicks, isSuccess);
                break;
            case 3: // COLLAPSING
                renderCollapsingEffect(poseStack, bufferSource, size, rotation, lifeTicks);
                break;
        }

        poseStack.m_85849_();
    }

    private void renderFormingEffect(PoseStack poseStack, MultiBufferSource bufferSource, float size, float rotation, float lifeTicks) {
        poseStack.m_85836_();

        // Forming turns at the base rate; the other stages use 2, 0.5 and -3 times this angle.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));

        // Half-size, faint core: with size 2 the disc spans radius 0.1 to 1, with alphas 76 at the
        // hub and 30 at the rim.
        renderRiftCore(poseStack, bufferSource, size * 0.5f, 0.3f);

        RenderUtil.renderCosmicRings(lifeTicks, poseStack, bufferSource, OverlayTexture.f_118083_, size, false);

        poseStack.m_85849_();
    }

    private void renderExpandingEffect(PoseStack poseStack, MultiBufferSource bufferSource, float size, float rotation, float lifeTicks) {
        poseStack.m_85836_();

        // Twice the forming spin, so the expanding stage visibly speeds up.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation * 2f));

        renderRiftCore(poseStack, bufferSource, size * 0.8f, 0.8f);

        RenderUtil.renderCosmicRings(lifeTicks, poseStack, bufferSource, OverlayTexture.f_118083_, size * 1.2f, true);

        VoidEffectsLibrary.renderSpaceCracks(poseStack, bufferSource, size, lifeTicks, 8);

        VoidEffectsLibrary.renderVoidVortex(poseStack, bufferSource, size, rotation, 3);

        VoidEffectsLibrary.renderRuneCircle(poseStack, bufferSource, size * 1.5f, rotation, 6);

        // Three stacked energy rings, each tilted a further 30 degrees and spinning faster than
        // the one before.
        for (int i = 0; i < 3; i++) {
            poseStack.m_85836_();

            poseStack.m_252781_(Axis.f_252529_.m_252977_(i * 30f));

            // The spin angle grows with life ticks at rates 1, 1.5 and 2 for rings 0, 1 and 2; at
            // lifeTicks 40 that is 40, 60 and 80 degrees.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(lifeTicks * (1 + i * 0.5f)));

            // Radii 1.0, 1.3 and 1.6 times size; alphas 0.3, 0.22 and 0.14, which renderEnergyRing
            // turns into 76, 56 and 35.
            float pulseSize = size * (1.0f + i * 0.3f);
            float pulseAlpha = 0.3f - i * 0.08f;
            renderEnergyRing(poseStack, bufferSource, pulseSize, pulseAlpha);

            poseStack.m_85849_();
        }

        renderSpaceDistortion(poseStack, bufferSource, size, lifeTicks);

        poseStack.m_85849_();
    }

    private void renderStabilizingEffect(PoseStack poseStack, MultiBufferSource bufferSource,
                                         float size, float rotation, float lifeTicks, boolean isSuccess) {
        poseStack.m_85836_();

        // Half the base rate, so the stable rift turns slowest of the four stages.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation * 0.5f));

        renderRiftCore(poseStack, bufferSource, size, 1.0f);

        VoidEffectsLibrary.renderEnergyStream(poseStack, bufferSource, size, lifeTicks, 4);

        // Life ticks run in 20-tick cycles; the shockwave shows only in the first 10 ticks of
        // each, and only on success.
        if (isSuccess && (lifeTicks % 20) < 10) {
            // Grows from 0 to just under 2 times size across those 10 ticks; lifeTicks 45.5 gives
            // 5.5 into the cycle, so radius 1.1 times size.
            float shockwaveRadius = ((lifeTicks % 20) * size * 0.2f);
            VoidEffectsLibrary.renderShockwave(poseStack, bufferSource, shockwaveRadius, size * 2.0f, 0.3f);
        }

        int color = isSuccess ? 0xFFD700 : 0x8B00FF; // 金色 vs 紫色
        // The hex colour is split into 0xFFD700 giving 255, 215, 0 and 0x8B00FF giving 139, 0,
        // 255.
        renderColoredRings(poseStack, bufferSource, size * 1.5f, lifeTicks, color);

        RenderUtil.renderCosmicRings(lifeTicks, poseStack, bufferSource, OverlayTexture.f_118083_, size * 1.3f, true);

        renderRiftEdges(poseStack, bufferSource, size, rotation, lifeTicks);

        // Extra gold pulses are drawn on top of everything else, again only on success.
        if (isSuccess) {
            renderSuccessEffect(poseStack, bufferSource, size, lifeTicks);
        }

        poseStack.m_85849_();
    }

    private void renderCollapsingEffect(PoseStack poseStack, MultiBufferSource bufferSource, float size, float rotation, float lifeTicks) {
        poseStack.m_85836_();

        // The negative sign reverses the turn and the factor 3 makes it the fastest stage.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-rotation * 3f));

        // The core fades with the shrinking size but never below 0.2: size 1 gives 0.4, size 0.25
        // gives 0.2.
        float alpha = Math.max(0.2f, size / 2.5f);
        renderRiftCore(poseStack, bufferSource, size, alpha);

        // Below size 0.5 the rings are dropped and only the core and spokes remain.
        if (size > 0.5f) {
            RenderUtil.renderCosmicRings(lifeTicks, poseStack, bufferSource, OverlayTexture.f_118083_, size, false);
        }

        renderCollapsingLines(poseStack, bufferSource, size, lifeTicks);

        poseStack.m_85849_();
    }

    /**
     * Builds an annulus from 32 quads of 11.25 degrees each, from a hub at one tenth of size out
     * to size, lying flat at height 0.
     */
    private void renderRiftCore(PoseStack poseStack, MultiBufferSource bufferSource, float size, float alpha) {
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_173239_());
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        int segments = 32;
        float innerRadius = size * 0.1f;
        float outerRadius = size;

        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * 2 * Math.PI / segments);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float cos1 = (float) Math.cos(angle1);
            float sin1 = (float) Math.sin(angle1);
            float cos2 = (float) Math.cos(angle2);
            float sin2 = (float) Math.sin(angle2);

            // Scaled into the 0 to 255 range; alpha 0.3 gives 76 at the hub and 30 at the rim.
            int innerAlpha = (int)(255 * alpha);
            int outerAlpha = (int)(100 * alpha);

            // Vertex order is hub at angle1, hub at angle2, rim at angle2, rim at angle1, so each
            // quad closes on itself and shares edges with its neighbours around the ring.
            buffer.m_252986_(pose, cos1 * innerRadius, 0, sin1 * innerRadius)
                    .m_6122_(0, 0, 0, innerAlpha)
                    .m_7421_(0.5f, 0.5f)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(pose, cos2 * innerRadius, 0, sin2 * innerRadius)
                    .m_6122_(0, 0, 0, innerAlpha)
                    .m_7421_(0.5f, 0.5f)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            // Rim vertices carry 50, 0, 100 instead of the hub's 0, 0, 0, so colour blends outward
            // across each quad.
            buffer.m_252986_(pose, cos2 * outerRadius, 0, sin2 * outerRadius)
                    .m_6122_(50, 0, 100, outerAlpha)
                    .m_7421_(1, 1)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(pose, cos1 * outerRadius, 0, sin1 * outerRadius)
                    .m_6122_(50, 0, 100, outerAlpha)
                    .m_7421_(0, 1)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
        }
    }

    /**
     * Draws a flat band 0.1 wide from radius outward in 24 segments; the inner edge carries the
     * given alpha scaled by 255, the outer edge half that.
     */
    private void renderEnergyRing(PoseStack poseStack, MultiBufferSource bufferSource, float radius, float alpha) {
        VertexConsumer buffer = bufferSource.m_6299_(ModRenderType.haloRing());
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        int segments = 24;
        float thickness = 0.1f;

        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * 2 * Math.PI / segments);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float cos1 = (float) Math.cos(angle1);
            float sin1 = (float) Math.sin(angle1);
            float cos2 = (float) Math.cos(angle2);
            float sin2 = (float) Math.sin(angle2);

            int innerAlpha = (int)(255 * alpha);

            buffer.m_252986_(pose, cos1 * radius, 0, sin1 * radius)
                    .m_6122_(138, 0, 255, innerAlpha)
                    .m_7421_(0, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(pose, cos2 * radius, 0, sin2 * radius)
                    .m_6122_(138, 0, 255, innerAlpha)
                    .m_7421_(1, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            // The outer edge is radius plus thickness, with a lighter tint 200, 100, 255 and half
            // the inner alpha, e.g. 76 becomes 38.
            buffer.m_252986_(pose, cos2 * (radius + thickness), 0, sin2 * (radius + thickness))
                    .m_6122_(200, 100, 255, (int)(innerAlpha * 0.5))
                    .m_7421_(1, 1)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(pose, cos1 * (radius + thickness), 0, sin1 * (radius + thickness))
                    .m_6122_(200, 100, 255, (int)(innerAlpha * 0.5))
                    .m_7421_(0, 1)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
        }
    }

    private void renderColoredRings(PoseStack poseStack, MultiBufferSource bufferSource, float size,
                                    float lifeTicks, int color) {

        // Unpacks the 24-bit RGB value by shifting and masking, one byte per channel.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        for (int i = 0; i < 3; i++) {
            poseStack.m_85836_();

            // Three rings spaced 120 degrees apart, each turning 2 degrees per life tick, then
            // tilted by a fixed 45 degrees.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(i * 120f + lifeTicks * 2));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(45f));

            // The buffer and matrix are read after this ring's turns, so each ring keeps its own
            // orientation.
            VertexConsumer buffer = bufferSource.m_6299_(ModRenderType.haloRing());
            Matrix4f pose = poseStack.m_85850_().m_252922_();

            // Radii 1.0, 1.1 and 1.2 times size, all at alpha 150.
            renderSimpleRing(buffer, pose, size * (1.0f + i * 0.1f), r, g, b, 150);

            poseStack.m_85849_();
        }
    }

    /**
     * Draws 32 quads between radius and 1.05 times radius, with the same colour on both edges and
     * the outer edge at half alpha.
     */
    private void renderSimpleRing(VertexConsumer buffer, Matrix4f pose, float radius, int r, int g, int b, int alpha) {
        int segments = 32;

        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * 2 * Math.PI / segments);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segments);

            buffer.m_252986_(pose, (float)Math.cos(angle1) * radius, 0, (float)Math.sin(angle1) * radius)
                    .m_6122_(r, g, b, alpha)
                    .m_7421_(0, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(pose, (float)Math.cos(angle2) * radius, 0, (float)Math.sin(angle2) * radius)
                    .m_6122_(r, g, b, alpha)
                    .m_7421_(1, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            // Integer division halves alpha, so 150 becomes 75 and 102 becomes 51.
            buffer.m_252986_(pose, (float)Math.cos(angle2) * radius * 1.05f, 0, (float)Math.sin(angle2) * radius * 1.05f)
                    .m_6122_(r, g, b, alpha / 2)
                    .m_7421_(1, 1)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(pose, (float)Math.cos(angle1) * radius * 1.05f, 0, (float)Math.sin(angle1) * radius * 1.05f)
                    .m_6122_(r, g, b, alpha / 2)
                    .m_7421_(0, 1)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
        }
    }

    private void renderSpaceDistortion(PoseStack poseStack, MultiBufferSource bufferSource, float size, float lifeTicks) {
        for (int i = 0; i < 6; i++) {
            poseStack.m_85836_();

            poseStack.m_252781_(Axis.f_252436_.m_252977_(i * 60f));

            poseStack.m_252880_(size, 0, 0);

            poseStack.m_85841_(0.3f, 0.3f, 0.3f);

            poseStack.m_85849_();
        }
    }

    /**
     * Draws a 16-segment ragged rim whose radius wobbles up to 20 percent in or out over time, as
     * a thin slanted strip.
     */
    private void renderRiftEdges(PoseStack poseStack, MultiBufferSource bufferSource,
                                 float size, float rotation, float lifeTicks) {
        VertexConsumer buffer = bufferSource.m_6299_(ModRenderType.haloRing());
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        int segments = 16;

        for (int i = 0; i < segments; i++) {
            float angle = (float) (i * 2 * Math.PI / segments);
            float nextAngle = (float) ((i + 1) * 2 * Math.PI / segments);

            // Segment i's offset2 uses the same phase as segment i+1's offset1, so neighbouring
            // segments meet at the same radius.
            float offset1 = (float)Math.sin(lifeTicks * 0.1 + i) * 0.2f;
            float offset2 = (float)Math.sin(lifeTicks * 0.1 + i + 1) * 0.2f;

            float r1 = size * (1.0f + offset1);
            float r2 = size * (1.0f + offset2);

            float x1 = (float)Math.cos(angle) * r1;
            float z1 = (float)Math.sin(angle) * r1;
            float x2 = (float)Math.cos(nextAngle) * r2;
            float z2 = (float)Math.sin(nextAngle) * r2;

            buffer.m_252986_(pose, x1, 0.05f, z1)
                    .m_6122_(100, 0, 150, 200)
                    .m_7421_(0, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(pose, x2, 0.05f, z2)
                    .m_6122_(100, 0, 150, 200)
                    .m_7421_(1, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            // The lower edge sits 10 percent further out and 0.1 lower than the upper edge, with
            // alpha 100 instead of 200.
            buffer.m_252986_(pose, x2 * 1.1f, -0.05f, z2 * 1.1f)
                    .m_6122_(50, 0, 100, 100)
                    .m_7421_(1, 1)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(pose, x1 * 1.1f, -0.05f, z1 * 1.1f)
                    .m_6122_(50, 0, 100, 100)
                    .m_7421_(0, 1)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
        }
    }

    private void renderSuccessEffect(PoseStack poseStack, MultiBufferSource bufferSource,
                                     float size, float lifeTicks) {
        for (int i = 0; i < 2; i++) {
            // The sine keeps each radius between 1.2 and 1.8 times size; the two rings differ only
            // by a phase of one radian.
            float pulseSize = size * (1.5f + (float)Math.sin(lifeTicks * 0.2 + i) * 0.3f);
            // Ring alphas 0.4 and 0.3 become 102 and 76 once scaled by 255.
            float pulseAlpha = 0.4f - i * 0.1f;

            poseStack.m_85836_();
            // Both rings get the same fixed 90-degree turn, so they lie in the same plane.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90f));

            VertexConsumer buffer = bufferSource.m_6299_(ModRenderType.haloRing());
            Matrix4f pose = poseStack.m_85850_().m_252922_();

            renderSimpleRing(buffer, pose, pulseSize, 255, 215, 0, (int)(255 * pulseAlpha));

            poseStack.m_85849_();
        }
    }

    /**
     * Draws 12 evenly spaced spokes, each a quad 0.1 wide, from twice the size in to the centre.
     * They fade from alpha 50 at the rim to 200 at the centre.
     */
    private void renderCollapsingLines(PoseStack poseStack, MultiBufferSource bufferSource,
                                       float size, float lifeTicks) {
        VertexConsumer buffer = bufferSource.m_6299_(ModRenderType.haloRing());
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        // Twelve spokes 30 degrees apart, all meeting at the centre.
        for (int i = 0; i < 12; i++) {
            float angle = (float) (i * 2 * Math.PI / 12);

            // At angle 0 with size 1 the outer end sits at x 2, and the side offset is 0 in x and
            // 0.05 in z, giving corners at z minus and plus 0.05.
            float outerX = (float)Math.cos(angle) * size * 2;
            float outerZ = (float)Math.sin(angle) * size * 2;
            // Half the spoke's width, across the spoke.
            float sideX = -(float)Math.sin(angle) * 0.05f;
            float sideZ = (float)Math.cos(angle) * 0.05f;

            buffer.m_252986_(pose, outerX - sideX, 0, outerZ - sideZ)
                    .m_6122_(138, 0, 255, 50)
                    .m_7421_(0, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(pose, outerX + sideX, 0, outerZ + sideZ)
                    .m_6122_(138, 0, 255, 50)
                    .m_7421_(0, 1)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            // The inner ends sit at the centre, shifted only by the side offset, so all spokes
            // overlap there.
            buffer.m_252986_(pose, sideX, 0, sideZ)
                    .m_6122_(138, 0, 255, 200)
                    .m_7421_(1, 1)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(pose, -sideX, 0, -sideZ)
                    .m_6122_(138, 0, 255, 200)
                    .m_7421_(1, 0)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
        }
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull VoidRiftEntity voidRiftEntity) {
        // The same location for every rift, regardless of stage or success.
        return RIFT_TEXTURE;
    }
}
