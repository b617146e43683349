/*
 * Gives named access to shaders held by ShaderManager and writes their uniforms. Each shader
 * getter and each non-particle update goes through getConfig with a fixed key, so an unregistered
 * key throws IllegalStateException at the call instead of returning null. Rift and
 * space-background updates derive GameTime from the inherited renderTime. The particle shader is
 * kept outside ShaderManager: particleShader caches its uniform handles and has to run before
 * updateParticleShader does anything.
 */
package com.dalravan.forever_love_sword.init;

import com.mojang.blaze3d.shaders.Uniform;
import com.dalravan.forever_love_sword.client.renderer.comic.CCShaderInstance;
import com.dalravan.forever_love_sword.client.shader.ShaderConfig;
import com.dalravan.forever_love_sword.client.shader.ShaderManager;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * renderTime and COSMIC_UVS come from ShaderManager, as does the static getShader that getConfig
 * wraps.
 */
public class ModShaders extends ShaderManager {

    // ==================== 便捷访问方法 ====================
    
    // 默认光影效果
    public static ShaderInstance getCosmicShader() { return getConfig("cosmic").getShader(); }
    public static ShaderInstance getCosmicGuiShader() { return getConfig("cosmic_gui").getShader(); }
    /**
     * Reads "cosmic_entity", the same string ModRenderType gives the halo type as its name.
     */
    public static ShaderInstance getHaloShader() { return getConfig("cosmic_entity").getShader(); }
    public static ShaderInstance getRainbowShader() { return getConfig("cosmic_rainbow").getShader(); }
    public static ShaderInstance getDynamicRainbowShader() { return getConfig("cosmic_dynamic_rainbow").getShader(); }
    public static ShaderInstance getRiftSkyShader() { return getConfig("rift_sky").getShader(); }
    public static ShaderInstance getSpaceBackground() { return getConfig("space_background").getShader(); }
    public static ShaderInstance getDeepBlueCosmicShader() { return getConfig("deep_blue_cosmic").getShader(); }
    public static ShaderInstance getRiftBlueShader() { return getConfig("rift_blue").getShader(); }
    public static ShaderInstance getRiftGoldenShader() { return getConfig("rift_golden").getShader(); }
    public static ShaderInstance getRiftRedShader() { return getConfig("rift_red").getShader(); }
    public static ShaderInstance getRiftGreenShader() { return getConfig("rift_green").getShader(); }
    public static ShaderInstance getRiftWhiteShader() { return getConfig("rift_white").getShader(); }
    public static ShaderInstance getWaterShader() { return getConfig("water").getShader(); }
    public static ShaderInstance getLavaShader() { return getConfig("lava").getShader(); }
    public static ShaderInstance getRiftPinkShader() { return getConfig("rift_pink").getShader(); }
    
    /**
     * ShaderManager.getShader can return null; that case becomes an exception naming the key, e.g.
     * "Shader not registered: rift_red".
     */
    protected static ShaderConfig getConfig(String name) {
        ShaderConfig config = ShaderManager.getShader(name);
        if (config == null) {
            throw new IllegalStateException("Shader not registered: " + name);
        }
        return config;
    }

    // ==================== 自定义统一变量更新方法 ====================

    // 宇宙与彩虹着色器更新方法
    public static void updateRainbowUniforms(float scale, float opacity, float colorShift, boolean useRadians) {
        // Both rainbow variants and updateCosmicUniforms pass the same inherited COSMIC_UVS, so
        // they share whatever UV values are stored there.
        getConfig("cosmic_rainbow").updateRainbowUniforms(scale, opacity, colorShift, COSMIC_UVS, useRadians);
    }

    public static void updateDynamicRainbowUniforms(float scale, float opacity, float colorShift, boolean useRadians) {
        getConfig("cosmic_dynamic_rainbow").updateRainbowUniforms(scale, opacity, colorShift, COSMIC_UVS, useRadians);
    }

    public static void updateCosmicUniforms(float scale, float opacity, boolean useRadians) {
        getConfig("cosmic").updateCosmicUniforms(scale, opacity, COSMIC_UVS, useRadians);
    }

    // 裂隙着色器更新方法
    public static void updateRiftSkyUniforms() {
        // 使用 ShaderManager 的 renderTime 来计算游戏时间
        getConfig("rift_sky")
                .setFloat("GameTime", (System.currentTimeMillis() - renderTime) / 24000f)
                .setFloat("RiftIntensity", 1.0f);
    }

    /**
     * GameTime is milliseconds since renderTime divided by 24000, so 48000 ms gives 2.0 and the
     * value rises by 1 every 24 seconds; RiftIntensity stays 1.0. Every rift method repeats this
     * with its own key, chaining because setFloat returns the config.
     */
    public static void updateRiftBlueUniforms() {
        getConfig("rift_blue")
                .setFloat("GameTime", (System.currentTimeMillis() - renderTime) / 24000f)
                .setFloat("RiftIntensity", 1.0f);
    }
    
