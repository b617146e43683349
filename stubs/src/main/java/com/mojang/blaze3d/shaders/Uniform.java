// Stand-in for Minecraft (Blaze3D)'s Uniform: keeps the values set so they can be read back.
package com.mojang.blaze3d.shaders;

import java.nio.FloatBuffer;
import java.util.Arrays;

public class Uniform {
    public static final int UT_INT1 = 0, UT_FLOAT1 = 4, UT_MAT2 = 8, UT_MAT3 = 9, UT_MAT4 = 10;

    private final String name;
    private final int type;
    private final int count;
    private final float[] floats;
    private final int[] ints;
    private int setCount;

    public Uniform(String name, int type, int count) {
        this.name = name;
        this.type = type;
        this.count = count;
        this.floats = new float[type >= UT_FLOAT1 ? count : 0];
        this.ints = new int[type < UT_FLOAT1 ? count : 0];
    }

    /** The type number of a shader JSON type name ("int", "float", "matrix4x4"...); -1 if unknown. */
    public static int m_85629_(String typeName) {
        return switch (typeName) {
            case "int" -> UT_INT1;
            case "float" -> UT_FLOAT1;
            case "matrix2x2" -> UT_MAT2;
            case "matrix3x3" -> UT_MAT3;
            case "matrix4x4" -> UT_MAT4;
            default -> -1;
        };
    }

    public String getName() {
        return name;
    }

    public float[] getFloats() {
        return floats.clone();
    }

    public int[] getInts() {
        return ints.clone();
    }

    /** Stores up to count values from the start, as Minecraft's buffer put does. */
    public void set(float... values) {
        if (values.length > floats.length) {
            throw new IllegalArgumentException("Uniform " + name + " holds " + floats.length + " floats, got " + values.length);
        }
        System.arraycopy(values, 0, floats, 0, values.length);
        setCount++;
    }

    public void set(int... values) {
        // Int values on a float uniform are converted and stored as floats here; in Minecraft a
        // float uniform has no int buffer, so its int setters never reach the float values.
        if (ints.length == 0) {
            float[] asFloats = new float[values.length];
            for (int i = 0; i < values.length; i++) asFloats[i] = values[i];
            set(asFloats);
            return;
        }
        System.arraycopy(values, 0, ints, 0, Math.min(values.length, ints.length));
        setCount++;
    }

    public void m_5985_(float x) { set(x); }
    public void m_5889_(float x, float y, float z) { set(x, y, z); }
    public void m_5941_(float[] values) { set(values); }
    public void m_142617_(int x) { set(new int[] {x}); }

    public FloatBuffer m_166761_() {
        return FloatBuffer.wrap(floats);
    }

    @Override
    public String toString() {
        return name + (ints.length > 0 ? Arrays.toString(ints) : Arrays.toString(floats));
    }
}
