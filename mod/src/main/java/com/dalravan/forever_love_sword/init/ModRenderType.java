/*
 * Builds the mod's RenderType objects: fixed ones as static finals (WATER, LAVA, COSMIC_GUI,
 * GUI_STAR, HALO_RING) and others from factory methods that make a new object on each call. Most
 * wrap a ShaderStateShard whose supplier calls a ModShaders getter. For those, the ShaderConfig
 * lookup, and its IllegalStateException for an unregistered key, happens when the state is applied
 * rather than when this class loads. The rift factories differ: they first call a ModShaders
 * update method, which looks up the config and writes GameTime and RiftIntensity at the moment the
 * type is requested. Names are built from the arguments, so different inputs give different names.
 */
package com.dalravan.forever_love_sword.init;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Extending RenderType lets these static initialisers reach the inherited state fields (f_110145_
 * and the rest) and the nested ShaderStateShard and MultiTextureStateShard types.
 */
public class ModRenderType extends RenderType {
    /**
     * Both locations are resolved through ResourceUtil.createInstance; in this file only GUI_STAR
     * uses them, binding COMIC_PORTAL_LOCATION (star.png) before COMIC_SKY_LOCATION.
     */
    public static final ResourceLocation COMIC_SKY_LOCATION = ResourceUtil.createInstance("textures/misc/comic_sky.png");
    public static final ResourceLocation COMIC_PORTAL_LOCATION = ResourceUtil.createInstance("textures/misc/star.png");

    /**
     * Only forwards its arguments to super; none of the types below is built through it, since
     * each comes from the static m_173215_ call instead.
     */
    public ModRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    /**
     * WATER and LAVA share every argument except their name and shader getter. The method
     * reference is stored rather than called, so getWaterShader runs only when the state is
     * applied. The "water" key must be registered by then, or getConfig throws
     * IllegalStateException.
     */
    public static final RenderType WATER = RenderType.m_173215_("forever_love_sword_water",
            DefaultVertexFormat.f_85811_,
            VertexFormat.Mode.QUADS,
            2097152,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(new ShaderStateShard(ModShaders::getWaterShader))
                    .m_173290_(f_110145_)
                    .m_110685_(f_110139_)
                    .m_110671_(f_110152_)
                    .m_110675_(f_110125_)
                    .m_110687_(f_110115_)
                    .m_110661_(f_110110_)
                    .m_110669_(f_110118_)
                    .m_110663_(f_110113_)
                    .m_110691_(false)
    );

    /**
     * Its builder chain matches WATER call for call, so the two differ only in name and in which
     * ModShaders getter supplies the shader; a state change meant for both has to be made in both.
     */
    public static final RenderType LAVA = RenderType.m_173215_("forever_love_sword_lava",
            DefaultVertexFormat.f_85811_,
            VertexFormat.Mode.QUADS,
            2097152,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(new ShaderStateShard(ModShaders::getLavaShader))
                    .m_173290_(f_110145_)
                    .m_110685_(f_110139_)
                    .m_110671_(f_110152_)
                    .m_110675_(f_110125_)
                    .m_110687_(f_110115_)
                    .m_110661_(f_110110_)
                    .m_110669_(f_110118_)
                    .m_110663_(f_110113_)
                    .m_110691_(false)
    );

