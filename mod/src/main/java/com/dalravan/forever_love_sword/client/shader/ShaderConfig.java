/*
 * Wraps one CCShaderInstance with a cache from uniform name to Uniform, so callers register names
 * once and then set values by name in chained calls. registerUniform fills the cache, and every
 * setter writes through it, skipping names never registered or that the shader gave no uniform
 * for. updateCosmicUniforms derives time from ShaderManager.renderTime and view angles from the
 * local player, and updateRainbowUniforms adds colorShift on top of that.
 */
package com.dalravan.forever_love_sword.client.shader;

import com.mojang.blaze3d.shaders.Uniform;
import com.dalravan.forever_love_sword.client.renderer.comic.CCShaderInstance;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class ShaderConfig {
    private final CCShaderInstance shader;
    /**
     * Holds only non-null uniforms, so a missing key makes setFloat and setFloatArray do nothing.
     */
    private final Map<String, Uniform> uniforms = new HashMap<>();

    public ShaderConfig(CCShaderInstance shader) {
        this.shader = shader;
    }

    public CCShaderInstance getShader() {
        return shader;
    }

    /**
     * A null result from m_173348_ is not stored; registering the same name twice keeps the later
     * uniform.
     */
    public ShaderConfig registerUniform(String name) {
        Uniform uniform = shader.m_173348_(name);
        if (uniform != null) {
            uniforms.put(name, uniform);
        }
        return this;
    }

    public Uniform getUniform(String name) {
        return uniforms.get(name);
    }

    public ShaderConfig setFloat(String name, float value) {
        Uniform uniform = uniforms.get(name);
        if (uniform != null) {
            uniform.m_5985_(value);
        }
        return this;
    }

    public ShaderConfig setFloatArray(String name, float[] values) {
        Uniform uniform = uniforms.get(name);
        if (uniform != null) {
            uniform.m_5941_(values);
        }
        return this;
    }

    public void updateCosmicUniforms(float scale, float opacity, float[] uvs, boolean useRadians) {
        Minecraft mc = Minecraft.m_91087_();
        // Milliseconds since renderTime, halved to a float rate of seconds, e.g. 3000 ms elapsed
        // gives 1.5.
        float time = (float) (System.currentTimeMillis() - ShaderManager.renderTime) / 2000;
        float yaw = 0;
        float pitch = 0;
        var player = mc.f_91074_;
        // With no player, yaw and pitch stay 0.
        if (player != null) {
            yaw = player.m_146908_();
            pitch = player.m_146909_();
        }
        // Pitch is negated in both branches; with useRadians, yaw 90 becomes about 1.5708 and
        // pitch 30 becomes about -0.5236.
        if (useRadians) {
            yaw = (float) (yaw * Math.PI / 180);
            pitch = (float) (-pitch * Math.PI / 180);
        } else {
            pitch = -pitch;
        }
        setFloat("time", time);
        setFloat("yaw", yaw);
        setFloat("pitch", pitch);
        setFloat("externalScale", scale);
        setFloat("opacity", opacity);
        // A null uvs leaves cosmicuvs holding whatever it held before.
        if (uvs != null) {
            setFloatArray("cosmicuvs", uvs);
        }
    }

    public void updateRainbowUniforms(float scale, float opacity, float colorShift, float[] uvs, boolean useRadians) {
        updateCosmicUniforms(scale, opacity, uvs, useRadians);
        setFloat("colorShift", colorShift);
    }
}
