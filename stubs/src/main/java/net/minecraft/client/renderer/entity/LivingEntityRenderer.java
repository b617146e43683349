// Stand-in for Minecraft's LivingEntityRenderer: poses the model, draws it and its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        f_115290_.f_102608_ = m_115342_(entity, partialTick);
        float bodyRot = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float headRot = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_);
        float headPitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        float bob = m_6930_(entity, partialTick);
        m_7523_(entity, poseStack, bob, bodyRot, partialTick);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTick);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        // Limb swing is always zero here; Minecraft feeds in the walk animation's position and
        // speed.
        f_115290_.m_6839_(entity, 0.0F, 0.0F, partialTick);
        f_115290_.m_6973_(entity, 0.0F, 0.0F, bob, headRot - bodyRot, headPitch);
        ResourceLocation texture = m_5478_(entity);
        // Minecraft picks the render type from visibility and glowing; here any non-null texture
        // uses one fixed type.
        if (texture != null) {
            f_115290_.m_7695_(poseStack, buffers.m_6299_(RenderType.m_110458_(texture)), packedLight,
                    m_115338_(entity, m_6931_(entity, partialTick)), 1.0F, 1.0F, 1.0F, 1.0F);
        }
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, buffers, packedLight, entity, 0.0F, 0.0F, partialTick, bob, headRot - bodyRot, headPitch);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
    }

    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        entity.sync();
        // OverlayTexture's packing: u = white overlay in 0..15, v = 3 while hurt or dying, else 10.
        return (int) (whiteOverlay * 15.0F) | (entity.f_20916_ > 0 || entity.f_20919_ > 0 ? 3 : 10) << 16;
    }

    /**
     * Only the custom name is read, without stripping formatting; Minecraft also checks players'
     * own names and their cape setting.
     */
    public static boolean m_194453_(LivingEntity entity) {
        Component name = entity.getCustomName();
        return name != null && ("Dinnerbone".equals(name.getString()) || "Grumm".equals(name.getString()));
    }

    protected float m_115342_(T entity, float partialTick) {
        return entity.m_21324_(partialTick);
    }

    protected float m_6930_(T entity, float partialTick) {
        return entity.f_19797_ + partialTick;
    }

    protected float m_6441_(T entity) {
        return 90.0F;
    }

    protected float m_6931_(T entity, float partialTick) {
        return 0.0F;
    }

    protected void m_7523_(T entity, PoseStack poseStack, float bob, float bodyRot, float partialTick) {
        // Unlike Minecraft's, no freeze shake, riptide spin, sleeping pose or upside-down flip is
        // applied.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyRot));
        // A dying entity tips onto its side: by the root of its death time, up to the flip degrees.
        if (entity.f_20919_ > 0) {
            float tip = Math.min(1.0F, Mth.m_14116_((entity.f_20919_ + partialTick - 1.0F) / 20.0F * 1.6F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(tip * m_6441_(entity)));
        }
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }
}
