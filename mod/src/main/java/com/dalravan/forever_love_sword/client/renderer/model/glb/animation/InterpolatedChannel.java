/*
 * Works out a value for each keyframe time on request. GltfAnimationCreator builds one instance
 * per glTF channel. Each update call computes a new array and passes it to the node setter the
 * channel was given. Nothing is cached, so calls may use times in any order, including backwards.
 */
package com.dalravan.forever_love_sword.client.renderer.model.glb.animation;

import de.javagl.jgltf.model.AnimationModel;

import java.util.function.Consumer;

/**
 * One animated property of one node. update(time) writes the value at that time, interpolated
 * between the two keys around it: held (STEP), linear (rotations by slerp) or cubic Hermite
 * (CUBICSPLINE). Times outside the keys take the first or last value.
 */
public class InterpolatedChannel {
    /**
     * Key times in ascending order, with at least one entry; both the clamp and the scan in
     * valueAt rely on this.
     */
    private final float[] keys;
    /** [0] holds the values; for CUBICSPLINE [0], [1], [2] are in-tangents, values, out-tangents. */
    private final float[][][] values;
    private final AnimationModel.Interpolation interpolation;
    private final boolean rotation;
    private final Consumer<float[]> target;

    public InterpolatedChannel(float[] keys, float[][][] values, AnimationModel.Interpolation interpolation,
                               boolean rotation, Consumer<float[]> target) {
        this.keys = keys;
        this.values = values;
        this.interpolation = interpolation;
        this.rotation = rotation;
        this.target = target;
    }

    public float[] getKeys() {
        return keys;
    }

    public void update(float time) {
        target.accept(valueAt(time));
    }

    private float[] valueAt(float time) {
        boolean cubic = interpolation == AnimationModel.Interpolation.CUBICSPLINE;
        // For cubic splines the middle slice holds the real key values, so clamping and STEP read
        // the same rows as linear does.
        float[][] v = values[cubic ? 1 : 0];
        int last = keys.length - 1;
        if (time <= keys[0]) {
            // The clone stops the target from changing the stored keyframes through the array it
            // receives.
            return v[0].clone();
        }
        if (time >= keys[last]) {
            return v[last].clone();
        }
        int k = 0;
        // Linear scan; the clamp above makes sure it stops before the last key. Example: keys {0,
        // 1, 2} and time 1.5 give k = 1 and a = 0.5.
        while (keys[k + 1] <= time) {
            k++;
        }
        float dt = keys[k + 1] - keys[k];
        float a = (time - keys[k]) / dt;
        float[] out = new float[v[k].length];
        if (interpolation == AnimationModel.Interpolation.STEP) {
            return v[k].clone();
        } else if (cubic) {
            float a2 = a * a, a3 = a2 * a;
            for (int c = 0; c < out.length; c++) {
                // Hermite basis with tangents scaled by the key gap dt: the out-tangent of key k
                // and the in-tangent of key k + 1. It gives v[k] at a = 0 and v[k + 1] at a = 1.
                out[c] = (2 * a3 - 3 * a2 + 1) * v[k][c] + (a3 - 2 * a2 + a) * dt * values[2][k][c]
                        + (-2 * a3 + 3 * a2) * v[k + 1][c] + (a3 - a2) * dt * values[0][k + 1][c];
            }
            if (rotation) {
                normalize(out);
            }
        } else if (rotation) {
            slerp(v[k], v[k + 1], a, out);
        } else {
            for (int c = 0; c < out.length; c++) {
                out[c] = v[k][c] + (v[k + 1][c] - v[k][c]) * a;
            }
        }
        return out;
    }

    private static void slerp(float[] q0, float[] q1, float a, float[] out) {
        float dot = q0[0] * q1[0] + q0[1] * q1[1] + q0[2] * q1[2] + q0[3] * q1[3];
        // Negating q1 when the dot is negative takes the shorter arc, because q and -q are the
        // same rotation.
        float sign = dot < 0 ? -1 : 1;
        dot *= sign;
        float s0 = 1 - a, s1 = a * sign;
        // For nearly parallel quaternions sin(angle) is close to zero, so the linear weights set
        // above are kept and the result is normalised afterwards.
        if (dot < 0.9995f) {
            float angle = (float) Math.acos(dot), sin = (float) Math.sin(angle);
            s0 = (float) Math.sin((1 - a) * angle) / sin;
            s1 = (float) Math.sin(a * angle) / sin * sign;
        }
        for (int c = 0; c < 4; c++) {
            out[c] = s0 * q0[c] + s1 * q1[c];
        }
        normalize(out);
    }

    private static void normalize(float[] q) {
        float len = (float) Math.sqrt(q[0] * q[0] + q[1] * q[1] + q[2] * q[2] + q[3] * q[3]);
        for (int c = 0; c < q.length && len > 0; c++) {
            q[c] /= len;
        }
    }
}