    public static void updateRiftGoldenUniforms() {
        getConfig("rift_golden")
                .setFloat("GameTime", (System.currentTimeMillis() - renderTime) / 24000f)
                .setFloat("RiftIntensity", 1.0f);
    }
    
    public static void updateRiftRedUniforms() {
        getConfig("rift_red")
                .setFloat("GameTime", (System.currentTimeMillis() - renderTime) / 24000f)
                .setFloat("RiftIntensity", 1.0f);
    }
    
    public static void updateRiftGreenUniforms() {
        getConfig("rift_green")
                .setFloat("GameTime", (System.currentTimeMillis() - renderTime) / 24000f)
                .setFloat("RiftIntensity", 1.0f);
    }
    
    public static void updateRiftWhiteUniforms() {
        getConfig("rift_white")
                .setFloat("GameTime", (System.currentTimeMillis() - renderTime) / 24000f)
                .setFloat("RiftIntensity", 1.0f);
    }
    
    public static void updateRiftPinkUniforms() {
        getConfig("rift_pink")
                .setFloat("GameTime", (System.currentTimeMillis() - renderTime) / 24000f)
                .setFloat("RiftIntensity", 1.0f);
    }

    // 太空背景着色器更新方法
    public static void updateSpaceBackgroundUniforms(Vec3 skyColor) {
        // SkyColor is sent as a three-float array made from skyColor's three double fields,
        // narrowed to float in the order shown; GameTime uses the same formula as the rift
        // updates.
        getConfig("space_background")
                .setFloat("GameTime", (System.currentTimeMillis() - renderTime) / 24000f)
                .setFloatArray("SkyColor", new float[]{(float) skyColor.f_82479_, (float) skyColor.f_82480_, (float) skyColor.f_82481_});
    }

    // ==================== 特殊着色器保留 ====================

    public static CCShaderInstance PARTICLE_SHADER;
    /**
     * Filled only by particleShader; until it runs, PARTICLE_SHADER and these handles are null.
     */
    public static Uniform particleTime;
    public static Uniform particleAge;
    public static Uniform particleLifetime;
    public static Uniform particleStartColor;
    public static Uniform particleEndColor;

    public static void particleShader(ShaderInstance shader) {
        // The cast throws ClassCastException if the loaded shader is not a CCShaderInstance. Each
        // requireNonNull throws when a uniform name is missing and stops the rest. PARTICLE_SHADER
        // is assigned first, so it can be set while later handles are not, and
        // updateParticleShader checks each handle.
        PARTICLE_SHADER = (CCShaderInstance) shader;
        particleTime = Objects.requireNonNull(PARTICLE_SHADER.m_173348_("time"));
        particleAge = Objects.requireNonNull(PARTICLE_SHADER.m_173348_("particleAge"));
        particleLifetime = Objects.requireNonNull(PARTICLE_SHADER.m_173348_("particleLifetime"));
        particleStartColor = Objects.requireNonNull(PARTICLE_SHADER.m_173348_("startColor"));
        particleEndColor = Objects.requireNonNull(PARTICLE_SHADER.m_173348_("endColor"));
        // 在 onApply 回调中注入游戏时间
        PARTICLE_SHADER.onApply(() -> {
            // time is written inside the onApply callback, not by updateParticleShader. With a
            // world tick count of 200 it becomes 200 × 0.05 = 10.0; when f_91073_ is null it is
            // 0.0.
            if (particleTime != null) {
                // 使用 tick 时间,乘以一个缩放因子
                float gameTime = Minecraft.m_91087_().f_91073_ != null ? 
                    Minecraft.m_91087_().f_91073_.m_46467_() * 0.05f : 0.0f;
                particleTime.m_5985_(gameTime);
            }
        });
    }

    public static void updateParticleShader(float age, float lifetime, Vector3f start, Vector3f end) {
        // Calls before particleShader has run are ignored rather than failing.
        if (PARTICLE_SHADER == null) {
            return;
        }
        if (particleAge != null) particleAge.m_5985_(age);
        if (particleLifetime != null) particleLifetime.m_5985_(lifetime);
        if (particleStartColor != null) particleStartColor.m_5889_(start.x, start.y, start.z);
        if (particleEndColor != null) particleEndColor.m_5889_(end.x, end.y, end.z);
    }

    public static void updateParticleShader(float age, float lifetime) {
        // Defaults are start (1.0, 0.4, 1.0) and end (1.0, 1.0, 1.0), new vectors per call, passed
        // on as three floats each.
        Vector3f startColor = new Vector3f(1.0f, 0.4f, 1.0f);
        Vector3f endColor = new Vector3f(1.0f, 1.0f, 1.0f);
        updateParticleShader(age, lifetime, startColor, endColor);
    }
}
