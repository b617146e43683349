/*
 * Draws HertaEntity as a GLB model through GltfHumanoidEntityRenderer while still running humanoid
 * render layers, a leash and a name tag. m_7392_ first calls updateHumanoidModel and
 * renderGltfModel. It then builds a separate transform and runs each layer in f_115291_ in it,
 * draws a leash strip toward the holder if there is one, and finally draws the name tag. The
 * constructor registers a HumanoidArmorLayer and a HertaArmorLayer with m_115326_. The leash is
 * built as two passes of vertex pairs from m_174307_, each pair placed along a curve from the
 * attachment point to the holder. m_5523_ and m_6512_ return true for every entity.
 */
package com.dalravan.forever_love_sword.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.dalravan.forever_love_sword.client.renderer.entity.layer.HertaArmorLayer;
import com.dalravan.forever_love_sword.client.renderer.model.glb.GltfHumanoidEntityRenderer;
import com.dalravan.forever_love_sword.entity.HertaEntity;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class HertaGLBRenderer extends GltfHumanoidEntityRenderer<HertaEntity> {

    public HertaGLBRenderer(EntityRendererProvider.Context context) {
        super(
                context,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)),
                0.5F
        );

        // 添加盔甲层
        this.m_115326_(new HumanoidArmorLayer<>(
                this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()
        ));

        this.m_115326_(new HertaArmorLayer(this));
    }

    @Override
    public ResourceLocation getModelLocation() {
        return ResourceUtil.createInstance("models/glb/herta.glb");
    }

    @Override
    protected void setupGltfModelTransform(HertaEntity entity, float partialTick,
                                           float ageInTicks, float rotationYaw,
                                           PoseStack poseStack) {
        // The base transform comes first, then a 180-degree turn about Axis.f_252436_ and a lift
        // of 1.5; because the lift follows the turn, it is measured in the turned frame.
        super.setupGltfModelTransform(entity, partialTick, ageInTicks, rotationYaw, poseStack);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        poseStack.m_252880_(0.0F, 1.5F, 0.0F);
    }

    /**
     * Steps run in a fixed order: model update, GLB draw, layers, leash, name tag. The layer,
     * leash and name-tag steps each sit in their own m_85836_/m_85849_ pair.
     */
    @Override
    public void m_7392_(HertaEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // 更新模型动画
        this.updateHumanoidModel(entity, partialTick);

        // 渲染 GLB 模型
        this.renderGltfModel(entity, partialTick, poseStack, bufferSource, packedLight);

        // 手动渲染装备层
        poseStack.m_85836_();
        // Layers draw in the model space the host gives them: body turn, upside-down flip, 1.501 drop.
        this.m_7523_(entity, poseStack, this.m_6930_(entity, partialTick), Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_), partialTick);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        // Layers are skipped when m_5833_ returns true, while the surrounding pose pair still
        // balances.
        if (!entity.m_5833_()) {
            for (RenderLayer<HertaEntity, HumanoidModel<HertaEntity>> layer : this.f_115291_) {
                // Reuses the m_6930_ value and the f_20884_/f_20883_ interpolation passed to
                // m_7523_ above, so the layers animate against the transform just built.
                layer.m_6494_(poseStack, bufferSource, packedLight, entity,
                        entity.f_267362_.m_267590_(partialTick),
                        entity.f_267362_.m_267711_(partialTick),
                        partialTick,
                        this.m_6930_(entity, partialTick),
                        Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_) - Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_),
                        Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_()));
            }
        }
        poseStack.m_85849_();


        // 渲染拴绳
        Entity leashHolder = entity.m_21524_();
        if (leashHolder != null) {
            this.renderLeash(entity, partialTick, poseStack, bufferSource, leashHolder);
        }

        // 渲染名称标签
        poseStack.m_85836_();
        // The 2.0 lift is applied in the entity's frame, because the layer transform was popped
        // above.
        poseStack.m_252880_(0.0F, 2.0F, 0.0F);
        this.m_7649_(entity, entity.m_5446_(), poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }

    private <E extends Entity> void renderLeash(
            HertaEntity entity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            E leashHolder
    ) {
        poseStack.m_85836_();
        Vec3 holderPos = leashHolder.m_7398_(partialTick);
        // Adding π/2 makes a body rotation of 0 leave the offset unchanged: cos is 0 and sin is 1,
        // so offsetX equals the leash offset's x and offsetZ its z.
        double bodyRotRad = Mth.m_14179_(partialTick, entity.f_20884_, entity.f_20883_) * (float) (Math.PI / 180.0) + (Math.PI / 2);
        Vec3 leashOffset = entity.m_245894_(partialTick);
        double offsetX = Math.cos(bodyRotRad) * leashOffset.f_82481_ + Math.sin(bodyRotRad) * leashOffset.f_82479_;
        double offsetZ = Math.sin(bodyRotRad) * leashOffset.f_82481_ - Math.cos(bodyRotRad) * leashOffset.f_82479_;
        // The entity point is interpolated with partialTick like holderPos, so the deltas below
        // measure the rope from its attachment point to the holder for this frame.
        double entityX = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()) + offsetX;
        double entityY = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) + leashOffset.f_82480_;
        double entityZ = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()) + offsetZ;

        // Moves the pose to the attachment point, so the curve starts at (0, 0, 0) and ends at the
        // deltas.
        poseStack.m_85837_(offsetX, leashOffset.f_82480_, offsetZ);
        float deltaX = (float) (holderPos.f_82479_ - entityX);
        float deltaY = (float) (holderPos.f_82480_ - entityY);
        float deltaZ = (float) (holderPos.f_82481_ - entityZ);
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110475_());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // 0.0125 over the horizontal length, so the strip's side offset is 0.0125 long. It is applied
        // perpendicular to the horizontal direction (Z for X, X for Z).
        float halfWidthPerLength = Mth.m_264536_(deltaX * deltaX + deltaZ * deltaZ) * 0.025F / 2.0F;
        float offsetXNorm = deltaZ * halfWidthPerLength;
        float offsetZNorm = deltaX * halfWidthPerLength;

        // Two passes of 25 points, 100 vertices in all. The first raises the minus-offset vertex
        // of each pair by 0.025 and the second, running back, raises the plus-offset vertex.
        for (int i = 0; i <= 24; i++) {
            m_174307_(vertexConsumer, matrix, deltaX, deltaY, deltaZ, 15, 15, 15, 15, 0.025F, 0.025F, offsetXNorm, offsetZNorm, i, false);
        }

        for (int i = 24; i >= 0; i--) {
            m_174307_(vertexConsumer, matrix, deltaX, deltaY, deltaZ, 15, 15, 15, 15, 0.025F, 0.0F, offsetXNorm, offsetZNorm, i, true);
        }

        poseStack.m_85849_();
    }

    private static void m_174307_(
            VertexConsumer consumer,
            Matrix4f matrix,
            float deltaX,
            float deltaY,
            float deltaZ,
            int lightStart,
            int lightEnd,
            int lightStart2,
            int lightEnd2,
            float thickness1,
            float thickness2,
            float offsetX,
            float offsetZ,
            int segment,
            boolean reverse
    ) {
        // All four light arguments are 15 at both call sites, so the interpolation gives 15 for
        // every segment.
        float progress = segment / 24.0F;
        int light1 = (int) Mth.m_14179_(progress, lightStart, lightEnd);
        int light2 = (int) Mth.m_14179_(progress, lightStart2, lightEnd2);
        int packedLight = LightTexture.m_109885_(light1, light2);
        // Alternate segments are darkened to 0.35, 0.28 and 0.21 from 0.5, 0.4 and 0.3; the
        // forward pass darkens even segments and the reverse pass odd ones.
        float colorMult = segment % 2 == (reverse ? 1 : 0) ? 0.7F : 1.0F;
        float red = 0.5F * colorMult;
        float green = 0.4F * colorMult;
        float blue = 0.3F * colorMult;

        float x = deltaX * progress;
        // Both branches run from 0 at progress 0 to deltaY at progress 1. With deltaY 2 the
        // midpoint is 0.5 and with deltaY -2 it is -1.5, below the straight line in both cases, so
        // the rope sags.
        float y = deltaY > 0.0F ? deltaY * progress * progress : deltaY - deltaY * (1.0F - progress) * (1.0F - progress);
        float z = deltaZ * progress;

        // thickness2 raises the first vertex and thickness1 - thickness2 the second, while offsetX
        // and offsetZ push the two to opposite sides.
        consumer.m_252986_(matrix, x - offsetX, y + thickness2, z + offsetZ).m_85950_(red, green, blue, 1.0F).m_85969_(packedLight).m_5752_();
        consumer.m_252986_(matrix, x + offsetX, y + thickness1 - thickness2, z - offsetZ)
                .m_85950_(red, green, blue, 1.0F)
                .m_85969_(packedLight)
                .m_5752_();
    }

    @Override
    public boolean m_5523_(HertaEntity entity, Frustum frustum, double x, double y, double z) {
        return true;
    }

    @Override
    public boolean m_6512_(HertaEntity entity) {
        return true;
    }
}
