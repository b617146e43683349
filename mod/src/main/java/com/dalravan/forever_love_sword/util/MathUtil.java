package com.dalravan.forever_love_sword.util;

public class MathUtil {
    public static final float HALF_SQRT_3 = (float) (Math.sqrt(3.0D) / 2.0D);

    /** Milliseconds to pass from one colour to the next; the three colours cycle every three steps. */
    private static final long STEP_MILLIS = 1000L;

    /**
     * An ARGB colour moving from argb1 to argb2 to argb3 and back to argb1, alpha included.
     */
    public static int getAnimatedColor(long millis, int argb1, int argb2, int argb3) {
        int[] colors = {argb1, argb2, argb3};
        long t = Math.floorMod(millis, STEP_MILLIS * colors.length);
        int index = (int) (t / STEP_MILLIS);
        float progress = (t % STEP_MILLIS) / (float) STEP_MILLIS;
        return blendColors(colors[index], colors[(index + 1) % colors.length], progress);
    }

    /** Linear blend of two ARGB colours per channel; ratio 0 gives the first, 1 the second. */
    public static int blendColors(int color1, int color2, float ratio) {
        float r = Math.max(0.0F, Math.min(1.0F, ratio));
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (color1 >>> shift) & 0xFF;
            int b = (color2 >>> shift) & 0xFF;
            result |= (Math.round(a + (b - a) * r) & 0xFF) << shift;
        }
        return result;
    }

    /** HSV with each part in 0..1 to {r, g, b} in 0..255. */
    public static int[] hsvToRgb2(float hue, float saturation, float value) {
        float h = (hue - (float) Math.floor(hue)) * 6.0F;
        int sector = (int) h % 6;
        float f = h - (int) h;
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        float[] rgb = switch (sector) {
            case 0 -> new float[]{value, t, p};
            case 1 -> new float[]{q, value, p};
            case 2 -> new float[]{p, value, t};
            case 3 -> new float[]{p, q, value};
            case 4 -> new float[]{t, p, value};
            default -> new float[]{value, p, q};
        };
        return new int[]{Math.round(rgb[0] * 255.0F), Math.round(rgb[1] * 255.0F), Math.round(rgb[2] * 255.0F)};
    }
}
