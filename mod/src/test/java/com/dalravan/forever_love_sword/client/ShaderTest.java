/*
 * Checks that the mod's shader registration and uniform updates reach the ShaderInstance objects
 * ModShaders hands out, and that ShaderGetter can write and read back post-effect uniforms. The
 * first test posts client and render tick events to move ShaderManager.renderTime, then reads time
 * uniforms, so the events have to be posted before the values are read. The second loads a post
 * effect, adds a pass with a ProjMat uniform, sets a matrix through it and reads it back, then
 * calls the core setters with a uniform name the shader lacks.
 */
package com.dalravan.forever_love_sword.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dalravan.forever_love_sword.client.shader.ShaderGetter;
import com.dalravan.forever_love_sword.client.shader.ShaderManager;
import com.dalravan.forever_love_sword.init.ModShaders;

import com.mojang.blaze3d.shaders.Uniform;

import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.Launcher;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ShaderTest {
    @Test
    void registrationMakesTheShadersAndEachApplySetsTheTickTime() throws Exception {
        Launcher.forge();
        // The manager lists 18 names while the launcher's shader table holds 19, one more than the
        // manager's list.
        assertEquals(18, ShaderManager.getRegisteredShaderNames().size());
        assertEquals(19, Launcher.shaders().shaders.size());
        assertNotNull(ModShaders.particleAge);

        int before = ShaderManager.renderTime;
        // One START and one END client tick together advance renderTime by exactly 1.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(before + 1, ShaderManager.renderTime);
        // The render tick's partial tick of 0.25 is added to renderTime, so with renderTime r
        // before the client ticks, the time uniform reads r + 1 + 0.25 = r + 1.25.
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0.25f));
        ShaderInstance cosmic = ModShaders.getCosmicShader();
        cosmic.m_173363_();
        assertEquals(before + 1.25f, cosmic.m_173348_("time").getFloats()[0]);
        ShaderInstance rift = ModShaders.getRiftBlueShader();
        rift.m_173363_();
        // The rift shader names the value GameTime rather than time, yet holds the same r + 1.25.
        assertEquals(before + 1.25f, rift.m_173348_("GameTime").getFloats()[0]);

        // The Vec3 components land in SkyColor as floats in x, y, z order.
        ModShaders.updateSpaceBackgroundUniforms(new Vec3(0.1, 0.2, 0.3));
        assertArrayEquals(new float[]{0.1f, 0.2f, 0.3f}, ModShaders.getSpaceBackground().m_173348_("SkyColor").getFloats());
        // The two leading arguments feed externalScale and opacity; the boolean's effect is not
        // checked here.
        ModShaders.updateCosmicUniforms(2.5f, 0.75f, false);
        assertEquals(2.5f, cosmic.m_173348_("externalScale").getFloats()[0]);
        assertEquals(0.75f, cosmic.m_173348_("opacity").getFloats()[0]);
        // Only the third argument, colorShift, is checked for the rainbow shader.
        ModShaders.updateDynamicRainbowUniforms(1f, 1f, 0.4f, true);
        assertEquals(0.4f, ModShaders.getDynamicRainbowShader().m_173348_("colorShift").getFloats()[0]);
    }

    @Test
    void shaderGetterReadsBackAPostMatrixAndPassesOverUniformsAShaderLacks() throws Exception {
        Launcher.forge();
        ShaderGetter.load(new ResourceLocation("forever_love_sword", "shaders/post/test.json"));
        // The loaded effect's pass list gets a blit pass with a 16-float ProjMat uniform, giving
        // updateUniform_post something to write to.
        ShaderGetter.currentEffect().f_110009_.add(new PostPass(new EffectInstance("blit", new Uniform("ProjMat", Uniform.UT_MAT4, 16))));
        Matrix4f matrix = new Matrix4f().translation(1, 2, 3);
        ShaderGetter.updateUniform_post("ProjMat", matrix);
        // The matrix reads back column-major, as JOML stores it: a translation by (1, 2, 3) puts
        // those values at indices 12 to 14, with the diagonal 1s at 0, 5, 10 and 15.
        assertArrayEquals(new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1, 2, 3, 1}, ShaderGetter.getMatrixUniform("ProjMat"));

        // The cosmic shader declares no "Missing": both setters leave it be.
        ShaderGetter.updateUniform_core(ModShaders.getCosmicShader(), "Missing", 1f);
        ShaderGetter.updateUniform_core(ModShaders.getCosmicShader(), "Missing", new float[]{1f, 2f});
    }
}
