// Stand-in for the glTF GPU renderer's RenderedGltfModel: holds the loaded model and one scene per glTF scene; uploads nothing.
package com.dalravan.forever_love_sword.client.renderer.model.glb;

import java.util.ArrayList;
import java.util.List;

import de.javagl.jgltf.model.GltfModel;
import de.javagl.jgltf.model.SceneModel;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class RenderedGltfModel {
    /** The pose and normal matrices the next scene draw would use. */
    public static final Matrix4f CURRENT_POSE = new Matrix4f();
    public static final Matrix3f CURRENT_NORMAL = new Matrix3f();

    public final GltfModel gltfModel;
    public final List<RenderedGltfScene> renderedGltfScenes = new ArrayList<>();

    public RenderedGltfModel(GltfModel gltfModel) {
        this.gltfModel = gltfModel;
        for (SceneModel scene : gltfModel.getSceneModels()) {
            renderedGltfScenes.add(new RenderedGltfScene(scene));
        }
    }

    public static void setCurrentPose(Matrix4f pose) {
        CURRENT_POSE.set(pose);
    }

    public static void setCurrentNormal(Matrix3f normal) {
        CURRENT_NORMAL.set(normal);
    }
}
