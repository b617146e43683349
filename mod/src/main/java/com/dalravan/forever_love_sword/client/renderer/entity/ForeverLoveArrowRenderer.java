/*
 * Draws a custom arrow entity on the client. The m_5478_ override gives the renderer one fixed
 * texture. The m_7392_ override first draws two spinning, pulsing star outlines just ahead of the
 * arrow and three rotating glow rings spaced along its shaft, then calls the parent renderer for
 * the ordinary arrow. Each helper brackets its pose changes with m_85836_ and m_85849_, so its
 * translations, rotations and scales stay local to it. Animation runs on time = (entity.f_19797_ +
 * partialTick) / 20, so motion stays smooth between ticks, and ring size and opacity also depend
 * on the arrow's current speed.
 */
package com.dalravan.forever_love_sword.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.dalravan.forever_love_sword.client.renderer.util.RenderUtil;
import com.dalravan.forever_love_sword.entity.ForeverLoveArrowEntity;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * 长恒之箭渲染器
 * 
 * 渲染效果：
 * 1. 箭头处：发光五角星 + 发光能量圆环
 * 2. 能量环沿箭身排列并旋转
 */
@OnlyIn(Dist.CLIENT)
public class ForeverLoveArrowRenderer extends ArrowRenderer<ForeverLoveArrowEntity> {

    /**
     * Resolved once for the class through ResourceUtil and returned by m_5478_ for every arrow.
     */
    private static final ResourceLocation TEX = ResourceUtil.createTextureInstance("entities/forever_love_arrow.png");

