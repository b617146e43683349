// Stand-in for Minecraft (Blaze3D)'s VertexConsumer, with Forge's bulk-quad form.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_7122_(int u, int v);

    VertexConsumer m_7120_(int u, int v);

    VertexConsumer m_5601_(float x, float y, float z);

    void m_5752_();

    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return m_6122_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    default VertexConsumer m_85969_(int packedLight) {
        return m_7120_(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF);
    }

    default VertexConsumer m_86008_(int packedOverlay) {
        return m_7122_(packedOverlay & 0xFFFF, packedOverlay >> 16 & 0xFFFF);
    }

    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector4f v = pose.transform(new Vector4f(x, y, z, 1.0F));
        return m_5483_(v.x(), v.y(), v.z());
    }

    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        Vector3f n = normal.transform(new Vector3f(x, y, z));
        return m_5601_(n.x(), n.y(), n.z());
    }

    default void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
                         int overlay, int light, float nx, float ny, float nz) {
        m_5483_(x, y, z);
        m_85950_(red, green, blue, alpha);
        m_7421_(u, v);
        m_86008_(overlay);
        m_85969_(light);
        m_5601_(nx, ny, nz);
        m_5752_();
    }

    /** Forge's form: writes the quad's four vertices through the pose, tinted by the colour. */
    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue, float alpha,
                             int light, int overlay, boolean readExistingColor) {
        int[] data = quad.m_111303_();
        Vector3f normal = pose.m_252943_().transform(new Vector3f(quad.m_111306_().getStepX(),
                quad.m_111306_().getStepY(), quad.m_111306_().getStepZ()));
        for (int i = 0; i + BakedQuad.VERTEX_SIZE <= data.length; i += BakedQuad.VERTEX_SIZE) {
            Vector4f pos = pose.m_252922_().transform(new Vector4f(Float.intBitsToFloat(data[i]),
                    Float.intBitsToFloat(data[i + 1]), Float.intBitsToFloat(data[i + 2]), 1.0F));
            float r = red, g = green, b = blue, a = alpha;
            if (readExistingColor) {
                int abgr = data[i + 3];
                r *= (abgr & 255) / 255.0F;
                g *= (abgr >> 8 & 255) / 255.0F;
                b *= (abgr >> 16 & 255) / 255.0F;
                a *= (abgr >>> 24) / 255.0F;
            }
            // Math.max compares the whole packed light value, not its block and sky halves
            // separately as Forge's baked lighting does.
            m_5954_(pos.x(), pos.y(), pos.z(), r, g, b, a, Float.intBitsToFloat(data[i + 4]),
                    Float.intBitsToFloat(data[i + 5]), overlay, Math.max(light, data[i + 6]), normal.x(), normal.y(), normal.z());
        }
    }
}
