// Stand-in for Minecraft (Blaze3D)'s Transformation: translation, left rotation, scale, right rotation.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Holds only the four parts; the game's class also keeps the composed matrix, which this stub
 * lacks.
 */
public final class Transformation {
    private static final Transformation IDENTITY = new Transformation(null, null, null, null);

    private final Vector3f translation;
    private final Quaternionf leftRotation;
    private final Vector3f scale;
    private final Quaternionf rightRotation;

    public Transformation(Vector3f translation, Quaternionf leftRotation, Vector3f scale, Quaternionf rightRotation) {
        this.translation = translation != null ? new Vector3f(translation) : new Vector3f();
        this.leftRotation = leftRotation != null ? new Quaternionf(leftRotation) : new Quaternionf();
        this.scale = scale != null ? new Vector3f(scale) : new Vector3f(1, 1, 1);
        this.rightRotation = rightRotation != null ? new Quaternionf(rightRotation) : new Quaternionf();
    }

    public static Transformation m_121093_() {
        return IDENTITY;
    }

    public Vector3f m_252829_() {
        return new Vector3f(translation);
    }

    public Quaternionf m_253244_() {
        return new Quaternionf(leftRotation);
    }

    public Vector3f m_252900_() {
        return new Vector3f(scale);
    }

    public Quaternionf m_252848_() {
        return new Quaternionf(rightRotation);
    }
}
