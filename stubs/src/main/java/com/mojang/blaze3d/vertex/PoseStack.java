// Stand-in for Minecraft (Blaze3D)'s PoseStack: a stack of pose and normal matrices (JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_252880_(float x, float y, float z) {
        poseStack.getLast().pose.translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose pose = poseStack.getLast();
        pose.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) pose.normal.scale(-1);
        } else {
            float inv = 1.0F / (x * y * z);
            float cbrt = (float) Math.cbrt(inv);
            pose.normal.scale(cbrt / x, cbrt / y, cbrt / z);
        }
    }

    public void m_252781_(Quaternionf rotation) {
        Pose pose = poseStack.getLast();
        pose.pose.rotate(rotation);
        pose.normal.rotate(rotation);
    }

    public void m_272245_(Quaternionf rotation, float x, float y, float z) {
        Pose pose = poseStack.getLast();
        pose.pose.rotateAround(rotation, x, y, z);
        pose.normal.rotate(rotation);
    }

    public void m_252931_(Matrix4f matrix) {
        Pose pose = poseStack.getLast();
        pose.pose.mul(matrix);
        pose.normal.mul(new Matrix3f(matrix).invert().transpose());
    }

    public void m_85836_() {
        Pose last = poseStack.getLast();
        poseStack.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    public void m_85849_() {
        if (poseStack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        poseStack.removeLast();
    }

    public Pose m_85850_() {
        return poseStack.getLast();
    }

    public boolean m_85851_() {
        return poseStack.size() == 1;
    }

    public void m_166856_() {
        Pose pose = poseStack.getLast();
        pose.pose.identity();
        pose.normal.identity();
    }

    public int depth() {
        return poseStack.size();
    }

    public void pushPose() { m_85836_(); }
    public void popPose() { m_85849_(); }
    public Pose last() { return m_85850_(); }
    public void translate(double x, double y, double z) { m_85837_(x, y, z); }
    public void translate(float x, float y, float z) { m_252880_(x, y, z); }
    public void scale(float x, float y, float z) { m_85841_(x, y, z); }
    public void mulPose(Quaternionf rotation) { m_252781_(rotation); }
    public void mulPoseMatrix(Matrix4f matrix) { m_252931_(matrix); }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() {
            return pose;
        }

        public Matrix3f m_252943_() {
            return normal;
        }

        public Matrix4f pose() { return pose; }
        public Matrix3f normal() { return normal; }
    }
}
