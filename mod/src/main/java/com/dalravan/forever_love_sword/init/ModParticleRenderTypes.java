package com.dalravan.forever_love_sword.init;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;

public class ModParticleRenderTypes {
    /**
     * Particles of this type draw with ModShaders' particle shader, blended additively over the
     * particle atlas and without writing depth. The shader's onApply sets its time when the batch is
     * drawn.
     */
    public static final ParticleRenderType SHADER_PARTICLE_SPHERE = new ParticleRenderType() {
        @Override
        public void m_6505_(BufferBuilder builder, TextureManager textures) {
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(0x0302, 1);
            RenderSystem.depthMask(false);
            RenderSystem.setShader(() -> ModShaders.PARTICLE_SHADER);
            RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        @Override
        public void m_6294_(Tesselator tesselator) {
            tesselator.m_85914_();
            RenderSystem.depthMask(true);
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableBlend();
        }

        @Override
        public String toString() {
            return "SHADER_PARTICLE_SPHERE";
        }
    };
}
