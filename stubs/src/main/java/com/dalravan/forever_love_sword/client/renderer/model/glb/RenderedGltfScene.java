// Stand-in for the glTF GPU renderer's RenderedGltfScene: counts its draws and the pose each was given; draws nothing.
package com.dalravan.forever_love_sword.client.renderer.model.glb;

import java.util.ArrayList;
import java.util.List;

import de.javagl.jgltf.model.SceneModel;

import org.joml.Matrix4f;

public class RenderedGltfScene {
    public final SceneModel sceneModel;
    /** One entry per draw: the pose it was drawn with, and whether it took the shader-mod path. */
    public final List<Draw> draws = new ArrayList<>();

    public record Draw(Matrix4f pose, boolean shaderMod) {
    }

    public RenderedGltfScene(SceneModel sceneModel) {
        this.sceneModel = sceneModel;
    }

    public void renderForVanilla() {
        draws.add(new Draw(new Matrix4f(RenderedGltfModel.CURRENT_POSE), false));
    }

    public void renderForShaderMod() {
        draws.add(new Draw(new Matrix4f(RenderedGltfModel.CURRENT_POSE), true));
    }
}
