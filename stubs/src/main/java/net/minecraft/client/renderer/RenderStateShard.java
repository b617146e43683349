// Stand-in for Minecraft's RenderStateShard: each shard sets and clears its part of the stand-in's render state.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Each shard here only runs its given setup and clear actions; the lightmap, overlay,
 * output-target and polygon-offset shards have empty actions, whereas in Minecraft they switch the
 * lightmap, the overlay, render targets and polygon offset.
 */
public abstract class RenderStateShard {
    protected final String f_110133_;
    private final Runnable setupState;
    private final Runnable clearState;

    protected static final TransparencyStateShard f_110134_ = new TransparencyStateShard("no_transparency", RenderSystem::disableBlend, () -> { });
    protected static final TransparencyStateShard f_110135_ = blending("additive_transparency", 1, 1);
    protected static final TransparencyStateShard f_110136_ = blending("lightning_transparency", 0x0302, 1);
    /**
     * Uses one blendFunc for colour and alpha alike, whereas Minecraft's translucent shard calls
     * blendFuncSeparate with its own alpha factors.
     */
    protected static final TransparencyStateShard f_110139_ = blending("translucent_transparency", 0x0302, 0x0303);

    protected static final ShaderStateShard f_173096_ = new ShaderStateShard();
    protected static final ShaderStateShard f_173104_ = core("position_color");
    protected static final ShaderStateShard f_173102_ = core("position_tex");
    protected static final ShaderStateShard f_173064_ = core("rendertype_entity_translucent");
    protected static final ShaderStateShard f_173065_ = core("rendertype_entity_translucent_emissive");
    protected static final ShaderStateShard f_173066_ = core("rendertype_entity_cutout_no_cull");
    protected static final ShaderStateShard f_173077_ = core("rendertype_armor_cutout_no_cull");
    protected static final ShaderStateShard f_173093_ = core("rendertype_end_portal");
    protected static final ShaderStateShard f_173094_ = core("rendertype_end_gateway");
    protected static final ShaderStateShard f_173095_ = core("rendertype_lightning");
    protected static final ShaderStateShard f_173090_ = core("rendertype_leash");
    protected static final ShaderStateShard f_173091_ = core("rendertype_water_mask");
    protected static final ShaderStateShard f_173100_ = core("rendertype_solid");
    protected static final ShaderStateShard f_173101_ = core("rendertype_cutout");
    protected static final ShaderStateShard f_173103_ = core("rendertype_translucent");

    protected static final TextureStateShard f_110145_ = new TextureStateShard(TextureAtlas.f_118259_, false, true);
    protected static final TextureStateShard f_110146_ = new TextureStateShard(TextureAtlas.f_118259_, false, false);
    protected static final EmptyTextureStateShard f_110147_ = new EmptyTextureStateShard();
    protected static final TexturingStateShard f_110148_ = new TexturingStateShard("default_texturing", () -> { }, () -> { });
    protected static final LightmapStateShard f_110152_ = new LightmapStateShard(true);
    protected static final LightmapStateShard f_110153_ = new LightmapStateShard(false);
    protected static final OverlayStateShard f_110154_ = new OverlayStateShard(true);
    protected static final OverlayStateShard f_110155_ = new OverlayStateShard(false);
    protected static final CullStateShard f_110158_ = new CullStateShard(true);
    protected static final CullStateShard f_110110_ = new CullStateShard(false);
    protected static final DepthTestStateShard f_110111_ = new DepthTestStateShard("always", 519);
    protected static final DepthTestStateShard f_110112_ = new DepthTestStateShard("==", 514);
    protected static final DepthTestStateShard f_110113_ = new DepthTestStateShard("<=", 515);
    protected static final WriteMaskStateShard f_110114_ = new WriteMaskStateShard(true, true);
    protected static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard(true, false);
    protected static final WriteMaskStateShard f_110116_ = new WriteMaskStateShard(false, true);
    protected static final LayeringStateShard f_110117_ = new LayeringStateShard("no_layering", () -> { }, () -> { });
    protected static final LayeringStateShard f_110118_ = new LayeringStateShard("polygon_offset_layering", () -> { }, () -> { });
    /**
     * Pushes and scales the model-view stack but, unlike Minecraft's, never calls
     * applyModelViewMatrix on setup or clear.
     */
    protected static final LayeringStateShard f_110119_ = new LayeringStateShard("view_offset_z_layering", () -> {
        RenderSystem.getModelViewStack().m_85836_();
        RenderSystem.getModelViewStack().m_85841_(0.99975586F, 0.99975586F, 0.99975586F);
    }, () -> RenderSystem.getModelViewStack().m_85849_());
    protected static final OutputStateShard f_110123_ = new OutputStateShard("main_target", () -> { }, () -> { });
    protected static final OutputStateShard f_110125_ = new OutputStateShard("translucent_target", () -> { }, () -> { });
    protected static final OutputStateShard f_110126_ = new OutputStateShard("particles_target", () -> { }, () -> { });
    protected static final OutputStateShard f_110127_ = new OutputStateShard("weather_target", () -> { }, () -> { });
    protected static final OutputStateShard f_110129_ = new OutputStateShard("item_entity_target", () -> { }, () -> { });

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    private static TransparencyStateShard blending(String name, int src, int dst) {
        return new TransparencyStateShard(name, () -> {
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(src, dst);
        }, () -> {
            RenderSystem.disableBlend();
            RenderSystem.defaultBlendFunc();
        });
    }

