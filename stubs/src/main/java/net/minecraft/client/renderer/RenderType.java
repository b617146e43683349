// Stand-in for Minecraft's RenderType: a named vertex format and mode with its state; drawing records the batch.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

/**
 * Drawing here sets up the shards, records the finished buffer with the current shader and clears
 * them; sortOnUpload is never read, so it skips the quad sorting Minecraft's end applies first for
 * types such as translucent.
 */
public abstract class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling;
    private final boolean sortOnUpload;

    private static final Map<ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = new HashMap<>();
    private static final Map<ResourceLocation, RenderType> ARMOR_CUTOUT_NO_CULL = new HashMap<>();
    private static final RenderType SOLID = m_173215_("solid", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 2097152, true, false,
            CompositeState.m_110628_().m_110671_(f_110152_).m_173292_(f_173100_).m_173290_(f_110145_).m_110691_(true));
    private static final RenderType CUTOUT = m_173215_("cutout", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 131072, true, false,
            CompositeState.m_110628_().m_110671_(f_110152_).m_173292_(f_173101_).m_173290_(f_110146_).m_110691_(true));
    private static final RenderType TRANSLUCENT = m_173215_("translucent", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 2097152, true, true,
            CompositeState.m_110628_().m_110671_(f_110152_).m_173292_(f_173103_).m_173290_(f_110145_).m_110685_(f_110139_).m_110675_(f_110125_).m_110691_(true));
    private static final RenderType LEASH = m_173215_("leash", DefaultVertexFormat.f_85816_, VertexFormat.Mode.TRIANGLE_STRIP, 256, false, false,
            CompositeState.m_110628_().m_173292_(f_173090_).m_173290_(f_110147_).m_110661_(f_110110_).m_110671_(f_110152_).m_110691_(false));
    private static final RenderType LIGHTNING = m_173215_("lightning", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, true,
            CompositeState.m_110628_().m_173292_(f_173095_).m_110687_(f_110114_).m_110685_(f_110136_).m_110675_(f_110127_).m_110691_(false));
    /**
     * Minecraft's end portal type binds the end sky and portal textures through a multi-texture
     * shard; this one keeps the builder's empty texture shard.
     */
    private static final RenderType END_PORTAL = m_173215_("end_portal", DefaultVertexFormat.f_85814_, VertexFormat.Mode.QUADS, 256, false, false,
            CompositeState.m_110628_().m_173292_(f_173093_).m_110691_(false));

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
                      boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
    }

    public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                                boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    /** entityCutoutNoCull: one type per texture, as the host caches them. */
    public static RenderType m_110458_(ResourceLocation texture) {
        return ENTITY_CUTOUT_NO_CULL.computeIfAbsent(texture, t -> m_173215_("entity_cutout_no_cull", DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS, 256, true, false, CompositeState.m_110628_().m_173292_(f_173066_)
                        .m_173290_(new TextureStateShard(t, false, false)).m_110685_(f_110134_).m_110661_(f_110110_)
                        .m_110671_(f_110152_).m_110677_(f_110154_).m_110691_(true)));
    }

    /** armorCutoutNoCull. */
    public static RenderType m_110431_(ResourceLocation texture) {
        return ARMOR_CUTOUT_NO_CULL.computeIfAbsent(texture, t -> m_173215_("armor_cutout_no_cull", DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS, 256, true, false, CompositeState.m_110628_().m_173292_(f_173077_)
                        .m_173290_(new TextureStateShard(t, false, false)).m_110685_(f_110134_).m_110661_(f_110110_)
                        .m_110671_(f_110152_).m_110677_(f_110154_).m_110669_(f_110119_).m_110691_(true)));
    }

    public static RenderType m_110451_() { return SOLID; }
    public static RenderType m_110463_() { return CUTOUT; }
    public static RenderType m_110466_() { return TRANSLUCENT; }
    public static RenderType m_110475_() { return LEASH; }
    public static RenderType m_110502_() { return LIGHTNING; }
    public static RenderType m_173239_() { return END_PORTAL; }

    public VertexFormat m_110508_() {
        return format;
    }

    public VertexFormat.Mode m_173186_() {
        return mode;
    }

    public int m_110507_() {
        return bufferSize;
    }

    /** end: sets the state up, records the batch with the shader then current, and clears the state. */
    public void draw(BufferBuilder builder) {
        if (!builder.m_85732_()) return;
        BufferBuilder.RenderedBuffer rendered = builder.m_231175_();
        if (rendered.m_166816_()) return;
        m_110185_();
        BufferUploader.draw(f_110133_, rendered.mode(), rendered.format(), rendered.vertices(), RenderSystem.getShader());
        m_110188_();
    }

    public static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
                            boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload,
                    () -> state.states.forEach(RenderStateShard::m_110185_),
                    () -> state.states.forEach(RenderStateShard::m_110188_));
            this.state = state;
        }

        @Override
        public String toString() {
            return "RenderType[" + f_110133_ + ":" + state + "]";
        }
    }

    public static final class CompositeState {
        final List<RenderStateShard> states;
        final boolean outline;

        CompositeState(List<RenderStateShard> states, boolean outline) {
            this.states = states;
            this.outline = outline;
        }

        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        @Override
        public String toString() {
            return states.toString();
        }

        /**
         * There is no setter for texturing here, so every composite state keeps the default
         * texturing shard, and Minecraft's line-width shard is absent from the list.
         */
        public static class CompositeStateBuilder {
            private RenderStateShard texture = f_110147_, shader = f_173096_, transparency = f_110134_, depth = f_110113_,
                    cull = f_110158_, lightmap = f_110153_, overlay = f_110155_, layering = f_110117_, output = f_110123_,
                    texturing = f_110148_, writeMask = f_110115_;

            CompositeStateBuilder() {
            }

            public CompositeStateBuilder m_173290_(EmptyTextureStateShard state) { texture = state; return this; }
            public CompositeStateBuilder m_173292_(ShaderStateShard state) { shader = state; return this; }
            public CompositeStateBuilder m_110685_(TransparencyStateShard state) { transparency = state; return this; }
            public CompositeStateBuilder m_110663_(DepthTestStateShard state) { depth = state; return this; }
            public CompositeStateBuilder m_110661_(CullStateShard state) { cull = state; return this; }
            public CompositeStateBuilder m_110671_(LightmapStateShard state) { lightmap = state; return this; }
            public CompositeStateBuilder m_110677_(OverlayStateShard state) { overlay = state; return this; }
            public CompositeStateBuilder m_110669_(LayeringStateShard state) { layering = state; return this; }
            public CompositeStateBuilder m_110675_(OutputStateShard state) { output = state; return this; }
            public CompositeStateBuilder m_110687_(WriteMaskStateShard state) { writeMask = state; return this; }

            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(ImmutableList.of(texture, shader, transparency, depth, cull, lightmap, overlay,
                        layering, output, texturing, writeMask), outline);
            }
        }
    }
}
