package com.dalravan.forever_love_sword.client.renderer.model.glb;

import net.minecraft.resources.ResourceLocation;

/**
 * Takes the rendered form of the glTF model at getModelLocation once ModGlb has processed it.
 */
public interface IGltfModelReceiver {
    ResourceLocation getModelLocation();

    void onReceiveSharedModel(RenderedGltfModel renderedModel);
}
