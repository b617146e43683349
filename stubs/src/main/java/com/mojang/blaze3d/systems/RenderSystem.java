// Stand-in for Minecraft (Blaze3D)'s RenderSystem: keeps the render state set, so draws can record it; no GL.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class RenderSystem {
    private static Supplier<ShaderInstance> shader = () -> null;
    private static final Map<Integer, ResourceLocation> shaderTextures = new HashMap<>();
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private static Matrix4f projectionMatrix = new Matrix4f();
    private static final PoseStack modelViewStack = new PoseStack();

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier;
    }

    public static ShaderInstance getShader() {
        // The supplier is called on every read here, whereas Minecraft calls it once in setShader
        // and keeps the instance.
        return shader.get();
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures.put(unit, texture);
    }

    public static Map<Integer, ResourceLocation> getShaderTextures() {
        return Map.copyOf(shaderTextures);
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static PoseStack getModelViewStack() {
        return modelViewStack;
    }

    public static void enableBlend() { GlStateManager.STATE.blend = true; }
    public static void disableBlend() { GlStateManager.STATE.blend = false; }
    public static void defaultBlendFunc() { GlStateManager._blendFunc(0x0302, 0x0303); }
    public static void blendFunc(int src, int dst) { GlStateManager._blendFunc(src, dst); }
    public static void depthMask(boolean mask) { GlStateManager.STATE.depthMask = mask; }
    public static void enableDepthTest() { GlStateManager.STATE.depthTest = true; }
    public static void disableDepthTest() { GlStateManager.STATE.depthTest = false; }
    public static void depthFunc(int func) { GlStateManager.STATE.depthFunc = func; }
    public static void enableCull() { GlStateManager.STATE.cull = true; }
    public static void disableCull() { GlStateManager.STATE.cull = false; }
    /**
     * The four channel flags collapse into one here, whereas Minecraft keeps each channel
     * separately.
     */
    public static void colorMask(boolean r, boolean g, boolean b, boolean a) { GlStateManager.STATE.colorMask = r || g || b || a; }
}
