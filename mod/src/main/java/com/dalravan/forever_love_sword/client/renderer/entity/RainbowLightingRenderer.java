/*
 * Draws a lightning bolt as stacked, rainbow-coloured square prisms. The entry method first builds
 * an eight-step zigzag from a random source seeded by the bolt's f_20859_ field. It then hands
 * time-based values to ModShaders and takes one vertex consumer from the buffer for the
 * cosmicDynamicRainbow render type. It draws four nested layers, each with a main branch and two
 * short side branches, and calls renderQuad four times per segment. renderQuad picks a colour and
 * alpha for each layer and turns hues into RGB through hsvToRgb, which wraps any hue into 0..1.
 */
package com.dalravan.forever_love_sword.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.init.ModShaders;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LightningBoltRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LightningBolt;

import org.joml.Matrix4f;

public class RainbowLightingRenderer extends LightningBoltRenderer {
    public RainbowLightingRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(LightningBolt pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        float[] xOffset = new float[8];
        float[] zOffset = new float[8];
        float segmentOffsetX = 0.0F;
        float segmentOffsetZ = 0.0F;
        RandomSource random = RandomSource.m_216335_(pEntity.f_20859_);

        // 计算闪电基础形状
        for(int segment = 7; segment >= 0; --segment) {
            // Walking from index 7 down to 0, each slot stores the running total before its own
            // step is added. So slot 7 holds 0, and segmentOffsetX and segmentOffsetZ end as the
            // sums of all eight steps; the same seed gives the same zigzag every frame.
            xOffset[segment] = segmentOffsetX;
            zOffset[segment] = segmentOffsetZ;
            segmentOffsetX += random.m_188503_(11) - 5;
            segmentOffsetZ += random.m_188503_(11) - 5;
        }
// 使用动态彩虹着色器
        float scale = 1.0f;
        float opacity = 0.4f ;
        // Swings between 0 and 1 with a period of about 9.4 seconds (2π × 1500 ms), counted from
        // ModShaders.renderTime; with no elapsed time it is 0.5.
        float timeOffset = (float)(Math.sin((System.currentTimeMillis()-ModShaders.renderTime) / 1500.0) * 0.5 + 0.5);
        // 更新着色器参数
        ModShaders.updateDynamicRainbowUniforms(scale, opacity, timeOffset, true);
        // The shader values are passed before the consumer is requested, so ModShaders has them
        // before any vertex of this bolt is emitted.
        VertexConsumer vertexConsumer = pBuffer.m_6299_(ModRenderType.cosmicDynamicRainbow(ResourceUtil.createFullTexture()));

        // 渲染分层闪电
        Matrix4f matrix4f = pMatrixStack.m_85850_().m_252922_();
        // Runs from 0 to just under 10 and climbs 0.5 per second, and hsvToRgb keeps only the
        // fraction, so the rainbow repeats every 2 seconds. For example, a clock remainder of 5000
        // ms gives 2.5, which becomes hue 0.5.
        float baseHueOffset = (System.currentTimeMillis() % 20000L) / 2000.0F; // 基础色相随时间变化

        // 亮度基于游戏内时间
        float ageInTicks = pEntity.m_9236_().m_46942_(0.0F);
        // 计算亮度因子
        float brightness = (float)(0.22 + 0.65 * (1.0 - (ageInTicks / 12000.0f)));

        // 添加闪烁效果
        float flicker = (float)(Math.sin(System.currentTimeMillis() / 200.0) * 0.15 + 0.85);
        // The base factor falls linearly from 0.87 when the value read from pEntity is 0, to 0.545
        // at 6000 and 0.22 at 12000. The flicker term, between 0.7 and 1.0 with a period of about
        // 1.26 s, then scales it.
        brightness = flicker * brightness;

        // Layers 0 to 3 draw the same path with base widths 0.1, 0.3, 0.5 and 0.7. branchRandom is
        // reseeded identically for each layer, so every layer consumes the same step sequence and
        // the shells line up.
        for(int layer = 0; layer < 4; layer++) {
            // 应用随机种子确保闪电形状稳定
            RandomSource branchRandom = RandomSource.m_216335_(pEntity.f_20859_);

            // 渲染主闪电和分支闪电
            for(int branch = 0; branch < 3; branch++) {
                int yStart = 7;
                int yEnd = 0;

                // 设置分支起点和终点
                if (branch > 0) {
                    // The main branch covers y 7 down to 0 (eight segments); side branch 1 covers
                    // 6 to 4 and branch 2 covers 5 to 3.
                    yStart = 7 - branch;
                }
                if (branch > 0) {
                    yEnd = yStart - 2;
                }

                // 提取分支起点坐标
                float startX = xOffset[yStart] - segmentOffsetX;
                float startZ = zOffset[yStart] - segmentOffsetZ;

                // 绘制闪电的每个部分
                for(int y = yStart; y >= yEnd; --y) {
                    // endX and endZ keep the point reached by the previous segment before startX
                    // and startZ step on, so consecutive segments share a joint. Side branches use
                    // the wider 31 and 15 pair instead of 11 and 5.
                    float endX = startX;
                    float endZ = startZ;

                    // 计算下一段的偏移
                    if (branch == 0) {
                        startX += branchRandom.m_188503_(11) - 5;
                        startZ += branchRandom.m_188503_(11) - 5;
                    } else {
                        startX += branchRandom.m_188503_(31) - 15;
                        startZ += branchRandom.m_188503_(31) - 15;
                    }

                    // 计算线条宽度
                    float segmentWidthStart = 0.1F + layer * 0.2F;
                    if (branch == 0) {
                        // Only the main branch tapers. For layer 0 at y 7 the widths are 0.1 × 1.7
                        // = 0.17 and 0.1 × 1.6 = 0.16; at y 0 the second factor is 0.9. renderQuad
                        // applies segmentWidthEnd at height y × 16 and segmentWidthStart at (y +
                        // 1) × 16.
                        segmentWidthStart *= y * 0.1F + 1.0F;
                    }

                    float segmentWidthEnd = 0.1F + layer * 0.2F;
                    if (branch == 0) {
                        segmentWidthEnd *= (y - 1) * 0.1F + 1.0F;
                    }

                    // 计算色相偏移，在时间基础上增加更多变化
                    float hueOffset = baseHueOffset + y / 8.0F + branch * 0.05F + layer * 0.08F;

                    // 计算每个分支的四边形顶点
                    // 各顶点色相略有不同，创造彩虹渐变效果
                    float hue1 = hueOffset;
                    // The top of segment y gets base + (y + 1)/8, the same hue the segment above
                    // starts with, so colour flows without a seam along a branch.
                    float hue2 = hueOffset + 0.125F;
                    // The flag sets walk the corners (-,-), (+,-), (+,+), (-,+) in order, so the
                    // four calls emit the four sides of a square prism around the segment.
                    renderQuad(matrix4f, vertexConsumer, startX, startZ, y, endX, endZ, segmentWidthStart, segmentWidthEnd, false, false, true, false, hue1, hue2, layer, brightness);
                    renderQuad(matrix4f, vertexConsumer, startX, startZ, y, endX, endZ, segmentWidthStart, segmentWidthEnd, true, false, true, true, hue1, hue2, layer, brightness);
                    renderQuad(matrix4f, vertexConsumer, startX, startZ, y, endX, endZ, segmentWidthStart, segmentWidthEnd, true, true, false, true, hue1, hue2, layer, brightness);
                    renderQuad(matrix4f, vertexConsumer, startX, startZ, y, endX, endZ, segmentWidthStart, segmentWidthEnd, false, true, false, false, hue1, hue2, layer, brightness);
                }
            }
        }
    }

