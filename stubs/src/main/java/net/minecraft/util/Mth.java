// Stand-in for Minecraft's Mth (the math helpers that the mod calls).
package net.minecraft.util;

public class Mth {
    public static float m_14031_(float value) {
        // Exact here; Minecraft's Mth.sin reads a 65536-entry lookup table, so results differ
        // slightly.
        return (float) Math.sin(value);
    }

    public static float m_14089_(float value) {
        // Likewise exact, where Minecraft's Mth.cos uses the table.
        return (float) Math.cos(value);
    }

    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    public static float m_264536_(float value) {
        return (float) (1.0 / Math.sqrt(value));
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    public static float m_14154_(float value) {
        return Math.abs(value);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float m_14177_(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static float m_14189_(float delta, float start, float end) {
        return start + delta * m_14177_(end - start);
    }

    /** hsvToRgb: packed 0xRRGGBB. */
    public static int m_14169_(float hue, float saturation, float value) {
        return java.awt.Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
    }
}
