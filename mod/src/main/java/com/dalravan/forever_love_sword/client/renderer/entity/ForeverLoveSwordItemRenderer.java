/*
 * Renders a dropped item entity with a layered effect drawn on top of the normal item: a large
 * translucent sphere and six rotating, pulsing rings. The sphere's geometry is built once in the
 * constructor into a static vertex buffer and redrawn every frame with the current pose and
 * projection. The rings are emitted vertex by vertex each frame into consumers taken from the
 * mod's render types. Ring animation is driven by the entity's age plus the partial tick, so it
 * advances with game ticks. The buffer belongs to this renderer and is released by close, and
 * visibility checks always pass so the oversized effect is not dropped together with the item.
 */
package com.dalravan.forever_love_sword.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;
import com.dalravan.forever_love_sword.init.ModRenderType;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.item.ItemEntity;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

public class ForeverLoveSwordItemRenderer extends ItemEntityRenderer {
    /**
     * Built once by buildDistortionSphere and reused for every frame and every entity this
     * renderer draws; it stays usable until close is called.
     */
    private final VertexBuffer distortionSphereBuffer;

    // 星系环参数
    private static final float RING_SIZE = 1.5f;        // 圆环尺寸
    /**
     * The inner rings subtract this from their pulsed radius to find the inner edge, which gives a
     * thin band; the outer group uses RING_THICKNESS2 for a wider band.
     */
    private static final float RING_THICKNESS = 0.1f;   // 内圈环厚度
    private static final float RING_THICKNESS2 = 0.5f;   // 外圈环厚度
    /**
     * Multiplied by the age in ticks to give degrees, so at speed 2 the first ring turns 40
     * degrees every 20 ticks; the other rings scale it by factors from 0.6 to 1.2.
     */
    private static final float ROTATION_SPEED = 2.0f;   // 旋转速度

    public ForeverLoveSwordItemRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.distortionSphereBuffer = buildDistortionSphere();
    }

    /**
     * Tessellates a latitude/longitude sphere of radius 15 into 32 by 32 quads (1024 quads, 4096
     * vertices), each vertex with position, colour, UV and light, then uploads the finished data
     * into a new static vertex buffer.
     */
    private VertexBuffer buildDistortionSphere() {
        VertexBuffer buffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();

        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85820_);

        // 扭曲球体参数
        int segments = 32;
        float radius = 15.0f;

        // i walks latitude from 0 to pi and j walks longitude from 0 to 2 pi; for i = 0 both top
        // corners sit at the pole (0, 15, 0), and for i = 31 both bottom corners sit at (0, -15,
        // 0), so the polar rows collapse into triangles.
        for (int i = 0; i < segments; i++) {
            for (int j = 0; j < segments; j++) {
                float lat1 = (float) Math.PI * i / segments;
                float lat2 = (float) Math.PI * (i + 1) / segments;
                float lng1 = 2 * (float) Math.PI * j / segments;
                float lng2 = 2 * (float) Math.PI * (j + 1) / segments;

                // 球体顶点坐标
                float x1 = (float) (radius * Math.sin(lat1) * Math.cos(lng1));
                float y1 = (float) (radius * Math.cos(lat1));
                float z1 = (float) (radius * Math.sin(lat1) * Math.sin(lng1));

                float x2 = (float) (radius * Math.sin(lat1) * Math.cos(lng2));
                float y2 = (float) (radius * Math.cos(lat1));
                float z2 = (float) (radius * Math.sin(lat1) * Math.sin(lng2));

                float x3 = (float) (radius * Math.sin(lat2) * Math.cos(lng2));
                float y3 = (float) (radius * Math.cos(lat2));
                float z3 = (float) (radius * Math.sin(lat2) * Math.sin(lng2));

                float x4 = (float) (radius * Math.sin(lat2) * Math.cos(lng1));
                float y4 = (float) (radius * Math.cos(lat2));
                float z4 = (float) (radius * Math.sin(lat2) * Math.sin(lng1));

                // UV坐标用于创建动态效果
                float u1 = (float) j / segments;
                float v1 = (float) i / segments;
                // Together with u1 and v1 these map the grid onto the 0..1 texture square exactly
                // once, e.g. the cell i = 8, j = 16 spans u 0.5 to 0.53 and v 0.25 to 0.28.
                float u2 = (float) (j + 1) / segments;
                float v2 = (float) (i + 1) / segments;

                // 固定的半透明红色
                float r = 1.0f;
                float g = 0.0f;
                float b = 0.0f;
                // Every vertex gets the same colour, so the vertex data carries no colour
                // variation across the sphere.
                float alpha = 0.5f;

                // 四个顶点
                builder.m_5483_(x1, y1, z1).m_85950_(r, g, b, alpha).m_7421_(u1, v1).m_85969_(15728880).m_5752_();
                // Corners go (lat1,lng1), (lat1,lng2), (lat2,lng2), (lat2,lng1), walking round the
                // cell in one direction so the four vertices form a proper quad rather than a
                // crossed shape.
                builder.m_5483_(x2, y2, z2).m_85950_(r, g, b, alpha).m_7421_(u2, v1).m_85969_(15728880).m_5752_();
                builder.m_5483_(x3, y3, z3).m_85950_(r, g, b, alpha).m_7421_(u2, v2).m_85969_(15728880).m_5752_();
                builder.m_5483_(x4, y4, z4).m_85950_(r, g, b, alpha).m_7421_(u1, v2).m_85969_(15728880).m_5752_();
            }
        }

        // The built data is uploaded while this buffer is bound, and the buffer is unbound
        // afterwards so later rendering is not left using it.
        BufferBuilder.RenderedBuffer renderedBuffer = builder.m_231175_();
        buffer.m_85921_();
        buffer.m_231221_(renderedBuffer);
        VertexBuffer.m_85931_();
        return buffer;
    }

    @Override
    public void m_7392_(ItemEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The item itself is drawn first by the parent renderer, and the blended effect is layered
        // on top of it afterwards.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        // Blending is switched on around the rings so their per-vertex alpha takes effect, and
        // switched off again afterwards so later rendering starts from the usual state.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        renderCosmicRings(entity, partialTick, poseStack, bufferSource, packedLight);
        RenderSystem.disableBlend();
    }

    /**
     * Draws the cached sphere with the current model-view pose and the projection matrix. Depth
     * writes are turned off during the draw so the translucent sphere does not hide the rings
     * drawn after it, and they are restored before returning.
     */
    private void renderDistortionField(PoseStack poseStack, MultiBufferSource bufferSource, float partialTick) {
        poseStack.m_85836_();

        RenderSystem.enableBlend();
        RenderSystem.blendFunc(
                GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA
        );
        RenderSystem.depthMask(false);

        // The render type's state is set up here and cleared after the draw, and the shader active
        // at that point is the one handed to the buffer draw below.
        RenderType renderType = ModRenderType.spaceBackgroundRenderType();
        renderType.m_110185_();

        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix4f projectionMatrix = RenderSystem.getProjectionMatrix();

        distortionSphereBuffer.m_85921_();
        distortionSphereBuffer.m_253207_(pose, projectionMatrix, RenderSystem.getShader());
        VertexBuffer.m_85931_();

        renderType.m_110188_();
        RenderSystem.depthMask(true);
        poseStack.m_85849_();
    }

    /**
     * 渲染宇宙星环
     */
    private void renderCosmicRings(ItemEntity entity, float partialTick, PoseStack poseStack,
                                   MultiBufferSource bufferSource, int packedLight) {
        // The sphere is drawn first inside its own pose level so its setup cannot change the ring
        // transforms; the level opened right after it encloses all six rings and is closed at the
        // end of the method.
        poseStack.m_85836_();
        renderDistortionField(poseStack, bufferSource, partialTick);
        poseStack.m_85849_();
        poseStack.m_85836_();

        // Age in ticks plus the fraction of the current tick, so the angles below change smoothly
        // between ticks; e.g. age 100 with partial 0.5 turns the first ring by 201 degrees.
        float age = entity.m_32059_() + partialTick;

        // 1. 内圈天空环
        poseStack.m_85836_();
        // Each ring gets its own level with a small vertical lift, an age-driven spin about one
        // axis and a fixed tilt, all undone when the level closes, so no ring inherits another's
        // transform.
        poseStack.m_85837_(0, 0.5, 0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(age * ROTATION_SPEED));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(15.0f));

        renderRing(poseStack, bufferSource.m_6299_(
                        ModRenderType.riftSkyRenderType()),
                RING_SIZE, packedLight, age, RING_THICKNESS);
        poseStack.m_85849_();
        // 2. 内圈金色环
        poseStack.m_85836_();
        poseStack.m_85837_(0, 0.3, 0);
        // The negative angle makes this ring spin against the first one.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-age * ROTATION_SPEED));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(15.0f));

        renderRing(poseStack, bufferSource.m_6299_(
                        ModRenderType.riftGoldenRenderType( VertexFormat.Mode.QUADS)),
                RING_SIZE * 0.8f, packedLight, age, RING_THICKNESS);
        poseStack.m_85849_();

        // 3. 内圈蓝色环
        poseStack.m_85836_();
        poseStack.m_85837_(0, 0.4, 0);
        // Unlike the first two rings, the fixed turn here is applied before the age-driven spin,
        // so the spin happens in the already turned frame.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(age * ROTATION_SPEED * 0.7f));

        renderRing(poseStack, bufferSource.m_6299_(
                        ModRenderType.riftBlueRenderType( VertexFormat.Mode.QUADS)),
                RING_SIZE * 1.2f, packedLight, age, RING_THICKNESS);
        poseStack.m_85849_();
        // 第二组环（更大的外延环）
        float ring2Size = 10.0f;

        // 4. 外围白光环
        poseStack.m_85836_();
        // The outer group uses base size 10 with factors 1.0, 0.9 and 1.1 and the wider
        // RING_THICKNESS2, so at full pulse its bands span radii 9.5 to 10, 8.5 to 9 and 10.5 to
        // 11, against 1.4 to 1.5, 1.1 to 1.2 and 1.7 to 1.8 for the inner group.
        poseStack.m_85837_(0, 0.8, 0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-age * ROTATION_SPEED * 0.8f));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(25.0f));

        renderRing(poseStack, bufferSource.m_6299_(
                        ModRenderType.riftWhiteRenderType( VertexFormat.Mode.QUADS)),
                ring2Size, packedLight, age, RING_THICKNESS2);
        poseStack.m_85849_();

        // 5. 外围红色环
        poseStack.m_85836_();
        poseStack.m_85837_(0, 0.6, 0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(age * ROTATION_SPEED * 1.2f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(25.0f));

        renderRing(poseStack, bufferSource.m_6299_(
                        ModRenderType.riftRedRenderType(VertexFormat.Mode.QUADS)),
                ring2Size * 0.9f, packedLight, age, RING_THICKNESS2);
        poseStack.m_85849_();

        // 6. 外围金色星环
        poseStack.m_85836_();
        poseStack.m_85837_(0, 0.7, 0);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-age * ROTATION_SPEED * 0.6f));

        renderRing(poseStack, bufferSource.m_6299_(
                        ModRenderType.riftGoldenRenderType(VertexFormat.Mode.QUADS)),
                ring2Size * 1.1f, packedLight, age, RING_THICKNESS2);
        poseStack.m_85849_();


        // Closes the level opened after the sphere; opens and closes must stay balanced or the
        // caller's pose is left transformed.
        poseStack.m_85849_();
    }

    /**
     * Emits one flat band as 32 quads in the local xz plane at y = 0, each quad built from two
     * points on the outer circle and the matching two points on the inner circle; the vertices are
     * given only position, colour and light.
     */
    private void renderRing(PoseStack poseStack, VertexConsumer consumer, float size, int packedLight, float age, float thickness) {
        int segments = 32;
        float angleStep = (float) (2 * Math.PI / segments);

        // 动态脉动效果
        float pulse = 0.8f + 0.2f * Mth.m_14031_(age * 0.1f);
        // The pulse ranges from 0.6 to 1.0 with a period of about 63 ticks, so a ring of size 1.5
        // breathes between radii 0.9 and 1.5; the thickness is subtracted after scaling, so the
        // band keeps a constant width.
        size *= pulse;

        // Alpha swings between 0.2 and 1.0 with a period of about 126 ticks, half the rate of the
        // size pulse.
        float alpha = 0.6f + 0.4f * Mth.m_14031_(age * 0.05f);

        PoseStack.Pose pose = poseStack.m_85850_();

        for (int i = 0; i < segments; i++) {
            float angle1 = i * angleStep;
            float angle2 = (i + 1) * angleStep;

            // 外环坐标
            float x1 = Mth.m_14089_(angle1) * (size);
            float z1 = Mth.m_14031_(angle1) * (size);
            float x2 = Mth.m_14089_(angle2) * (size);
            float z2 = Mth.m_14031_(angle2) * (size);

            // 内环坐标
            float innerX1 = Mth.m_14089_(angle1) * (size - thickness);
            // Even at the smallest pulse the inner radius stays positive for every ring, e.g. 1.2
            // × 0.6 − 0.1 = 0.62 for the smallest inner ring and 9 × 0.6 − 0.5 = 4.9 for the
            // smallest outer one.
            float innerZ1 = Mth.m_14031_(angle1) * (size - thickness);
            float innerX2 = Mth.m_14089_(angle2) * (size - thickness);
            float innerZ2 = Mth.m_14031_(angle2) * (size - thickness);

            // The inner edge is more opaque and bluer than the outer edge, so each band fades
            // outward; at alpha 1.0 the inner edge gets 0.8 and the outer edge 0.3.
            float centerAlpha = alpha * 0.8f;
            float edgeAlpha = alpha * 0.3f;

            // 外环
            consumer.m_252986_(pose.m_252922_(), x1, 0, z1)
                    .m_85950_(1.0f, 0.8f, 1.0f, edgeAlpha)
                    .m_86008_(packedLight)
                    .m_5752_();
            consumer.m_252986_(pose.m_252922_(), x2, 0, z2)
                    .m_85950_(1.0f, 0.8f, 1.0f, edgeAlpha)
                    .m_86008_(packedLight)
                    .m_5752_();


            // 内环
            consumer.m_252986_(pose.m_252922_(), innerX2, 0, innerZ2)
                    .m_85950_( 0.6f, 0.4f, 1.0f, centerAlpha)
                    .m_86008_(packedLight)
                    .m_5752_();
            // The order outer1, outer2, inner2, inner1 walks round the quad, so the four points
            // form a proper quad instead of a bow-tie.
            consumer.m_252986_(pose.m_252922_(), innerX1, 0, innerZ1)
                    .m_85950_( 0.6f, 0.4f, 1.0f, centerAlpha)
                    .m_86008_(packedLight)
                    .m_5752_();

        }
    }




    /**
     * Draws a 200-unit-tall white pillar spun by wall-clock time, then a set of rising points;
     * unlike the rings it is timed with System.currentTimeMillis, so its speed does not follow
     * game ticks.
     */
    private void renderWhiteBeam(PoseStack poseStack, VertexConsumer consumer, float partialTick) {
        long time = System.currentTimeMillis();
        // animTime cycles from 0 to 1 every 3000 ms, and the rotation below turns that into two
        // full turns per cycle, e.g. 1500 ms into a cycle the angle is 360 degrees.
        float animTime = (time % 3000) / 3000.0f;

        // 光柱高度
        float currentHeight = 200.0f;

        // 随时间旋转的角度
        float rotation = animTime * 360f * 2f;

        poseStack.m_85836_();

        // 下移并绕Y轴旋转
        poseStack.m_252880_(0, -0.5f, 0);
        // The downward shift and the spin only affect the pillar; the level is closed before the
        // rising points are drawn, so the points use the unshifted, unrotated frame.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));

        // 36 segments around times 100 slices up gives 3600 quads for the pillar.
        int segments = 36;
        float baseRadius = 1.5f;  // 基础半径
        float topRadius = 1.3f;   // 顶部半径

        // 渲染半透明光柱
        renderPillarLayer(poseStack, consumer, segments, baseRadius, topRadius, currentHeight,1.0f, 0.5f);

        poseStack.m_85849_();

        renderParticleBeam(poseStack, consumer, partialTick, currentHeight);
    }

    private void renderPillarLayer(PoseStack poseStack, VertexConsumer consumer,
                                   int segments, float baseRadius, float topRadius,
                                   float height, float brightness, float alpha) {
        PoseStack.Pose pose = poseStack.m_85850_();
        int heightSegments = 100;

        for (int i = 0; i < segments; i++) {
            float angle1 = 2 * (float) Math.PI * i / segments;
            float angle2 = 2 * (float) Math.PI * (i + 1) / segments;

            float u1 = (float) i / segments;
            float u2 = (float) (i + 1) / segments;

            for (int j = 0; j < heightSegments; j++) {
                // Each slice is height/100 tall, 2 units for a 200-unit pillar; heightFactor is
                // the slice edge as a 0..1 fraction and also serves as the v texture coordinate.
                float y1 = height * j / heightSegments;
                float y2 = height * (j + 1) / heightSegments;

                float heightFactor1 = y1 / height;
                float heightFactor2 = y2 / height;

                // 半径随高度从底部半径线性过渡到顶部半径
                float r1 = baseRadius * (1 - heightFactor1 * (1 - topRadius / baseRadius));
                // The radius shrinks linearly from the base radius to the top radius; with 1.5 and
                // 1.3 the middle (factor 0.5) gets 1.5 × (1 − 0.5 × 0.133) ≈ 1.4.
                float r2 = baseRadius * (1 - heightFactor2 * (1 - topRadius / baseRadius));

                // 计算顶点位置
                float x1_1 = r1 * (float) Math.cos(angle1);
                float z1_1 = r1 * (float) Math.sin(angle1);
                float x1_2 = r1 * (float) Math.cos(angle2);
                float z1_2 = r1 * (float) Math.sin(angle2);

                float x2_1 = r2 * (float) Math.cos(angle1);
                float z2_1 = r2 * (float) Math.sin(angle1);
                float x2_2 = r2 * (float) Math.cos(angle2);
                float z2_2 = r2 * (float) Math.sin(angle2);

                // 纯白色
                float r = 1;
                float g = 1;
                float b = 1;

                // 外侧面
                addDistortionVertex(consumer, pose, x1_1, y1, z1_1, r, g, b, alpha, u1, heightFactor1, 15728880);
                // Corners go bottom-left, bottom-right, top-right, top-left so each slice face is
                // a proper quad, all in full white with the given alpha.
                addDistortionVertex(consumer, pose, x1_2, y1, z1_2, r, g, b, alpha, u2, heightFactor1, 15728880);
                addDistortionVertex(consumer, pose, x2_2, y2, z2_2, r, g, b, alpha, u2, heightFactor2, 15728880);
                addDistortionVertex(consumer, pose, x2_1, y2, z2_1, r, g, b, alpha, u1, heightFactor2, 15728880);
            }
        }
    }
    /**
     * Writes one full vertex: position through the pose matrix, then colour, UV and light, then
     * the normal (0, 1, 0) through the pose's normal matrix, and ends it; every surface drawn with
     * it therefore reports an upward normal whatever its real orientation.
     */
    private static void addDistortionVertex(VertexConsumer consumer, PoseStack.Pose pose,
                                            float x, float y, float z, float r, float g, float b, float a,
                                            float u, float v, int lightLevel) {
        consumer.m_252986_(pose.m_252922_(), x, y, z)
                .m_85950_(r, g, b, a)
                .m_7421_(u, v)
                .m_85969_(lightLevel)
                .m_252939_(pose.m_252943_(), 0, 1, 0)  // 法线朝上
                .m_5752_();
    }

    /**
     * Computes an animated RGB triple, with no alpha, for a pillar slice from its height fraction,
     * its segment index and the wall clock, picking one of three colour bands by height.
     */
    private static float[] calculateDynamicGoldenPinkColor(float heightFactor, float brightness, int segmentIndex, int heightIndex) {
        long time = System.currentTimeMillis();

        // 基础时间动态参数
        float timeWave1 = (float) Math.sin(time * 0.003f) * 0.3f + 0.7f;  // 主要波动
        // Each wave is a sine squeezed into a narrow band below 1: timeWave1 stays within 0.4 to
        // 1.0, timeWave2 within 0.6 to 1.0 and timeWave3 within 0.7 to 1.0.
        float timeWave2 = (float) Math.sin(time * 0.005f + heightFactor * 3.0f) * 0.2f + 0.8f;  // 高度相关波动
        float timeWave3 = (float) Math.sin(time * 0.004f + segmentIndex * 0.5f) * 0.15f + 0.85f;  // 角度相关波动

        // 螺旋动态效果
        float spiralOffset = (float) ((heightFactor * 5.0f + segmentIndex * 0.3f + time * 0.002f) % (2 * Math.PI));
        float spiralWave = (float) Math.sin(spiralOffset) * 0.25f + 0.75f;

        // 根据高度动态调整基础颜色
        float r, g, b;

        // Below 0.3 the base band applies, from 0.3 up to 0.7 the middle band, and from 0.7 up the
        // top band; factor rescales the position inside the middle or top band to 0..1, e.g.
        // heightFactor 0.5 gives (0.5 − 0.3) / 0.4 = 0.5.
        if (heightFactor < 0.3f) {
            // 底部：深金色带粉色闪烁
            r = (0.8f + 0.2f * timeWave1) * brightness * spiralWave;  // 金色主色调
            g = (0.3f + 0.2f * timeWave2) * brightness;               // 低绿色，制造金色
            b = (0.5f + 0.3f * timeWave3) * brightness;               // 粉色成分
        } else if (heightFactor < 0.7f) {
            // 中部：金粉渐变，高度交互
            float factor = (heightFactor - 0.3f) / 0.4f;
            float flowEffect = (float) Math.sin(time * 0.006f + heightFactor * 8.0f) * 0.2f + 0.8f;
            r = (0.9f + 0.1f * factor * timeWave1) * brightness * flowEffect;     // 高红色
            g = (0.4f + 0.4f * factor * timeWave2) * brightness * flowEffect;     // 中等绿色
            // Blue stays positive here because timeWave3 is at least 0.7; the worst case is 0.6 −
            // 0.3 + 0.14 = 0.44 before brightness.
            b = (0.6f - 0.3f * factor + 0.2f * timeWave3) * brightness;           // 变化的蓝色
        } else {
            // 顶部：粉色主导，金色点缀，最亮
            float factor = (heightFactor - 0.7f) / 0.3f;
            float sparkleIntensity = (float) Math.sin(time * 0.008f + heightFactor * 12.0f) * 0.3f + 0.7f;
            r = 1.0f * brightness * sparkleIntensity;                             // 最高红色，纯粉色
            g = (0.8f + 0.2f * factor * timeWave1) * brightness * sparkleIntensity;  // 高绿色
            b = (0.3f + 0.5f * factor + 0.2f * timeWave2) * brightness;           // 丰富的蓝色表现
        }

        // 添加全局闪烁效果
        float sparkle1 = 0.7f + 0.2f * (float) Math.sin(time * 0.01f + heightFactor * 15.0f + segmentIndex * 2.0f);
        float sparkle2 = 0.8f + 0.15f * (float) Math.sin(time * 0.007f + heightFactor * 8.0f);
        float combinedSparkle = sparkle1 * sparkle2;

        // Each channel is capped at 1.0 after the sparkle product, and with non-negative
        // brightness no channel can drop below zero, since every wave and sparkle factor above is
        // positive.
        return new float[] {
                Math.min(r * combinedSparkle, 1.0f),
                Math.min(g * combinedSparkle, 1.0f),
                Math.min(b * combinedSparkle, 1.0f)
        };
    }

    /**
     * Draws eight small square quads, spaced 45 degrees apart and lying flat at their current
     * height, that climb the pillar on a 2000 ms cycle.
     */
    private void renderParticleBeam(PoseStack poseStack, VertexConsumer consumer, float partialTick, float height) {
        PoseStack.Pose pose = poseStack.m_85850_();
        long time = System.currentTimeMillis();

        // 绘制沿光柱上升的光点
        for (int i = 0; i < 8; i++) {
            float angle = i * 45f;
            float radius = 0.3f + 0.1f * (float) Math.sin(time * 0.003f + i);

            float x = radius * (float) Math.cos(Math.toRadians(angle));
            float z = radius * (float) Math.sin(Math.toRadians(angle));

            // Each point runs 200 ms behind the previous one, so the eight are spread over the
            // lower 80% of one cycle; e.g. at time % 2000 = 1000, point 0 is at half height and
            // point 3 at 0.8 × height.
            float yOffset = ((time + i * 200) % 2000) / 2000.0f * height;

            // Size shrinks from 0.036 at the bottom to 0.006 at the top, and alpha drops from 0.8
            // to 0, so each point fades out before wrapping back to y = 0.
            float size = 0.03f * (1.0f - yOffset / height + 0.2f);
            float[] color = {1.0f, 1.0f,1.0f};
            float alpha = 0.8f * (1.0f - yOffset / height);

            // 绘制简单的方形点
            addDistortionVertex(consumer, pose,
                    x - size, yOffset, z - size, color[0], color[1], color[2], alpha,
                    0, 0, 15728880);
            addDistortionVertex(consumer, pose,
                    x + size, yOffset, z - size, color[0], color[1], color[2], alpha,
                    1, 0, 15728880);
            addDistortionVertex(consumer, pose,
                    x + size, yOffset, z + size, color[0], color[1], color[2], alpha,
                    1, 1, 15728880);
            addDistortionVertex(consumer, pose,
                    x - size, yOffset, z + size, color[0], color[1], color[2], alpha,
                    0, 1, 15728880);
        }
    }

    /**
     * Always true, so the item and its effect are drawn even when the item's own box is outside
     * the view frustum; the sphere alone reaches 15 units out.
     */
    public boolean shouldRender(ItemEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }
    /**
     * Releases the cached sphere buffer; the field keeps pointing at the closed buffer, so no draw
     * may happen after this.
     */
    public void close() {
        if (distortionSphereBuffer != null) {
            distortionSphereBuffer.close();
        }
    }

    /**
     * The overridden check receives the frustum and camera position and forwards them unchanged to
     * shouldRender, so it always answers true.
     */
    @Override
    public boolean m_5523_(ItemEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        return shouldRender(entity, frustum, camX, camY, camZ);
    }
}
