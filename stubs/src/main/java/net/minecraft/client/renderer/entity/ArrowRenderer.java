// Stand-in for Minecraft's ArrowRenderer: the arrow's two crossed quads with its texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public abstract class ArrowRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    public ArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()) - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_())));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(45.0F));
        poseStack.m_85841_(0.05625F, 0.05625F, 0.05625F);
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110458_(m_5478_(entity)));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        // Draws only two crossed quads, whereas Minecraft's arrow also shakes after a hit, shifts
        // back, draws the fletching end quads and loops four times.
        for (int i = 0; i < 2; ++i) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
            vertex(pose, normal, consumer, -8, -2, 0.0F, 0.0F, packedLight);
            vertex(pose, normal, consumer, 8, -2, 0.5F, 0.0F, packedLight);
            vertex(pose, normal, consumer, 8, 2, 0.5F, 0.15625F, packedLight);
            vertex(pose, normal, consumer, -8, 2, 0.0F, 0.15625F, packedLight);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
    }

    private static void vertex(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, int x, int y, float u, float v, int light) {
        consumer.m_252986_(pose, x, y, 0).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light).m_252939_(normal, 0.0F, 0.0F, 1.0F).m_5752_();
    }
}
