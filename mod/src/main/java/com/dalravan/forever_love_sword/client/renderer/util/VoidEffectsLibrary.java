/*
 * Draws glow effects as flat quads of four vertices into the buffer that bufferSource returns for
 * RenderType.m_110502_(). Every vertex is set by the same six-call chain, which ends in m_5752_.
 * Shapes are built in local coordinates and placed by the pose matrix read from poseStack.
 * renderVoidVortex and renderShockwave read that matrix once and use it as given.
 * renderSpaceCracks, renderRuneCircle and renderEnergyStream apply per-item transforms between an
 * m_85836_ and an m_85849_ call and read the matrix after those transforms. No fields are shared,
 * so calls are independent of one another; renderLightningBolt and renderGlowingRune serve the
 * crack and rune methods.
 */
package com.dalravan.forever_love_sword.client.renderer.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

import org.joml.Matrix4f;

public class VoidEffectsLibrary {

    /**
     * 渲染空间裂痕效果
     */
    public static void renderSpaceCracks(PoseStack poseStack, MultiBufferSource bufferSource, float radius, float time, int crackCount) {
        // The buffer is fetched once and reused for every crack; only the matrix is read again per
        // crack, after that crack's rotation is applied.
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110502_());

        // Cracks are spaced evenly in degrees, so crackCount 6 puts them at 0, 60, 120 ... 300. A
        // crackCount of 0 or less skips the loop, so the division by crackCount is never reached.
        for (int i = 0; i < crackCount; i++) {
            poseStack.m_85836_();

            float angle = (360.0f / crackCount) * i;
            poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));

            Matrix4f matrix = poseStack.m_85850_().m_252922_();

            // 渲染裂痕线条
            float startRadius = radius * 0.2f;
            // Each crack's length pulses between 0.7 and 1.3 times radius as time grows, and
            // adding i shifts the phase so neighbouring cracks are out of step. Example: radius 2,
            // time 0, i 0 gives sin(0) = 0, so the crack runs from 0.4 to 2.0.
            float endRadius = radius * (1.0f + (float) Math.sin(time * 0.1 + i) * 0.3f);

            float lineWidth = 0.05f;
            renderLightningBolt(buffer, matrix, 0, 0, startRadius, 0, 0, endRadius, lineWidth);

            // 添加分支
            if (i % 2 == 0) {
                float branchAngle = (float) Math.toRadians(30);
                // Continuing the example, the branch is 0.8 long and 0.025 wide. It starts at z
                // 1.2 and ends near (0.4, 0, 1.89), since sin 30° is 0.5 and cos 30° is about
                // 0.866.
                float branchLength = (endRadius - startRadius) * 0.5f;

                // The crack runs along local z, so sin(0) is 0 for midX and cos(0) is 1 for midZ:
                // the branch starts at the crack's midpoint and leaves it at branchAngle.
                float midX = (float)Math.sin(0) * (startRadius + endRadius) * 0.5f;
                float midZ = (float)Math.cos(0) * (startRadius + endRadius) * 0.5f;

                renderLightningBolt(buffer, matrix,
                        midX, 0, midZ,
                        midX + (float) Math.sin(branchAngle) * branchLength, 0,
                        midZ + (float) Math.cos(branchAngle) * branchLength,
                        lineWidth * 0.5f);
            }

            poseStack.m_85849_();
        }
    }

    /**
     * 渲染闪电效果
     */
    private static void renderLightningBolt(VertexConsumer buffer, Matrix4f pose,
                                            float x1, float y1, float z1,
                                            float x2, float y2, float z2,
                                            float width) {
        // One quad per call, width wide in the xz plane: two vertices at the start, then two at
        // the end, each half the width to either side. The last m_6122_ argument drops from 200
        // at the start to 100 at the end.
        float length = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (z2 - z1) * (z2 - z1));
        // (sideX, sideZ) is the xz direction of the bolt, turned a quarter turn and scaled to half
        // the width, so the quad straddles the line. Example: from (0, 0, 0.4) to (0, 0, 2.0) at
        // width 0.05 gives length 1.6, sideX -0.025 and sideZ 0, so the corners sit at x = ±0.025.
        // The endpoints must differ in x or z because length is a divisor, and y does not count
        // toward it.
        float sideX = (z1 - z2) / length * width * 0.5f;
        float sideZ = (x2 - x1) / length * width * 0.5f;

        buffer.m_252986_(pose, x1 - sideX, y1, z1 - sideZ)
                .m_6122_(0x8A, 0x00, 0xFF, 200)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_5601_(0, 1, 0)
                .m_5752_();

        buffer.m_252986_(pose, x1 + sideX, y1, z1 + sideZ)
                .m_6122_(0x8A, 0x00, 0xFF, 200)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_5601_(0, 1, 0)
                .m_5752_();

        buffer.m_252986_(pose, x2 + sideX, y2, z2 + sideZ)
                .m_6122_(0xC8, 0x64, 0xFF, 100)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_5601_(0, 1, 0)
                .m_5752_();

        buffer.m_252986_(pose, x2 - sideX, y2, z2 - sideZ)
                .m_6122_(0xC8, 0x64, 0xFF, 100)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_5601_(0, 1, 0)
                .m_5752_();
    }

    /**
     * 渲染虚空漩涡效果
     */
    public static void renderVoidVortex(PoseStack poseStack, MultiBufferSource bufferSource, float radius, float rotation, int segments) {
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110502_());
        // The matrix is read once, so every arm of the spiral shares the caller's pose.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // Each segment emits 20 quads, 80 vertices in all: each step of the spiral is a band
        // lineWidth wide outward from it. A segments value of 0 emits nothing.
        float lineWidth = 0.05f;
        for (int i = 0; i < segments; i++) {
            // Arms start evenly spaced, so segments 4 starts them at 0, 90, 180 and 270 degrees.
            float angle = (360.0f / segments) * i;

            for (int j = 0; j < 20; j++) {
                float progress = j / 20.0f;
                float nextProgress = (j + 1) / 20.0f;

                // 螺旋参数
                float angle1 = angle + rotation * 5.0f + progress * 720.0f;
                float angle2 = angle + rotation * 5.0f + nextProgress * 720.0f;

                // The radius shrinks with the square of the remaining progress, so the arm
                // tightens toward the centre. At progress 0.5 it is a quarter of radius, and the
                // last step ends at exactly 0.
                float spiralRadius1 = radius * (1.0f - progress) * (1.0f - progress);
                float spiralRadius2 = radius * (1.0f - nextProgress) * (1.0f - nextProgress);

                float x1 = (float) Math.cos(Math.toRadians(angle1)) * spiralRadius1;
                float z1 = (float) Math.sin(Math.toRadians(angle1)) * spiralRadius1;
                float x2 = (float) Math.cos(Math.toRadians(angle2)) * spiralRadius2;
                float z2 = (float) Math.sin(Math.toRadians(angle2)) * spiralRadius2;
                // The outer edge uses the same angles placed lineWidth further out, so the band
                // keeps the same width as the spiral closes in.
                float x1Outer = (float) Math.cos(Math.toRadians(angle1)) * (spiralRadius1 + lineWidth);
                float z1Outer = (float) Math.sin(Math.toRadians(angle1)) * (spiralRadius1 + lineWidth);
                float x2Outer = (float) Math.cos(Math.toRadians(angle2)) * (spiralRadius2 + lineWidth);
                float z2Outer = (float) Math.sin(Math.toRadians(angle2)) * (spiralRadius2 + lineWidth);

                // Alpha fades with progress. Step 0 runs from 255 to 242 (255 × 0.95 = 242.25,
                // truncated), and the last step ends at 0.
                int alpha1 = (int)(255 * (1.0f - progress));
                int alpha2 = (int)(255 * (1.0f - nextProgress));

                buffer.m_252986_(matrix, x1, 0, z1)
                        .m_6122_(0x8A, 0x00, 0xFF, alpha1)
                        .m_7421_(0.0f, 0.0f)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_5601_(0, 1, 0)
                        .m_5752_();

                buffer.m_252986_(matrix, x2, 0, z2)
                        .m_6122_(0xC8, 0x64, 0xFF, alpha2)
                        .m_7421_(1.0f, 0.0f)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_5601_(0, 1, 0)
                        .m_5752_();

                buffer.m_252986_(matrix, x2Outer, 0, z2Outer)
                        .m_6122_(0xC8, 0x64, 0xFF, alpha2)
                        .m_7421_(1.0f, 1.0f)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_5601_(0, 1, 0)
                        .m_5752_();

                buffer.m_252986_(matrix, x1Outer, 0, z1Outer)
                        .m_6122_(0x8A, 0x00, 0xFF, alpha1)
                        .m_7421_(0.0f, 1.0f)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_5601_(0, 1, 0)
                        .m_5752_();
            }
        }
    }

    /**
     * 渲染冲击波效果
     */
    public static void renderShockwave(PoseStack poseStack, MultiBufferSource bufferSource, float radius, float maxRadius, float thickness) {
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110502_());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 32 segments of 11.25 degrees each; the last segment's angle2 is exactly 2π, which closes
        // the ring.
        int segments = 32;
        float innerRadius = radius;
        float outerRadius = radius + thickness;

        // Alpha falls linearly as the ring grows: radius 3 with maxRadius 4 gives 0.25, so a is 63
        // on the inner edge and 31 on the outer. Keeping 0 ≤ radius ≤ maxRadius, with maxRadius
        // above 0, keeps a within 0 to 255.
        float alpha = 1.0f - (radius / maxRadius);
        int a = (int)(255 * alpha);

        for (int i = 0; i < segments; i++) {
            float angle1 = (float)(i * 2 * Math.PI / segments);
            float angle2 = (float)((i + 1) * 2 * Math.PI / segments);

            float x1Inner = (float) Math.cos(angle1) * innerRadius;
            float z1Inner = (float) Math.sin(angle1) * innerRadius;
            float x2Inner = (float) Math.cos(angle2) * innerRadius;
            float z2Inner = (float) Math.sin(angle2) * innerRadius;

            float x1Outer = (float) Math.cos(angle1) * outerRadius;
            float z1Outer = (float) Math.sin(angle1) * outerRadius;
            float x2Outer = (float) Math.cos(angle2) * outerRadius;
            float z2Outer = (float) Math.sin(angle2) * outerRadius;

            buffer.m_252986_(matrix, x1Inner, 0, z1Inner)
                    .m_6122_(0xFF, 0xC8, 0xFF, a)
                    .m_7421_(0.0f, 0.0f)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(matrix, x2Inner, 0, z2Inner)
                    .m_6122_(0xFF, 0xC8, 0xFF, a)
                    .m_7421_(1.0f, 0.0f)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            // The outer vertices take half the inner value of a, so each segment fades from the
            // inner circle outward.
            buffer.m_252986_(matrix, x2Outer, 0, z2Outer)
                    .m_6122_(0xC8, 0x64, 0xFF, a / 2)
                    .m_7421_(1.0f, 1.0f)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(matrix, x1Outer, 0, z1Outer)
                    .m_6122_(0xC8, 0x64, 0xFF, a / 2)
                    .m_7421_(0.0f, 1.0f)
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_7120_(240, 240)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
        }
    }

    /**
     * 渲染魔法阵效果
     */
    public static void renderRuneCircle(PoseStack poseStack, MultiBufferSource bufferSource, float radius, float rotation, int runeCount) {
        // Runes are spread evenly around a circle of the given radius, and rotation is added in
        // degrees to every rune's angle so the whole circle turns as it grows. A runeCount of 0 or
        // less draws nothing.
        for (int i = 0; i < runeCount; i++) {
            poseStack.m_85836_();

            float angle = (360.0f / runeCount) * i + rotation;
            float angleRad = (float)Math.toRadians(angle);

            float x = (float) Math.cos(angleRad) * radius;
            float z = (float) Math.sin(angleRad) * radius;
            // Each rune bobs within ±0.3 on y, with its phase offset by its index. Example:
            // rotation 0, i 1 gives sin(1) × 0.3, about 0.25.
            float y = (float) Math.sin(rotation * 0.1 + i) * 0.3f;

            poseStack.m_252880_(x, y, z);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-angle));
            poseStack.m_85841_(0.3f, 0.3f, 0.3f);

            // This call must come after the three transforms above, because renderGlowingRune
            // reads the pose matrix when it is called and so draws in this rune's local space.
            renderGlowingRune(poseStack, bufferSource, i);

            poseStack.m_85849_();
        }
    }

    private static void renderGlowingRune(PoseStack poseStack, MultiBufferSource bufferSource, int runeType) {
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110502_());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // size is the half diagonal in local units, so the diamond spans 1.0 across before
        // renderRuneCircle's transforms.
        float size = 0.5f;

        // Four vertices at ±size on the local y and x axes, all in the z = 0 plane, in order
        // around the diamond's edge: bottom, left, top, right.
        buffer.m_252986_(matrix, 0, -size, 0)
                .m_6122_(0xFF, 0xC8, 0xFF, 200)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_5601_(0, 0, 1)
                .m_5752_();

        buffer.m_252986_(matrix, -size, 0, 0)
                .m_6122_(0xFF, 0xC8, 0xFF, 200)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_5601_(0, 0, 1)
                .m_5752_();

        buffer.m_252986_(matrix, 0, size, 0)
                .m_6122_(0xFF, 0xC8, 0xFF, 200)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_5601_(0, 0, 1)
                .m_5752_();

        buffer.m_252986_(matrix, size, 0, 0)
                .m_6122_(0xFF, 0xC8, 0xFF, 200)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)
                .m_5601_(0, 0, 1)
                .m_5752_();
    }

    /**
     * 渲染虚空能量流
     */
    public static void renderEnergyStream(PoseStack poseStack, MultiBufferSource bufferSource, float radius, float time, int streamCount) {
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110502_());

        for (int stream = 0; stream < streamCount; stream++) {
            float baseAngle = (360.0f / streamCount) * stream;

            for (int i = 0; i < 10; i++) {
                // Each stream has ten particles spaced 0.1 apart on a cycle of length 1, so
                // together they cover the whole path. time moves them all along, and each stream
                // is offset by a further 0.3. Java's % keeps the sign of the dividend, so time
                // must not be negative if progress is to stay in [0, 1).
                float progress = (time * 0.1f + i * 0.1f + stream * 0.3f) % 1.0f;
                float angle = baseAngle + progress * 360.0f;

                // Over one cycle a particle makes one full turn from baseAngle. Its distance grows
                // from half the radius to the full radius, and its height rises to 0.5 at
                // mid-cycle and falls back to 0. Example: time 0, stream 0, i 3 gives progress
                // 0.3, angle 108, distance 0.65 × radius, height about 0.40 and alpha 178.
                float currentRadius = radius * (0.5f + progress * 0.5f);
                float height = (float) Math.sin(progress * Math.PI) * 0.5f;

                poseStack.m_85836_();
                poseStack.m_85837_(
                        Math.cos(Math.toRadians(angle)) * currentRadius,
                        height,
                        Math.sin(Math.toRadians(angle)) * currentRadius
                );

                // The matrix is read after the offset, so each particle's square is drawn at its
                // own position rather than all at the caller's origin.
                Matrix4f matrix = poseStack.m_85850_().m_252922_();
                float particleSize = 0.1f;

                int alpha = (int)(255 * (1.0f - progress));

                // One flat square per particle, at ±particleSize along local x and z around the
                // particle's offset position.
                buffer.m_252986_(matrix, -particleSize, 0, -particleSize)
                        .m_6122_(0xFF, 0xC8, 0xFF, alpha)
                        .m_7421_(0.0f, 0.0f)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_5601_(0, 1, 0)
                        .m_5752_();

                buffer.m_252986_(matrix, particleSize, 0, -particleSize)
                        .m_6122_(0xFF, 0xC8, 0xFF, alpha)
                        .m_7421_(1.0f, 0.0f)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_5601_(0, 1, 0)
                        .m_5752_();

                buffer.m_252986_(matrix, particleSize, 0, particleSize)
                        .m_6122_(0xFF, 0xC8, 0xFF, alpha)
                        .m_7421_(1.0f, 1.0f)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_5601_(0, 1, 0)
                        .m_5752_();

                buffer.m_252986_(matrix, -particleSize, 0, particleSize)
                        .m_6122_(0xFF, 0xC8, 0xFF, alpha)
                        .m_7421_(0.0f, 1.0f)
                        .m_86008_(OverlayTexture.f_118083_)
                        .m_7120_(240, 240)
                        .m_5601_(0, 1, 0)
                        .m_5752_();

                poseStack.m_85849_();
            }
        }
    }
}