    /**
     * Emits one side face. Vertices 1 and 4 lie at height pStartY × 16 around (pStartX, pStartZ),
     * offset by pEndWidth, and take pStartHue. Vertices 2 and 3 lie 16 higher around (pEndX,
     * pEndZ), offset by pStartWidth, and take pEndHue.
     */
    private static void renderQuad(Matrix4f pMatrix, VertexConsumer pConsumer,
                                   float pStartX, float pStartZ, int pStartY,
                                   float pEndX, float pEndZ,
                                   float pStartWidth, float pEndWidth,
                                   boolean pLeft1, boolean pFront1,
                                   boolean pLeft2, boolean pFront2,
                                   float pStartHue, float pEndHue,
                                   int pLayer, float pBrightness) {
        // 计算每个分层的颜色，更内层的纹理更亮
        float layerFactor = 1.0f - (pLayer / 4.0f);
        float saturation = 0.6f + (pLayer * 0.15f); // 外层饱和度更高
        // For layers 0 to 3, saturation is 0.6, 0.75, 0.9 and 1.05, alpha is 0.9, 0.75, 0.6 and
        // 0.45, and the brightness multiplier is 1.5 down to 1.125. With pBrightness 0.87, layer 0
        // reaches 1.305, which the min below caps at 1.
        float brightness = (1.0f + layerFactor * 0.5f) * pBrightness; // 内层更亮
        float alpha = 0.9f - (pLayer * 0.15f); // 外层更透明

        // 生成彩虹渐变的颜色
        float[] startColor = hsvToRgb(pStartHue, saturation, Math.min(brightness, 1.0f));
        float[] endColor = hsvToRgb(pEndHue, saturation, Math.min(brightness, 1.0f));

        // 为最内层添加白色混合以增加亮度
        if (pLayer == 0) {
            // Pulls the innermost layer toward white; pure red (1, 0, 0) becomes (1, 0.4, 0.4).
            float whiteMix = 0.4f;
            for(int i = 0; i < 3; i++) {
                startColor[i] = Math.min(1.0f, startColor[i] + whiteMix);
                endColor[i] = Math.min(1.0f, endColor[i] + whiteMix);
            }
        }

        float innerU = 0.0F;
        float outerU = 0.0F; // 使用纯色而不是纹理
        float oppositeV = 0.0F;
        int packedOverlay = OverlayTexture.f_118083_;
        // Every vertex gets zero texture coordinates, the default overlay, the fixed light value
        // 240 and a +Y normal.
        int packedLight = 240; // 确保最大亮度

        // 渲染四个顶点
        float normalX = 0.0F;
        float normalY = 1.0F;
        float normalZ = 0.0F;

        // 顶点1
        pConsumer.m_252986_(
                pMatrix,
                pStartX + (pLeft1 ? pEndWidth : -pEndWidth),
                (pStartY) * 16.0F,
                pStartZ + (pFront1 ? pEndWidth : -pEndWidth)
        ).m_85950_(startColor[0], startColor[1], startColor[2], alpha)
                .m_7421_(outerU, oppositeV)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(normalX, normalY, normalZ).m_5752_();

        // 顶点2
        pConsumer.m_252986_(
                pMatrix,
                pEndX + (pLeft1 ? pStartWidth : -pStartWidth),
                (pStartY + 1) * 16.0F,
                pEndZ + (pFront1 ? pStartWidth : -pStartWidth)
        ).m_85950_(endColor[0], endColor[1], endColor[2], alpha)
                .m_7421_(innerU, oppositeV)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(normalX, normalY, normalZ).m_5752_();

        // 顶点3
        pConsumer.m_252986_(
                pMatrix,
                pEndX + (pLeft2 ? pStartWidth : -pStartWidth),
                (pStartY + 1) * 16.0F,
                pEndZ + (pFront2 ? pStartWidth : -pStartWidth)
        ).m_85950_(endColor[0], endColor[1], endColor[2], alpha)
                .m_7421_(innerU, oppositeV)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(normalX, normalY, normalZ).m_5752_();

        // 顶点4
        pConsumer.m_252986_(
                pMatrix,
                pStartX + (pLeft2 ? pEndWidth : -pEndWidth),
                (pStartY) * 16.0F,
                pStartZ + (pFront2 ? pEndWidth : -pEndWidth)
        ).m_85950_(startColor[0], startColor[1], startColor[2], alpha)
                .m_7421_(outerU, oppositeV)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_5601_(normalX, normalY, normalZ).m_5752_();
    }

