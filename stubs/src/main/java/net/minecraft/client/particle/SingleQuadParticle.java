// Stand-in for Minecraft's SingleQuadParticle: one camera-facing quad of quadSize around the particle.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Draws the quad at the stored half-size and never turns it, whereas Minecraft's asks
 * getQuadSize(partialTicks) for the size and rotates the quad by its interpolated roll.
 */
public abstract class SingleQuadParticle extends Particle {
    protected float f_107663_;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
        this.f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 cam = camera.m_90583_();
        float x = (float) (Mth.m_14139_(partialTicks, f_107209_, f_107212_) - cam.x);
        float y = (float) (Mth.m_14139_(partialTicks, f_107210_, f_107213_) - cam.y);
        float z = (float) (Mth.m_14139_(partialTicks, f_107211_, f_107214_) - cam.z);
        Quaternionf rotation = camera.m_253121_();
        Vector3f[] corners = {new Vector3f(-1, -1, 0), new Vector3f(-1, 1, 0), new Vector3f(1, 1, 0), new Vector3f(1, -1, 0)};
        float[][] uv = {{m_5952_(), m_5951_()}, {m_5952_(), m_5950_()}, {m_5970_(), m_5950_()}, {m_5970_(), m_5951_()}};
        int light = m_6355_(partialTicks);
        for (int i = 0; i < 4; ++i) {
            Vector3f c = corners[i].rotate(rotation).mul(f_107663_).add(x, y, z);
            buffer.m_5483_(c.x(), c.y(), c.z()).m_7421_(uv[i][0], uv[i][1])
                    .m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
        }
    }

    protected abstract float m_5970_();

    protected abstract float m_5952_();

    protected abstract float m_5951_();

    protected abstract float m_5950_();
}
