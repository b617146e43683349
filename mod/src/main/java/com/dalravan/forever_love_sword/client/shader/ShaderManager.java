/*
 * Builds the mod's shaders during the RegisterShadersEvent and keeps a ShaderConfig for each under
 * its name. onRegisterShaders first fills COSMIC_UVS from ten atlas sprites, then registers each
 * shader through registerShader. That method creates a CCShaderInstance and, in the event's
 * callback, wraps it in a ShaderConfig, registers its uniform names, hooks onApply to refresh time
 * and GameTime, and stores the config in SHADERS. renderTime and renderFrame are public static
 * state, read by that apply hook and by ShaderConfig.updateCosmicUniforms. Callers look configs up
 * with getShader, hasShader and getRegisteredShaderNames.
 */
package com.dalravan.forever_love_sword.client.shader;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.client.renderer.comic.CCShaderInstance;
import com.dalravan.forever_love_sword.init.ModShaders;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.client.event.RegisterShadersEvent;

public class ShaderManager {
    /**
     * Keyed by the name passed to registerShader; registering the same name again replaces the
     * earlier config.
     */
    private static final Map<String, ShaderConfig> SHADERS = new HashMap<>();

    /**
     * Ten sprites of four floats each; sprite i occupies indexes i*4 to i*4+3, e.g. sprite 3 uses
     * 12 to 15.
     */
    public static final float[] COSMIC_UVS = new float[10 * 4];

    /**
     * The apply hook sends renderTime + renderFrame, e.g. 100 and 0.25 give a time of 100.25.
     */
    public static int renderTime;
    public static float renderFrame;

    /**
     * Only names listed here are cached, so the GameTime write in registerShader is a no-op for
     * cosmic shaders, which do not list it.
     */
    private static final String[] COSMIC_UNIFORMS = {"time", "yaw", "pitch", "externalScale", "opacity", "cosmicuvs"};
    private static final String[] COSMIC_RAINBOW_UNIFORMS = {"time", "yaw", "pitch", "externalScale", "opacity", "colorShift", "cosmicuvs"};

    private static ShaderConfig registerShader(RegisterShadersEvent event, String name, VertexFormat format, String... uniforms) {
        CCShaderInstance shader = CCShaderInstance.create(event.getResourceProvider(), ResourceUtil.createInstance(name), format);
        // A one-element array lets the lambda hand the config back, since a lambda cannot assign a
        // captured local.
        ShaderConfig[] configHolder = new ShaderConfig[1];
        event.registerShader(shader, instance -> {
            ShaderConfig config = new ShaderConfig(((CCShaderInstance) instance));
            for (String uniform : uniforms) config.registerUniform(uniform);
            // Time is set once at load and again on every apply through onApply; setFloat ignores
            // names this shader did not register.
            config.setFloat("time", (ShaderManager.renderTime + ShaderManager.renderFrame)).setFloat("GameTime", (ShaderManager.renderTime + ShaderManager.renderFrame));
            ((CCShaderInstance) instance).onApply(() -> {
                config.setFloat("time", (ShaderManager.renderTime + ShaderManager.renderFrame)).setFloat("GameTime", (ShaderManager.renderTime + ShaderManager.renderFrame));
            });
            SHADERS.put(name, config);
            configHolder[0] = config;
        });
        return configHolder[0];
    }

    public static ShaderConfig registerCosmicShader(RegisterShadersEvent event, String name) {
        return registerShader(event, name, DefaultVertexFormat.f_85811_, COSMIC_UNIFORMS);
    }

    public static ShaderConfig registerCosmicRainbowShader(RegisterShadersEvent event, String name) {
        return registerShader(event, name, DefaultVertexFormat.f_85811_, COSMIC_RAINBOW_UNIFORMS);
    }

    public static void registerCosmicShaders(RegisterShadersEvent event, String... names) {
        for (String name : names) registerCosmicShader(event, name);
    }

    public static void registerCosmicRainbowShaders(RegisterShadersEvent event, String... names) {
        for (String name : names) registerCosmicRainbowShader(event, name);
    }

    private static void initCosmicUVs() {
        for (int i = 0; i < 10; i++) {
            // For i from 0 to 9, the sprite item/cosmic_i is fetched through the function that
            // m_91258_ returns, and its four m_1184xx values are stored in order.
            TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(ResourceUtil.createInstance("item/cosmic_" + i));
            COSMIC_UVS[i * 4] = sprite.m_118409_();
            COSMIC_UVS[i * 4 + 1] = sprite.m_118411_();
            COSMIC_UVS[i * 4 + 2] = sprite.m_118410_();
            COSMIC_UVS[i * 4 + 3] = sprite.m_118412_();
        }
    }

    public static void onRegisterShaders(RegisterShadersEvent event) {
        // The UV table is filled before any shader is registered.
        initCosmicUVs();

        registerCosmicShader(event, "cosmic");
        registerCosmicShader(event, "cosmic_ice");
        registerCosmicShader(event, "cosmic_pink");
        registerCosmicRainbowShader(event, "cosmic_rainbow");
        registerCosmicRainbowShader(event, "cosmic_dynamic_rainbow");
        registerCosmicRainbowShader(event, "deep_blue_cosmic");

        // The GUI variant uses another vertex format and registers no yaw or pitch, so those
        // updates are skipped for it.
        registerShader(event, "cosmic_gui", DefaultVertexFormat.f_85820_, "time", "opacity", "externalScale", "cosmicuvs");
        registerShader(event, "cosmic_entity", DefaultVertexFormat.f_85815_, "GameTime");
        registerShader(event, "rift_sky", DefaultVertexFormat.f_85815_, "GameTime", "RiftIntensity");
        registerShader(event, "space_background", DefaultVertexFormat.f_85815_, "GameTime", "RiftIntensity2d", "SkyColor");
        registerShader(event, "rift_golden", DefaultVertexFormat.f_85815_, "GameTime", "RiftIntensity");
        registerShader(event, "rift_blue", DefaultVertexFormat.f_85815_, "GameTime", "RiftIntensity");
        registerShader(event, "rift_white", DefaultVertexFormat.f_85815_, "GameTime", "RiftIntensity");
        registerShader(event, "rift_green", DefaultVertexFormat.f_85815_, "GameTime", "RiftIntensity");
        registerShader(event, "rift_red", DefaultVertexFormat.f_85815_, "GameTime", "RiftIntensity");
        registerShader(event, "water", DefaultVertexFormat.f_85811_, "GameTime", "FogColor");
        registerShader(event, "lava", DefaultVertexFormat.f_85811_, "GameTime", "FogColor", "FogStart", "FogEnd");
        registerShader(event, "rift_pink", DefaultVertexFormat.f_85815_, "GameTime", "RiftIntensity");

        // The particle shader is handed straight to ModShaders::particleShader, so it gets no
        // ShaderConfig and getShader("particle") returns null.
        event.registerShader(CCShaderInstance.create(event.getResourceProvider(), ResourceUtil.createInstance("particle"), DefaultVertexFormat.f_85813_), ModShaders::particleShader);
    }

    public static ShaderConfig getShader(String name) {
        return SHADERS.get(name);
    }

    public static boolean hasShader(String name) {
        return SHADERS.containsKey(name);
    }

    public static Set<String> getRegisteredShaderNames() {
        // Returns the HashMap's live key view, so later registrations appear in it and removals
        // through it change SHADERS.
        return SHADERS.keySet();
    }
}
