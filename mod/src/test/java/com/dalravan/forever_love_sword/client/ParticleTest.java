/*
 * Checks the purple-white beam particle over its whole life. It is built by the provider
 * registered for its type, drawn through its render type after every tick, and each draw is
 * checked for the particle shader and its uniforms. The loop ticks until m_107276_ turns false or
 * 100 ticks pass, then checks the lifetime and the last alpha. draw returns half the quad's width
 * and its alpha, which the loop compares at tick 20 against the first draw.
 */
package com.dalravan.forever_love_sword.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModParticleTypes;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.Tesselator;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class ParticleTest {
    @SuppressWarnings("unchecked")
    @Test
    void beamShrinksFadesAndSetsTheShaderUniforms() throws Exception {
        Launcher.forge();
        SimpleParticleType type = ModParticleTypes.PURPLE_WHITE_BEAM.get();
        ParticleProvider<SimpleParticleType> provider = (ParticleProvider<SimpleParticleType>) Launcher.particleProviders().providers.get(type);
        Particle particle = provider.m_6966_(type, (ClientLevel) Minecraft.getInstance().f_91073_, 0, 0, 0, 0, 0, 0);
        Camera camera = new Camera();
        float[] first = draw(particle, camera, 0);
        int ticks = 0;
        float alpha = 1f;
        // The 100-tick cap ends the loop if the particle never expires; the lifetime check then
        // fails.
        while (ticks < 100) {
            particle.m_5989_();
            if (!particle.m_107276_()) {
                break;
            }
            // ticks counts completed ticks, so the draw expects particleAge to be ticks + 0.5 at a
            // partial tick of 0.5.
            float[] drawn = draw(particle, camera, ++ticks);
            if (ticks == 20) {
                // The half width shrinks by 5% a tick: after 20 ticks it is 0.95^20 ≈ 0.358 of the
                // first.
                assertEquals(first[0] * Math.pow(0.95, 20), drawn[0], 1e-4);
                // The particle is still fully opaque at tick 20; fading starts later.
                assertEquals(1f, drawn[1]);
            }
            alpha = drawn[1];
        }
        assertTrue(ticks >= 30 && ticks <= 40, "lifetime " + ticks);
        // The last drawn alpha must end just above half.
        assertTrue(alpha < 0.6f && alpha > 0.49f, "alpha " + alpha);
    }

    /** Draws the particle as the engine does its batch; returns half the quad's width and its alpha. */
    private static float[] draw(Particle particle, Camera camera, int age) {
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        particle.m_7556_().m_6505_(builder, new TextureManager());
        particle.m_5744_(builder, camera, 0.5f);
        particle.m_7556_().m_6294_(Tesselator.m_85913_());
        // The particle's draw is the last entry in DRAWS once its render type's closing call has
        // run.
        BufferUploader.Draw draw = BufferUploader.DRAWS.get(BufferUploader.DRAWS.size() - 1);
        assertEquals("forever_love_sword:particle", draw.shader());
        assertEquals(age + 0.5f, draw.uniforms().get("particleAge")[0]);
        assertArrayEquals(new float[]{1f, 0.4f, 1f}, draw.uniforms().get("startColor"));
        List<BufferBuilder.Vertex> v = draw.vertices();
        assertEquals(4, v.size());
        // Vertices 0 and 2 are treated as opposite corners, so half their x span is the half
        // width; vertex 0's alpha byte divided by 255 gives the alpha.
        return new float[]{(float) Math.abs(v.get(2).x - v.get(0).x) / 2, v.get(0).a / 255f};
    }
}
