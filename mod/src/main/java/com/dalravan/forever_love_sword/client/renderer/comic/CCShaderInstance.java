package com.dalravan.forever_love_sword.client.renderer.comic;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/**
 * A ShaderInstance that runs its onApply callbacks, in the order added, each time it is applied.
 */
public class CCShaderInstance extends ShaderInstance {
    private final List<Runnable> applyCallbacks = new ArrayList<>();

    protected CCShaderInstance(ResourceProvider resourceProvider, ResourceLocation location, VertexFormat format) throws IOException {
        super(resourceProvider, location, format);
    }

    /**
     * A shader that cannot be read is a broken resource pack, so the IOException becomes unchecked.
     */
    public static CCShaderInstance create(ResourceProvider resourceProvider, ResourceLocation location, VertexFormat format) {
        try {
            return new CCShaderInstance(resourceProvider, location, format);
        } catch (IOException e) {
            throw new RuntimeException("Failed to initialize shader " + location, e);
        }
    }

    public void onApply(Runnable callback) {
        applyCallbacks.add(callback);
    }

    @Override
    public Uniform m_173348_(String name) {
        return super.m_173348_(name);
    }

    /**
     * The callbacks run before the host's apply, so the values they set are the ones uploaded.
     */
    @Override
    public void m_173363_() {
        for (Runnable callback : applyCallbacks) {
            callback.run();
        }
        super.m_173363_();
    }
}