    // HSV到RGB转换，确保色相循环正常
    private static float[] hsvToRgb(float h, float s, float v) {
        // 确保色相值在0-1范围内循环
        h = h - (float)Math.floor(h);
        // h minus its floor already lies in 0..1; these checks catch float rounding at the edges
        // so the sector tests see 0 <= h < 1.
        if (h < 0) h += 1.0f;
        if (h >= 1.0f) h -= 1.0f;

        float r, g, b;

        // c is the chroma, x the second component within the current sixth of the wheel, and m the
        // amount added back to every channel. For h 0.5, s 0.6, v 1 this gives c 0.6, h6 3, x 0.6,
        // m 0.4, so the result is (0.4, 1, 1).
        float c = v * s;
        float h6 = h * 6.0f;
        float x = c * (1 - Math.abs(h6 % 2 - 1));
        float m = v - c;

        if (h6 < 1) {
            r = c;
            g = x;
            b = 0;
        } else if (h6 < 2) {
            r = x;
            g = c;
            b = 0;
        } else if (h6 < 3) {
            r = 0;
            g = c;
            b = x;
        } else if (h6 < 4) {
            r = 0;
            g = x;
            b = c;
        } else if (h6 < 5) {
            r = x;
            g = 0;
            b = c;
        } else {
            r = c;
            g = 0;
            b = x;
        }

        // 确保颜色值在有效范围内
        r = Math.min(1.0f, Math.max(0.0f, r + m));
        g = Math.min(1.0f, Math.max(0.0f, g + m));
        b = Math.min(1.0f, Math.max(0.0f, b + m));

        return new float[] { r, g, b };
    }
}
