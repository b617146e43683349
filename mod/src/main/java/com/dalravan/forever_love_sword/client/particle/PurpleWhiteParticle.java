/*
 * Client particle that starts tinted by startColor, shrinks geometrically each tick, fades in its
 * last fifth and drifts with small random nudges. The Provider hands its single SpriteSet to every
 * particle it builds. On each frame, render first sends the particle's age and f_107225_ to
 * ModShaders, then runs the normal draw. The render type routes it through the shader sphere type.
 */
package com.dalravan.forever_love_sword.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.dalravan.forever_love_sword.init.ModParticleRenderTypes;
import com.dalravan.forever_love_sword.init.ModShaders;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

import org.joml.Vector3f;

public class PurpleWhiteParticle extends TextureSheetParticle {

    private final SpriteSet sprites;
    private final Vector3f startColor = new Vector3f(1.0f, 0.4f, 1.0f);
    private final Vector3f endColor = new Vector3f(1.0f, 1.0f, 1.0f);
    private final float initialSize;
    private final float sizeDecay = 0.95f;

    protected PurpleWhiteParticle(ClientLevel world, double x, double y, double z,
                                  double xd, double yd, double zd, SpriteSet spriteSet) {
        super(world, x, y, z, xd, yd, zd);

        this.sprites = spriteSet;
        // f_107225_ is the divisor that turns f_107224_ into progress in the tick method, and the
        // second value given to the shader.
        this.f_107225_ = 30 + this.f_107223_.m_188503_(11);
        this.initialSize = 0.2f + this.f_107223_.m_188501_() * 0.3f;
        this.f_107663_ = initialSize;

        this.m_108339_(spriteSet);
        this.f_107227_ = startColor.x;
        this.f_107228_ = startColor.y;
        this.f_107229_ = startColor.z;
        this.f_107230_ = 1.0f;

        // Each axis gets the passed velocity plus a jitter term centred on zero, scaled by 0.1.
        this.f_107215_ = xd + (this.f_107223_.m_188500_() - 0.5) * 0.1;
        this.f_107216_ = yd + (this.f_107223_.m_188500_() - 0.5) * 0.1;
        this.f_107217_ = zd + (this.f_107223_.m_188500_() - 0.5) * 0.1;

        this.f_107226_ = 0.0f;
        this.f_172258_ = 0.0f;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        float currentAge = this.f_107224_ + partialTicks;
        // The shader update must come before super so the draw below uses this particle's age,
        // which includes partialTicks for smooth values between ticks.
        ModShaders.updateParticleShader(currentAge, this.f_107225_);
        super.m_5744_(buffer, camera, partialTicks);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The sprite set is passed to m_108339_ again on every tick, as in the constructor, after
        // the base update has run.
        this.m_108339_(sprites);
        float progress = (float) this.f_107224_ / this.f_107225_;
        // Example: initialSize 0.4 at f_107224_ 20 gives 0.4 × 0.95^20 ≈ 0.143.
        this.f_107663_ = initialSize * (float) Math.pow(sizeDecay, this.f_107224_);

        // Only the last 20% fades, linearly from 1.0 down to 0.5; at progress 0.9, fadeProgress is
        // 0.5 and f_107230_ becomes 0.75.
        if (progress > 0.8f) {
            float fadeProgress = (progress - 0.8f) / 0.2f;
            this.f_107230_ = 1.0f - fadeProgress * 0.5f;
        }

        // Every fifth tick the x and z terms get a further nudge ten times smaller than the
        // initial jitter; f_107216_ is left alone.
        if (this.f_107224_ % 5 == 0) {
            this.f_107215_ += (this.f_107223_.m_188500_() - 0.5) * 0.01;
            this.f_107217_ += (this.f_107223_.m_188500_() - 0.5) * 0.01;
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ModParticleRenderTypes.SHADER_PARTICLE_SPHERE;
    }

    /**
     * 设置粒子亮度到最高值
     */
    @Override
    public int m_6355_(float partialTicks) {
        // 始终返回最大亮度值 (240)
        return 240;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet sprites;

        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel world, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            return new PurpleWhiteParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
