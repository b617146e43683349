/*
 * Draws two effects around a Herta entity as a render layer. It first sets shader uniforms with a
 * time-based pulse, then draws cosmic rings through RenderUtil, then draws a two-layer rotating
 * magic circle as textured quads. Each effect sits inside its own pose push and pop, so its
 * translations and rotations do not leak into the next effect or into the parent renderer. The
 * magic circle is two counter-rotating quads that share one texture, and each is drawn through the
 * ModRenderType.cosmicRainbow render type.
 */
package com.dalravan.forever_love_sword.client.renderer.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.dalravan.forever_love_sword.client.renderer.util.RenderUtil;
import com.dalravan.forever_love_sword.entity.HertaEntity;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.init.ModShaders;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class HertaArmorLayer extends RenderLayer<HertaEntity, HumanoidModel<HertaEntity>> {
    /**
     * Resolved once when the class loads and shared by every instance.
     */
    private static final ResourceLocation ARMOR_TEXTURE_LOCATION = ResourceUtil.createFullTexture();
    private final HumanoidModel<HertaEntity> model;

    public HertaArmorLayer(RenderLayerParent<HertaEntity, HumanoidModel<HertaEntity>> pRenderer) {
        super(pRenderer);
        // Captured once at construction from the parent renderer.
        this.model = pRenderer.m_7200_();
    }

    @Override
    public void m_6494_(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, HertaEntity pLivingEntity,
                        float pLimbSwing, float pLimbSwingAmount, float pPartialTick, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        // 渲染宇宙星环效果
        PoseStack.Pose entry = pPoseStack.m_85850_();
        // The pose captured just before this block marks the stack depth that the handler below
        // unwinds to.
        try {
            // Intensity and alpha are fixed; only the pulse changes over time. Any
            // IllegalStateException thrown below ends this layer's drawing for the frame without a
            // log entry, and the poses pushed since entry are popped again.
            float intensity = 1.0F;
            float alpha = 0.4F;
            // The sine of the milliseconds elapsed since ModShaders.renderTime is mapped from [-1,
            // 1] to [0, 1], and one cycle takes about 9425 ms (2π × 1500). With 0 ms elapsed the
            // pulse is 0.5, and at about 2356 ms it peaks at 1.0.
            float cosmicPulse = (float)(Math.sin((System.currentTimeMillis() - ModShaders.renderTime) / 1500.0) * 0.5 + 0.5);

            // Set before the drawing calls below, so this frame's values are in place when they
            // run.
            ModShaders.updateRainbowUniforms(intensity, alpha, cosmicPulse, true);

            // 渲染宇宙星环
            pPoseStack.m_85836_();
            // The rings are drawn 2 units along Y from the layer's origin.
            pPoseStack.m_252880_(0.0F, 2.0F, 0.0F);
            RenderUtil.renderCosmicRings(pAgeInTicks, pPoseStack, pBuffer, pPackedLight, 2.0F, true);
            pPoseStack.m_85849_();

            // 渲染魔法阵
            pPoseStack.m_85836_();
            // With the 1.8 offset inside renderMagicCircle, the circle ends up 1.5 units along Y
            // from the layer origin.
            pPoseStack.m_252880_(0.0F, -0.3F, 0.0F);
            renderMagicCircle(pAgeInTicks, pPoseStack, pBuffer, pPackedLight);
            pPoseStack.m_85849_();

        } catch (IllegalStateException e) {
            // 跳过渲染
            while (pPoseStack.m_85850_() != entry) pPoseStack.m_85849_();
        }
    }

    /**
     * 渲染双层魔法阵
     */
    private void renderMagicCircle(float pAgeInTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // The outer push keeps the placement and the 90-degree turn local to the circle, and it is
        // popped only after both layers are drawn. The quads are built flat in their local XY
        // plane with a +Z normal, so the turn sets the plane they lie in before each layer's own
        // spin is applied.
        pPoseStack.m_85836_();

        // 设置位置（脚下）
        pPoseStack.m_252880_(0.0F, 1.8F, 0.0F);

        // 旋转90度使方向正确
        pPoseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));

        // 加载魔法阵纹理
        ResourceLocation magicCircleTexture = ResourceUtil.create("textures/misc/magic_circle.png");

        // 渲染第一层（顺时针旋转）
        float rotation1 = pAgeInTicks * 1.5F;
        // Layer one turns 1.5 degrees per tick, which is 30 degrees per second at 20 ticks per
        // second.
        pPoseStack.m_85836_();
        pPoseStack.m_252781_(Axis.f_252403_.m_252977_(rotation1));
        // The texture location is built again on every call rather than cached.
        renderMagicCircleLayer(pPoseStack, pBuffer, magicCircleTexture,
                9.0F, 1.0F, 0.8F, 1.0F, 0.75F, pPackedLight);
        pPoseStack.m_85849_();

        // 渲染第二层（逆时针旋转，增加层次感）
        float rotation2 = -pAgeInTicks * 1.5F + 45.0F; // 加上固定角度差
        // This layer spins the other way and starts 45 degrees ahead, so the gap between the
        // layers grows by 3 degrees per tick. It is also drawn slightly dimmer, at alpha 0.6.
        pPoseStack.m_85836_();
        pPoseStack.m_252781_(Axis.f_252403_.m_252977_(rotation2));
        renderMagicCircleLayer(pPoseStack, pBuffer, magicCircleTexture,
                9.0F, 0.9F, 0.7F, 1.0F, 0.6F, pPackedLight); // 稍微不同的颜色
        pPoseStack.m_85849_();

        pPoseStack.m_85849_();
    }

    /**
     * 渲染单层魔法阵
     */
    private void renderMagicCircleLayer(PoseStack pPoseStack, MultiBufferSource pBuffer, ResourceLocation texture,
                                        float size, float r, float g, float b, float alpha, int pPackedLight) {
        // Requested from the buffer source once per layer, and both layers pass the same texture.
        VertexConsumer vertexConsumer = pBuffer.m_6299_(ModRenderType.cosmicRainbow(texture));

        PoseStack.Pose pose = pPoseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        // A size of 9 gives a half-size of 4.5, so the quad spans -4.5 to 4.5 on both axes around
        // the pose origin. The four vertices run counter-clockwise around +Z. V is 1 on the bottom
        // edge and 0 on the top edge, so the image is not flipped vertically. Every vertex uses
        // fixed light 240, 240 and the default overlay.
        float halfSize = size / 2;

        // 渲染四边形
        vertexConsumer.m_252986_(matrix4f, -halfSize, -halfSize, 0.0F)
                .m_85950_(r, g, b, alpha)
                .m_7421_(0.0F, 1.0F)
                .m_7120_(240, 240)
                .m_86008_(OverlayTexture.f_118083_)
                .m_252939_(matrix3f, 0.0F, 0.0F, 1.0F)
                .m_5752_();

        vertexConsumer.m_252986_(matrix4f, halfSize, -halfSize, 0.0F)
                .m_85950_(r, g, b, alpha)
                .m_7421_(1.0F, 1.0F)
                .m_7120_(240, 240)
                .m_86008_(OverlayTexture.f_118083_)
                .m_252939_(matrix3f, 0.0F, 0.0F, 1.0F)
                .m_5752_();

        vertexConsumer.m_252986_(matrix4f, halfSize, halfSize, 0.0F)
                .m_85950_(r, g, b, alpha)
                .m_7421_(1.0F, 0.0F)
                .m_7120_(240, 240)
                .m_86008_(OverlayTexture.f_118083_)
                .m_252939_(matrix3f, 0.0F, 0.0F, 1.0F)
                .m_5752_();

        vertexConsumer.m_252986_(matrix4f, -halfSize, halfSize, 0.0F)
                .m_85950_(r, g, b, alpha)
                .m_7421_(0.0F, 0.0F)
                .m_7120_(240, 240)
                .m_86008_(OverlayTexture.f_118083_)
                .m_252939_(matrix3f, 0.0F, 0.0F, 1.0F)
                .m_5752_();
    }

    /**
     * Returns the class-wide location computed at class load.
     */
    private ResourceLocation getArmorTextureLocation() {
        return ARMOR_TEXTURE_LOCATION;
    }
}
