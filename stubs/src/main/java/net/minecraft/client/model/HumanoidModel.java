// Stand-in for Minecraft's HumanoidModel: keeps the pose it was set up with; its parts carry no cubes, so a draw is only counted.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart root;
    public float limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch;
    public int draws;

    public HumanoidModel(ModelPart root) {
        this.root = root;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The game turns the head, arms and legs from these values, whereas here they are only
        // kept.
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.ageInTicks = ageInTicks;
        this.netHeadYaw = netHeadYaw;
        this.headPitch = headPitch;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        draws++;
    }

    public void m_102872_(HumanoidModel<T> other) {
        m_102624_(other);
        other.limbSwing = limbSwing;
        other.limbSwingAmount = limbSwingAmount;
        other.ageInTicks = ageInTicks;
        other.netHeadYaw = netHeadYaw;
        other.headPitch = headPitch;
    }
}
