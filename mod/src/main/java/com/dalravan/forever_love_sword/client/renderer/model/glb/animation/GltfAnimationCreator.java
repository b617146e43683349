package com.dalravan.forever_love_sword.client.renderer.model.glb.animation;

import de.javagl.jgltf.model.AccessorDatas;
import de.javagl.jgltf.model.AccessorFloatData;
import de.javagl.jgltf.model.AnimationModel;
import de.javagl.jgltf.model.NodeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Turns a glTF animation into one InterpolatedChannel per channel. Each channel reads its key
 * times and values from the sampler's accessors and writes into its node's translation, rotation,
 * scale or morph weights.
 */
public class GltfAnimationCreator {
    public static List<InterpolatedChannel> createGltfAnimation(AnimationModel animationModel) {
        List<InterpolatedChannel> channels = new ArrayList<>(animationModel.getChannels().size());
        for (AnimationModel.Channel channel : animationModel.getChannels()) {
            AnimationModel.Sampler sampler = channel.getSampler();
            AccessorFloatData input = AccessorDatas.createFloat(sampler.getInput());
            AccessorFloatData output = AccessorDatas.createFloat(sampler.getOutput());
            float[] keys = new float[input.getNumElements()];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = input.get(i);
            }
            // Cubic splines store an in-tangent, a value and an out-tangent for every key.
            int parts = sampler.getInterpolation() == AnimationModel.Interpolation.CUBICSPLINE ? 3 : 1;
            int width = output.getTotalNumComponents() / keys.length / parts;
            float[][][] values = new float[parts][keys.length][width];
            for (int k = 0; k < keys.length; k++) {
                for (int p = 0; p < parts; p++) {
                    for (int c = 0; c < width; c++) {
                        values[p][k][c] = output.get((k * parts + p) * width + c);
                    }
                }
            }
            NodeModel node = channel.getNodeModel();
            String path = channel.getPath();
            Consumer<float[]> target = switch (path) {
                case "translation" -> node::setTranslation;
                case "rotation" -> node::setRotation;
                case "scale" -> node::setScale;
                default -> node::setWeights;
            };
            channels.add(new InterpolatedChannel(keys, values, sampler.getInterpolation(), "rotation".equals(path), target));
        }
        return channels;
    }
}