    /** A shard of one of the host's core shaders, looked up by name when applied. */
    private static ShaderStateShard core(String name) {
        // A name not put in CORE_SHADERS yields a null shader here, while Minecraft's shard
        // returns the loaded core shader from the game renderer.
        return new ShaderStateShard(() -> GameRenderer.CORE_SHADERS.get(name));
    }

    public void m_110185_() {
        setupState.run();
    }

    public void m_110188_() {
        clearState.run();
    }

    @Override
    public String toString() {
        return f_110133_;
    }

    protected static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    protected static class ShaderStateShard extends RenderStateShard {
        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> RenderSystem.setShader(shader), () -> { });
        }

        public ShaderStateShard() {
            this(() -> null);
        }
    }

    protected static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(Runnable setupState, Runnable clearState) {
            super("texture", setupState, clearState);
        }

        EmptyTextureStateShard() {
            super("texture", () -> { }, () -> { });
        }
    }

    protected static class TextureStateShard extends EmptyTextureStateShard {
        private final ResourceLocation texture;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            // Blur and mipmap are ignored here; Minecraft's shard also sets the texture's filter
            // from them before binding it.
            super(() -> RenderSystem.setShaderTexture(0, texture), () -> { });
            this.texture = texture;
        }

        @Override
        public String toString() {
            return f_110133_ + "[" + texture + "]";
        }
    }

    protected static class MultiTextureStateShard extends EmptyTextureStateShard {
        private final List<ResourceLocation> textures;

        MultiTextureStateShard(List<ResourceLocation> textures) {
            super(() -> {
                for (int i = 0; i < textures.size(); i++) RenderSystem.setShaderTexture(i, textures.get(i));
            }, () -> { });
            this.textures = textures;
        }

        public static Builder m_173127_() {
            return new Builder();
        }

        public static final class Builder {
            private final List<ResourceLocation> textures = new ArrayList<>();

            /**
             * Blur and mipmap are dropped here as well.
             */
            public Builder m_173132_(ResourceLocation texture, boolean blur, boolean mipmap) {
                textures.add(texture);
                return this;
            }

            public MultiTextureStateShard m_173131_() {
                return new MultiTextureStateShard(ImmutableList.copyOf(textures));
            }
        }

        @Override
        public String toString() {
            return f_110133_ + textures;
        }
    }

    protected static class TexturingStateShard extends RenderStateShard {
        public TexturingStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    protected static class BooleanStateShard extends RenderStateShard {
        protected final boolean enabled;

        public BooleanStateShard(String name, Runnable setupState, Runnable clearState, boolean enabled) {
            super(name, setupState, clearState);
            this.enabled = enabled;
        }
    }

    protected static class LightmapStateShard extends BooleanStateShard {
        public LightmapStateShard(boolean lightmap) {
            super("lightmap", () -> { }, () -> { }, lightmap);
        }
    }

    protected static class OverlayStateShard extends BooleanStateShard {
        public OverlayStateShard(boolean overlay) {
            super("overlay", () -> { }, () -> { }, overlay);
        }
    }

    protected static class CullStateShard extends BooleanStateShard {
        public CullStateShard(boolean cull) {
            super("cull", () -> {
                if (!cull) RenderSystem.disableCull();
            }, () -> {
                if (!cull) RenderSystem.enableCull();
            }, cull);
        }
    }

    protected static class DepthTestStateShard extends RenderStateShard {
        public DepthTestStateShard(String name, int function) {
            // The name argument is dropped, so toString shows only "depth_test", where Minecraft's
            // appends the function name.
            super("depth_test", () -> {
                if (function != 519) {
                    RenderSystem.enableDepthTest();
                    RenderSystem.depthFunc(function);
                }
            }, () -> {
                if (function != 519) {
                    RenderSystem.disableDepthTest();
                    RenderSystem.depthFunc(515);
                }
            });
        }
    }

    protected static class WriteMaskStateShard extends RenderStateShard {
        public WriteMaskStateShard(boolean writeColor, boolean writeDepth) {
            super("write_mask_state", () -> {
                if (!writeDepth) RenderSystem.depthMask(false);
                if (!writeColor) RenderSystem.colorMask(false, false, false, false);
            }, () -> {
                RenderSystem.depthMask(true);
                RenderSystem.colorMask(true, true, true, true);
            });
        }
    }

    protected static class LayeringStateShard extends RenderStateShard {
        public LayeringStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    protected static class OutputStateShard extends RenderStateShard {
        public OutputStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

}