    public ForeverLoveArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull ForeverLoveArrowEntity arrow) {
        return TEX;
    }

    @Override
    public void m_7392_(ForeverLoveArrowEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Opens a bracket that is closed just before the super call, so the pose changes made by
        // the two helpers do not carry into the parent arrow rendering.
        poseStack.m_85836_();
        
        // 1. 渲染箭头处的五角星
        renderArrowheadStar(entity, partialTick, poseStack, bufferSource, packedLight);
        
        // 2. 渲染能量圆环
        renderEnergyRings(entity, partialTick, poseStack, bufferSource, packedLight);
        
        poseStack.m_85849_();

        // 3. 执行原版箭渲染
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
    
    /**
     * 在箭头前方渲染发光五角星效果
     */
    private void renderArrowheadStar(ForeverLoveArrowEntity entity, float partialTick, 
                                     PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        
        // 移动到箭头前方: 0.3 along the arrow's flight direction, the shaft the rings follow
        Vector3f ahead = new Vector3f(0, 0, 0.3F)
                .rotateX(-Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_()) * (float) (Math.PI / 180.0))
                .rotateY(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()) * (float) (Math.PI / 180.0));
        // Pitch and yaw each blend the previous value (f_19860_, f_19859_) with the current one by
        // partialTick, then convert degrees to radians. For example, a yaw of 90 degrees is 1.5708
        // rad and turns (0, 0, 0.3) into about (0.3, 0, 0).
        poseStack.m_252880_(ahead.x, ahead.y, ahead.z);
        
        // 面向相机
        Minecraft mc = Minecraft.m_91087_();
        poseStack.m_252781_(mc.m_91290_().m_253208_());
        
        // Seconds at 20 ticks per second: f_19797_ = 40 with partialTick 0.5 gives 2.025.
        float time = (entity.f_19797_ + partialTick) / 20.0f;
        
        // 飞行时的脉冲效果
        float pulse = 0.15f + 0.05f * Mth.m_14031_(time * 3);
        // This scale applies to both stars below, so their sizes 1.5 and 1.0 are in scaled units.
        // At pulse 0.15 the outer star's radius is 0.225 blocks.
        poseStack.m_85841_(pulse, pulse, pulse);
        
        // 使用星空渲染类型
        VertexConsumer consumer = bufferSource.m_6299_(ModRenderType.GUI_STAR);
        
        // 渲染发光五角星
        poseStack.m_85836_();
        // The outer and inner stars turn in opposite directions at different rates. At time 2 the
        // outer star is at 60 degrees and the inner one at -100.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 30.0f));
        float alpha = 0.4f + 0.2f * Mth.m_14031_(time * 2);
        // The outer star is tinted 255,200,255 and its alpha changes over time. The inner star
        // below uses 255,150,255 and a fixed alpha of 0.6.
        renderStar(poseStack, consumer, 1.5f, alpha, 255, 200, 255);
        poseStack.m_85849_();
        
        // 内层小星
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-time * 50.0f));
        renderStar(poseStack, consumer, 1.0f, 0.6f, 255, 150, 255);
        poseStack.m_85849_();
        
        // Closes the bracket opened at the start of this method, undoing the offset, the camera
        // rotation and the scale.
        poseStack.m_85849_();
    }
    
    /**
     * 渲染能量环
     */
    private void renderEnergyRings(ForeverLoveArrowEntity entity, float partialTick,
                                   PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // Local z becomes the arrow's flight direction (its yaw, then its pitch), so the rings
        // line up along the shaft.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_())));
        // Yaw is applied first and then negative pitch, using the same blended angles as the star
        // offset, so the rings line up with the star ahead of them.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_())));
        
        float time = (entity.f_19797_ + partialTick) / 20.0f;
        Vec3 velocity = entity.m_20184_();
        float speed = (float) velocity.m_82553_();
        // Speed times 0.5 is passed along with 0.3 and 1.0. The result scales both the ring radius
        // and the ring alpha, so slower arrows draw smaller, fainter rings.
        float intensity = Mth.m_14036_(speed * 0.5f, 0.3f, 1.0f);
        
        // 多层能量环
        int ringCount = 3;
        for (int i = 0; i < ringCount; i++) {
            poseStack.m_85836_();
            
            // 沿箭身方向排列
            float offset = -0.3f + i * 0.3f;
            // For i = 0, 1 and 2 the offsets are -0.3, 0 and 0.3, which centres the three rings on
            // the arrow origin along local z.
            poseStack.m_252880_(0, 0, offset);
            
            // 不同层的旋转速度和大小
            float rotSpeed = 2.0f + i * 0.5f;
            // The rings turn at 2.0, 2.5 and 3.0 degrees per second, with starting phases of 0,
            // 120 and 240 degrees. At time 2, ring 1 is at 2 × 2.5 + 120 = 125 degrees. The modulo
            // keeps the angle below 360.
            float rotation = (time * rotSpeed + i * 120.0f) % 360.0f;
            poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation));
            
            // 面向侧面
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0f));
            
            // 环的大小
            float ringSize = 0.15f + 0.03f * Mth.m_14031_(time * 4 + i);
            // At intensity 0.3 a base size of 0.15 becomes 0.045, which is below the ring
            // thickness of 0.05, so radius - thickness is -0.005 and the inner edge passes through
            // the centre.
            ringSize *= intensity;
            
            // 渲染单个能量环
            renderSingleRing(poseStack, bufferSource.m_6299_(ModRenderType.haloRing()),
                           ringSize, packedLight, time + i, 0.05f, intensity);
            
            poseStack.m_85849_();
        }
        
        poseStack.m_85849_();
    }
    
    /**
     * 渲染单个发光能量环
     */
    private void renderSingleRing(PoseStack poseStack, VertexConsumer consumer, 
                                  float radius, int packedLight, 
                                  float time, float thickness, float intensity) {
        int segments = 16;
        // Sixteen steps of 22.5 degrees (about 0.3927 rad). The last segment ends at 2π, so the
        // ring closes.
        float angleStep = (float) (2 * Math.PI / segments);
        
        var pose = poseStack.m_85850_();
        
        for (int i = 0; i < segments; i++) {
            float angle1 = i * angleStep;
            float angle2 = (i + 1) * angleStep;
            
            // 外环顶点
            float x1 = Mth.m_14089_(angle1) * radius;
            float z1 = Mth.m_14031_(angle1) * radius;
            float x2 = Mth.m_14089_(angle2) * radius;
            float z2 = Mth.m_14031_(angle2) * radius;
            
            // 内环顶点
            float ix1 = Mth.m_14089_(angle1) * (radius - thickness);
            float iz1 = Mth.m_14031_(angle1) * (radius - thickness);
            float ix2 = Mth.m_14089_(angle2) * (radius - thickness);
            float iz2 = Mth.m_14031_(angle2) * (radius - thickness);
            
            // 发光效果
            float ringAlpha = 0.3f * intensity;
            // The inner edge is twice as opaque as the outer one: at intensity 0.5 they are 0.15
            // and 0.3. The green channel also drops from 0.7 to 0.4 toward the inner edge.
            float coreAlpha = 0.6f * intensity;
            
            // Each segment emits four vertices in the y = 0 plane: outer start, outer end, inner
            // end, inner start. Keeping this order makes consecutive vertices trace the edge of
            // one quad.
            consumer.m_252986_(pose.m_252922_(), x1, 0, z1).m_85950_(1.0f, 0.7f, 1.0f, ringAlpha).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5752_();
            consumer.m_252986_(pose.m_252922_(), x2, 0, z2).m_85950_(1.0f, 0.7f, 1.0f, ringAlpha).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5752_();
            consumer.m_252986_(pose.m_252922_(), ix2, 0, iz2).m_85950_(1.0f, 0.4f, 1.0f, coreAlpha).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5752_();
            consumer.m_252986_(pose.m_252922_(), ix1, 0, iz1).m_85950_(1.0f, 0.4f, 1.0f, coreAlpha).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_5752_();
        }
    }

    /**
     * 渲染五角星轮廓
     */
    private void renderStar(PoseStack poseStack, VertexConsumer consumer, float size, float alpha,
                           int r, int g, int b) {
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        
        int points = 5; // 5个顶点
        float radius = size; // 半径
        // With size 1.5, the inner radius is 0.57 and the line width is 0.18.
        float innerRadius = radius * 0.38f; // 内半径（五角星内凹）
        float rotation = -90.0f; // 旋转角度，确保一个顶点朝上
        
        float lineWidth = size * 0.12f; // 线宽
        
        // 计算10个顶点（5外 + 5内）交替排列
        float[][] vertices = new float[points * 2][2];
        // Outer points sit at -90, -18, 54, 126 and 198 degrees, and inner points sit 36 degrees
        // later, at -54, 18, 90, 162 and 234. Even indices hold outer points and odd indices hold
        // inner points, so consecutive entries zig-zag around the star outline.
        for (int i = 0; i < points; i++) {
            // 外顶点
            float outerAngle = (float) Math.toRadians(rotation + i * (360.0 / points));
            vertices[i * 2][0] = (float) Math.cos(outerAngle) * radius;
            vertices[i * 2][1] = (float) Math.sin(outerAngle) * radius;
            
            // 内顶点（在两个外顶点之间）
            float innerAngle = (float) Math.toRadians(rotation + i * (360.0 / points) + (360.0 / points / 2));
            vertices[i * 2 + 1][0] = (float) Math.cos(innerAngle) * innerRadius;
            vertices[i * 2 + 1][1] = (float) Math.sin(innerAngle) * innerRadius;
        }
        
        // 使用 RenderUtil 渲染完整的五角星
        RenderUtil.renderOutlineWithCaps(consumer, matrix4f, vertices, lineWidth, alpha, r, g, b);
    }
}