    /**
     * Builds a new type on every call. Its name is ResourceUtil.createInstance(key).toString(),
     * and its shader is looked up by the same key through the inherited ShaderManager.getShader
     * inside the lambda, so the lookup happens when the state is applied. Two calls with the same
     * key give two separate objects with the same name. It carries fewer state shards than WATER
     * and passes true, false where WATER passes false, true.
     */
    public static RenderType getCosmic(String key) {
        return RenderType.m_173215_(ResourceUtil.createInstance(key).toString(),
                DefaultVertexFormat.f_85811_,
                VertexFormat.Mode.QUADS, 2097152,
                true, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(() -> ModShaders.getShader(key).getShader()))
                        .m_110663_(f_110112_)
                        .m_110671_(f_110152_)
                        .m_110685_(f_110139_)
                        .m_173290_(f_110145_)
                        .m_110691_(true));
    }

    /**
     * The name is "cosmic_rainbow_" plus the location's namespace:path form, so a texture
     * "minecraft:textures/a.png" gives "cosmic_rainbow_minecraft:textures/a.png" and each texture
     * gets its own name. The given texture is added first and TextureAtlas.f_118259_ second, and
     * the builder keeps that order. A new object is built per call.
     */
    public static RenderType cosmicRainbow(ResourceLocation texture) {
        return RenderType.m_173215_("cosmic_rainbow_" + texture.toString(),
                DefaultVertexFormat.f_85811_,
                VertexFormat.Mode.QUADS, 256,
                true, true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(ModShaders::getRainbowShader))
                        .m_173290_(MultiTextureStateShard.m_173127_()
                                .m_173132_(texture, false, false)
                                .m_173132_(TextureAtlas.f_118259_, false, false)
                                .m_173131_())
                        .m_110685_(f_110139_)
                        .m_110663_(f_110113_)
                        .m_110671_(f_110152_)
                        .m_110661_(f_110110_)
                        .m_110687_(f_110115_)
                        .m_110691_(true));
    }

    /**
     * Identical to cosmicRainbow except for the "cosmic_dynamic_rainbow_" prefix and
     * getDynamicRainbowShader, so the two never share a name for the same texture; its uniforms
     * are written separately by ModShaders.updateDynamicRainbowUniforms.
     */
    public static RenderType cosmicDynamicRainbow(ResourceLocation texture) {
        return RenderType.m_173215_("cosmic_dynamic_rainbow_" + texture.toString(),
                DefaultVertexFormat.f_85811_,
                VertexFormat.Mode.QUADS, 256,
                true, true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(ModShaders::getDynamicRainbowShader))
                        .m_173290_(MultiTextureStateShard.m_173127_()
                                .m_173132_(texture, false, false)
                                .m_173132_(TextureAtlas.f_118259_, false, false)
                                .m_173131_())
                        .m_110685_(f_110139_)
                        .m_110663_(f_110113_)
                        .m_110671_(f_110152_)
                        .m_110661_(f_110110_)
                        .m_110687_(f_110115_)
                        .m_110691_(true));
    }

    /**
     * Fixed GUI type built once; unlike the rest it uses DefaultVertexFormat.f_85820_. Its name
     * comes from ResourceUtil.createInstance("cosmic_gui"), while getCosmicGuiShader looks up the
     * plain key "cosmic_gui".
     */
    public static final RenderType COSMIC_GUI = RenderType.m_173215_(ResourceUtil.createInstance("cosmic_gui").toString(),
            DefaultVertexFormat.f_85820_,
            VertexFormat.Mode.QUADS, 256,
            false, true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(new ShaderStateShard(ModShaders::getCosmicGuiShader))
                    .m_173290_(f_110145_)
                    .m_110685_(f_110139_)
                    .m_110663_(f_110111_)
                    .m_110687_(f_110115_)
                    .m_110661_(f_110110_)
                    .m_110669_(f_110119_)
                    .m_110691_(false));

    /**
     * Like glowingItem, it takes its shader from an inherited field (f_173094_) instead of a
     * ModShaders getter, so it does not depend on any ShaderManager registration; the portal
     * texture is added before the sky texture.
     */
    public static final RenderType GUI_STAR = RenderType.m_173215_("custom_gui_star",
            DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, false,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(f_173094_)
                    .m_173290_(MultiTextureStateShard.m_173127_()
                            .m_173132_(COMIC_PORTAL_LOCATION, false, false)
                            .m_173132_(COMIC_SKY_LOCATION, false, false)
                            .m_173131_())
                    .m_110685_(f_110139_)
                    .m_110663_(f_110113_)
                    .m_110687_(f_110115_)
                    .m_110661_(f_110110_)
                    .m_110691_(false));

    /**
     * 创建裂隙天空渲染类型
     * @param mode 渲染模式
     * @return 渲染类型
     */
    public static RenderType riftSkyRenderType(VertexFormat.Mode mode) {
        // Refreshing first means GameTime reflects the moment the type was requested, not when it
        // is drawn. It also looks up "rift_sky" immediately, so this call throws
        // IllegalStateException if that key is not registered yet.
        ModShaders.updateRiftSkyUniforms();
        // The mode is part of the name, so QUADS gives "rift_sky_QUADS" and TRIANGLES gives
        // "rift_sky_TRIANGLES"; every other argument matches the no-argument overload below.
        return RenderType.m_173215_("rift_sky_" + mode.name(), DefaultVertexFormat.f_85815_, mode, 2097152, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(ModShaders::getRiftSkyShader))
                        .m_173290_(f_110147_)
                        .m_110685_(f_110134_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110687_(f_110114_)
                        .m_110691_(false));
    }
    
    /**
     * 创建裂隙天空渲染类型，默认使用QUADS模式
     * @return 渲染类型
     */
    public static RenderType riftSkyRenderType() {
        // Same state as the overload above with QUADS, but named "rift_sky" rather than
        // "rift_sky_QUADS", so the two calls yield types with different names.
        ModShaders.updateRiftSkyUniforms();
        return RenderType.m_173215_("rift_sky", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 2097152, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(ModShaders::getRiftSkyShader))
                        .m_173290_(f_110147_)
                        .m_110685_(f_110134_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110687_(f_110114_)
                        .m_110691_(false));
    }

    /**
     * 创建蓝色裂隙渲染类型
     * @param mode 渲染模式
     * @return 渲染类型
     */
    public static RenderType riftBlueRenderType(VertexFormat.Mode mode) {
        // Same pattern as riftSkyRenderType: the "rift_blue" uniforms are written first, then a
        // new type named "rift_blue_" plus the mode name, e.g. "rift_blue_QUADS", is built around
        // getRiftBlueShader.
        ModShaders.updateRiftBlueUniforms();
        return RenderType.m_173215_("rift_blue_" + mode.name(), DefaultVertexFormat.f_85815_, mode, 2097152, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(ModShaders::getRiftBlueShader))
                        .m_173290_(f_110147_)
                        .m_110685_(f_110134_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110687_(f_110114_)
                        .m_110691_(false));
    }
    
    /**
     * 创建金色裂隙渲染类型
     * @param mode 渲染模式
     * @return 渲染类型
     */
    public static RenderType riftGoldenRenderType(VertexFormat.Mode mode) {
        // Writes the "rift_golden" uniforms before building, so a missing key fails here rather
        // than at draw time.
        ModShaders.updateRiftGoldenUniforms();
        return RenderType.m_173215_("rift_golden_" + mode.name(), DefaultVertexFormat.f_85815_, mode, 2097152, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(ModShaders::getRiftGoldenShader))
                        .m_173290_(f_110147_)
                        .m_110685_(f_110134_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110687_(f_110114_)
                        .m_110691_(false));
    }
    
    /**
     * 创建红色裂隙渲染类型
     * @param mode 渲染模式
     * @return 渲染类型
     */
    public static RenderType riftRedRenderType(VertexFormat.Mode mode) {
        // Same sequence with the "rift_red" key and getRiftRedShader; only the name prefix and
        // shader differ from the other rift factories.
        ModShaders.updateRiftRedUniforms();
        return RenderType.m_173215_("rift_red_" + mode.name(), DefaultVertexFormat.f_85815_, mode, 2097152, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(ModShaders::getRiftRedShader))
                        .m_173290_(f_110147_)
                        .m_110685_(f_110134_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110687_(f_110114_)
                        .m_110691_(false));
    }
    
    /**
     * 创建绿色裂隙渲染类型
     * @param mode 渲染模式
     * @return 渲染类型
     */
    public static RenderType riftGreenRenderType(VertexFormat.Mode mode) {
        // Same sequence with the "rift_green" key; the update must come before the return, since
        // the type itself never refreshes GameTime.
        ModShaders.updateRiftGreenUniforms();
        return RenderType.m_173215_("rift_green_" + mode.name(), DefaultVertexFormat.f_85815_, mode, 2097152, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(ModShaders::getRiftGreenShader))
                        .m_173290_(f_110147_)
                        .m_110685_(f_110134_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110687_(f_110114_)
                        .m_110691_(false));
    }
    
    /**
     * 创建白色裂隙渲染类型
     * @param mode 渲染模式
     * @return 渲染类型
     */
    public static RenderType riftWhiteRenderType(VertexFormat.Mode mode) {
        // Same sequence with the "rift_white" key and getRiftWhiteShader.
        ModShaders.updateRiftWhiteUniforms();
        return RenderType.m_173215_("rift_white_" + mode.name(), DefaultVertexFormat.f_85815_, mode, 2097152, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(ModShaders::getRiftWhiteShader))
                        .m_173290_(f_110147_)
                        .m_110685_(f_110134_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110687_(f_110114_)
                        .m_110691_(false));
    }
    
    /**
     * 创建粉色裂隙渲染类型
     * @param mode 渲染模式
     * @return 渲染类型
     */
    public static RenderType riftPinkRenderType(VertexFormat.Mode mode) {
        // Same sequence with the "rift_pink" key and getRiftPinkShader.
        ModShaders.updateRiftPinkUniforms();
        return RenderType.m_173215_("rift_pink_" + mode.name(), DefaultVertexFormat.f_85815_, mode, 2097152, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(ModShaders::getRiftPinkShader))
                        .m_173290_(f_110147_)
                        .m_110685_(f_110134_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110687_(f_110114_)
                        .m_110691_(false));
    }
    
    /**
     * 创建太空背景渲染类型
     * @return 渲染类型
     */
    public static RenderType spaceBackgroundRenderType() {
        // Unlike the rift factories it refreshes no uniforms; in the shown code GameTime and
        // SkyColor are written only by ModShaders.updateSpaceBackgroundUniforms. It always uses
        // QUADS and the fixed name "space_background", building a new object per call.
        return RenderType.m_173215_("space_background", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 2097152, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(ModShaders::getSpaceBackground))
                        .m_173290_(f_110147_)
                        .m_110685_(f_110134_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110687_(f_110114_)
                        .m_110691_(false));
    }

    /**
     * Built once at class load and handed out by haloRing. Its name "cosmic_entity" is the same
     * string getHaloShader uses as its config key, and unlike most types here it has no texture
     * shard.
     */
    @SuppressWarnings("UnstableApiUsage")
    private static final RenderType HALO_RING = m_173215_(
            "cosmic_entity",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.QUADS,
            256,
            false,
            true,
            CompositeState.m_110628_()
                    .m_173292_(new ShaderStateShard(ModShaders::getHaloShader))
                    .m_110685_(f_110139_)
                    .m_110687_(f_110115_)
                    .m_110661_(f_110110_)
                    .m_110671_(f_110152_)
                    .m_110677_(f_110154_)
                    .m_110691_(false));

    /**
     * Returns the shared instance, so repeated calls give the same object, unlike glowingItem,
     * which builds a new one each time.
     */
    public static RenderType haloRing() {
        return HALO_RING;
    }

    /**
     * Built per call from the inherited f_173065_ shader and f_110146_ texture shard, so it needs
     * no ModShaders registration; its format f_85812_ is used by no other type here.
     */
    public static RenderType glowingItem() {
        return m_173215_(
                "glowing_item",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                256,
                true,
                false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(f_173065_)
                        .m_173290_(f_110146_)
                        .m_110685_(f_110139_)
                        .m_110671_(f_110152_)
                        .m_110677_(f_110154_)
                        .m_110691_(true));
    }
}
