// Stand-in for Minecraft's ItemTransform: rotation (degrees), translation and scale of one display context.
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ItemTransform {
    public static final ItemTransform f_111754_ = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));

    public final Vector3f f_111755_;
    public final Vector3f f_111756_;
    public final Vector3f f_111757_;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.f_111755_ = new Vector3f(rotation);
        this.f_111756_ = new Vector3f(translation);
        this.f_111757_ = new Vector3f(scale);
    }

    public void m_252885_(boolean leftHand, PoseStack poseStack) {
        if (this == f_111754_) return;
        float flip = leftHand ? -1.0F : 1.0F;
        poseStack.m_252880_(flip * f_111756_.x(), f_111756_.y(), f_111756_.z());
        poseStack.m_252781_(new Quaternionf().rotationXYZ(f_111755_.x() * ((float) Math.PI / 180F),
                flip * f_111755_.y() * ((float) Math.PI / 180F), flip * f_111755_.z() * ((float) Math.PI / 180F)));
        poseStack.m_85841_(f_111757_.x(), f_111757_.y(), f_111757_.z());
    }
}
