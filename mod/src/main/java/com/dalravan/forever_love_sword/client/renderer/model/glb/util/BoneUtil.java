/*
 * Looks up and prints glTF nodes of a RenderedGltfModel by walking the scene graph of its
 * gltfModel. Both lookups visit scenes in order, then each scene's root nodes in order, then each
 * root's subtree depth first, checking a node before its children. They return the first node
 * whose name equals the argument. dumpAllNodes walks in the same order and prints one indented
 * line per node to standard output; nothing is kept between calls.
 */
package com.dalravan.forever_love_sword.client.renderer.model.glb.util;

import de.javagl.jgltf.model.GltfModel;
import de.javagl.jgltf.model.NodeModel;
import de.javagl.jgltf.model.SceneModel;
import com.dalravan.forever_love_sword.client.renderer.model.glb.RenderedGltfModel;

import java.util.List;

public class BoneUtil {
    /**
     * 按骨骼/节点名查找指定节点
     *
     * @param rendered RenderedGltfModel实例
     * @param name  骨骼名称（与blender中一致）
     * @return 找到的NodeModel或null
     */
    public static NodeModel findNode(RenderedGltfModel rendered, String name) {
        // No null checks here, so rendered, its gltfModel and name must all be non-null. If
        // several nodes share a name, the first one in scene, root and depth-first order is
        // returned.
        for(SceneModel scene : rendered.gltfModel.getSceneModels()) {
            for(NodeModel node : scene.getNodeModels()) {
                NodeModel found = findNodeRecursive(node, name);
                if(found != null) return found;
            }
        }
        return null;
    }

    /**
     * name is the receiver of equals, so it must be non-null, while a node whose getName() is null
     * just doesn't match. The result is the node itself, else the first hit in its children's
     * subtrees, else null.
     */
    private static NodeModel findNodeRecursive(NodeModel node, String name) {
        if(name.equals(node.getName())) return node;
        for(NodeModel child : node.getChildren()) {
            NodeModel found = findNodeRecursive(child, name);
            if(found != null) return found;
        }
        return null;
    }

    /**
     * Same search as findNode, except that a null rendered, gltfModel or scene list returns null
     * at once.
     */
    public static NodeModel findNodeByName(RenderedGltfModel rendered, String targetName) {
        if (rendered == null || rendered.gltfModel == null) return null;

        GltfModel gltf = rendered.gltfModel;
        List<SceneModel> scenes = gltf.getSceneModels();
        if (scenes == null) return null;

        // 递归查找整棵节点树
        for (SceneModel scene : scenes) {
            for (NodeModel root : scene.getNodeModels()) {
                NodeModel found = findRecursive(root, targetName);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static NodeModel findRecursive(NodeModel node, String targetName) {
        // 判断当前节点名称
        if (targetName.equals(node.getName())) {
            return node;
        }
        // 递归子节点
        for (NodeModel child : node.getChildren()) {
            NodeModel found = findRecursive(child, targetName);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void dumpAllNodes(RenderedGltfModel rendered) {
        if (rendered == null || rendered.gltfModel == null) return;

        // 节点计数
        int[] index = {0};
        GltfModel gltf = rendered.gltfModel;
        for (SceneModel scene : gltf.getSceneModels()) {
            for (NodeModel root : scene.getNodeModels()) {
                dumpRecursive(root, 0, index);
            }
        }
    }

    private static void dumpRecursive(NodeModel node, int depth, int[] index) {
        // 缩进
        String indent = "  ".repeat(depth);

        // 获取节点名，部分节点名可能为 null
        String name = node.getName();
        System.out.println("[GLB Node] " + indent + (name == null ? "<null>" : name));

        index[0]++;
        for (NodeModel child : node.getChildren()) {
            dumpRecursive(child, depth + 1, index);
        }
    }
}
