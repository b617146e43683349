// Stand-in for Minecraft's LightningBoltRenderer: one zigzag column whose shape comes from the bolt's seed.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.inventory.InventoryMenu;

import org.joml.Matrix4f;

public class LightningBoltRenderer extends EntityRenderer<LightningBolt> {
    public LightningBoltRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(LightningBolt entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        RandomSource random = RandomSource.m_216335_(entity.f_20859_);
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110502_());
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        float x = 0.0F, z = 0.0F;
        // Minecraft draws several layered, branching quad strips; this stub emits one chain of
        // points.
        for (int segment = 7; segment >= 0; --segment) {
            float nx = x + random.m_188503_(11) - 5, nz = z + random.m_188503_(11) - 5;
            consumer.m_252986_(pose, x, segment * 16 + 16, z).m_85950_(0.45F, 0.45F, 0.5F, 0.3F).m_5752_();
            consumer.m_252986_(pose, nx, segment * 16, nz).m_85950_(0.45F, 0.45F, 0.5F, 0.3F).m_5752_();
            x = nx;
            z = nz;
        }
    }

    @Override
    public ResourceLocation m_5478_(LightningBolt entity) {
        return InventoryMenu.f_39692_;
    }
}
