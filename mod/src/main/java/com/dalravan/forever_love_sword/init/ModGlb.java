package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.client.renderer.model.glb.IGltfModelReceiver;
import com.dalravan.forever_love_sword.client.renderer.model.glb.RenderedGltfModel;

import de.javagl.jgltf.model.GltfModel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.tuple.MutablePair;

/**
 * The mod's glTF hub: the renderers that wait for a model, and the buffer and image data read
 * while models are turned into their rendered form.
 */
public class ModGlb {
    private static final ModGlb INSTANCE = new ModGlb();

    public final List<IGltfModelReceiver> gltfModelReceivers = new ArrayList<>();
    public final Map<ResourceLocation, ByteBuffer> loadedBufferResources = new HashMap<>();
    public final Map<ResourceLocation, ByteBuffer> loadedImageResources = new HashMap<>();

    public static ModGlb getInstance() {
        return INSTANCE;
    }

    /** Each model is rendered once and shared by every receiver that asked for it. */
    public void processRenderedGltfModelsGL33(Map<ResourceLocation, MutablePair<GltfModel, List<IGltfModelReceiver>>> lookup) {
        lookup.forEach((location, pair) -> {
            RenderedGltfModel rendered = new RenderedGltfModel(pair.getLeft());
            for (IGltfModelReceiver receiver : pair.getRight()) {
                receiver.onReceiveSharedModel(rendered);
            }
        });
    }

    /** True when a shader mod (OptiFine or Iris/Oculus) is loaded, so scenes take its draw path. */
    public boolean isShaderModActive() {
        for (String name : new String[]{"net.optifine.shaders.Shaders", "net.irisshaders.iris.api.v0.IrisApi"}) {
            try {
                Class.forName(name, false, ModGlb.class.getClassLoader());
                return true;
            } catch (ClassNotFoundException e) {
                // not loaded
            }
        }
        return false;
    }

    public LightTexture getLightTexture() {
        return Minecraft.m_91087_().f_91063_.m_109154_();
    }
}
