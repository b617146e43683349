/*
 * Replaces a dimension's sky with a cube that is built once into a static vertex buffer and drawn
 * each frame with the space-background shader from ModShaders. The cube is filled during
 * construction, so the instance must be created where GPU buffers can be made. After that,
 * renderSky only binds and draws it. The Vec3 hook hands back the color it receives, and the
 * boolean hook answers false for every column.
 */
package com.dalravan.forever_love_sword.world.effect;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.init.ModShaders;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class RiftSkyEffects extends DimensionSpecialEffects {
    /**
     * Filled by buildCube while the object is constructed and reused every frame; it is never
     * rebuilt.
     */
    private VertexBuffer skyCube = buildCube();

    public RiftSkyEffects() {
        // (cloudHeight, hasGround, skyType, forceBrightLightmap, constantAmbientLight)
        super(192.0f, true, DimensionSpecialEffects.SkyType.NORMAL, false, true);
    }

    private VertexBuffer buildCube() {
        VertexBuffer vertexBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        // QUADS mode and this format must match writeCube, which emits four vertices per face,
        // each with three position floats and an RGBA color.
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // Half the edge length: corners sit at ±100, so the cube spans 200 units centred on the
        // origin.
        float size = 100.0f;

        writeCube(bufferBuilder, size);

        BufferBuilder.RenderedBuffer rendered = bufferBuilder.m_231175_();

        // Upload acts on the bound buffer, so the order is bind, upload, then the static unbind,
        // which leaves no vertex buffer bound.
        vertexBuffer.m_85921_();
        vertexBuffer.m_231221_(rendered);
        VertexBuffer.m_85931_();

        return vertexBuffer;
    }

    @Override
    public Vec3 m_5927_(Vec3 color, float sunHeight) {
        return color;
    }

    @Override
    public boolean m_5781_(int x, int z) {
        return false;
    }

    @Override
    public boolean renderSky(ClientLevel level, int ticks, float partialTick, PoseStack poseStack, Camera camera, Matrix4f projectionMatrix, boolean isFoggy, Runnable setupFog) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The sky must not write depth, or the world drawn afterwards would be hidden behind it.
        // Culling is off so every face shows from inside the cube, whatever its winding.
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.setShader(ModShaders::getSpaceBackground);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // The level's sky colour at the camera for this partial tick is passed to the shader
        // uniforms before the draw, so the background follows it.
        Vec3 skyColor = level.m_171660_(camera.m_90583_(), partialTick);
        ModShaders.updateSpaceBackgroundUniforms(skyColor);


        poseStack.m_85836_();
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        skyCube.m_85921_();
        skyCube.m_253207_(pose, projectionMatrix, ModShaders.getSpaceBackground());
        VertexBuffer.m_85931_();

        poseStack.m_85849_();
        // Undoes the state changes made above so later rendering starts from the usual cull, depth
        // and blend settings.
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();

        // Returning true reports the sky as fully drawn, so Forge skips the default sky.
        return true;
    }


    /**
     * All 24 vertices are opaque white, so any colouring comes from the shader. Each face lists
     * its four corners in order around the quad.
     */
    private void writeCube(BufferBuilder buffer, float size) {
        // +Y
        buffer.m_5483_(-size, size, -size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(-size, size, size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(size, size, size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(size, size, -size).m_6122_(255, 255, 255, 255).m_5752_();

        // -Y
        buffer.m_5483_(-size, -size, -size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(size, -size, -size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(size, -size, size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(-size, -size, size).m_6122_(255, 255, 255, 255).m_5752_();

        // -Z
        buffer.m_5483_(-size, -size, -size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(-size, size, -size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(size, size, -size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(size, -size, -size).m_6122_(255, 255, 255, 255).m_5752_();

        // +Z
        buffer.m_5483_(-size, -size, size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(size, -size, size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(size, size, size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(-size, size, size).m_6122_(255, 255, 255, 255).m_5752_();

        // -X
        buffer.m_5483_(-size, -size, -size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(-size, -size, size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(-size, size, size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(-size, size, -size).m_6122_(255, 255, 255, 255).m_5752_();

        // +X
        buffer.m_5483_(size, -size, -size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(size, size, -size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(size, size, size).m_6122_(255, 255, 255, 255).m_5752_();
        buffer.m_5483_(size, -size, size).m_6122_(255, 255, 255, 255).m_5752_();
    }
}
