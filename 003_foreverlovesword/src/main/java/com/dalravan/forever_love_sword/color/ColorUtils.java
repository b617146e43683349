package com.dalravan.forever_love_sword.color;

import java.awt.Color;

/**
 * Helpers for packed 0xRRGGBB ints and three-element {r, g, b} int arrays. The array forms are
 * produced by ExtendedColor.
 */
public class ColorUtils {

    // ==================== 基础颜色工具方法 ====================

    /**
     * 将ARGB颜色值转换为RGB格式的float数组
     */
    public static float[] argbToRgbFloat(int argb) {
        // Alpha is ignored. Each channel maps 0..255 onto 0.0..1.0, so 0x80 becomes about 0.502.
        float r = ((argb >> 16) & 0xFF) / 255.0f;
        float g = ((argb >> 8) & 0xFF) / 255.0f;
        float b = (argb & 0xFF) / 255.0f;
        return new float[]{r, g, b};
    }

    /**
     * 将RGB颜色值转换为float数组
     */
    public static float[] rgbToFloat(int r, int g, int b) {
        return new float[]{r / 255.0f, g / 255.0f, b / 255.0f};
    }

    // ==================== 颜色解析方法 ====================

    /**
     * 解析十六进制颜色字符串
     */
    public static int parseHex(String hexColor) {
        // Only one leading '#' is stripped, and "FF8800" yields 0xFF8800. Eight digits starting
        // with 8 or higher exceed int range, so Integer.parseInt throws NumberFormatException. An
        // empty string throws the same.
        if (hexColor.startsWith("#")) {
            hexColor = hexColor.substring(1);
        }
        return Integer.parseInt(hexColor, 16);
    }

    /**
     * 在两种颜色之间进行线性插值
     */
    public static int lerpColor(int colorA, int colorB, float factor) {
        // factor 0 gives colorA and 1 gives colorB. Input alpha is ignored and the result always
        // has alpha 0xFF. Channels truncate: red 0x00 to 0xFF at 0.5 gives 127, so 0xFF7F0000.
        // factor must stay within 0..1; outside it, a channel leaves 0..255 and its bits spill
        // into the neighbouring channel.
        int rA = (colorA >> 16) & 0xFF;
        int gA = (colorA >> 8) & 0xFF;
        int bA = colorA & 0xFF;

        int rB = (colorB >> 16) & 0xFF;
        int gB = (colorB >> 8) & 0xFF;
        int bB = colorB & 0xFF;

        int r = (int)(rA + (rB - rA) * factor);
        int g = (int)(gA + (gB - gA) * factor);
        int b = (int)(bA + (bB - bA) * factor);

        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    // ==================== 预定义颜色常量 ====================

    public static class Colors {
        // 基础颜色
        public static final int[] RED = ExtendedColor.toArray(ExtendedColor.RED);
        public static final int[] GREEN = ExtendedColor.toArray(ExtendedColor.GREEN);
        public static final int[] BLUE = ExtendedColor.toArray(ExtendedColor.BLUE);
        public static final int[] YELLOW = ExtendedColor.toArray(ExtendedColor.YELLOW);
        public static final int[] CYAN = ExtendedColor.toArray(ExtendedColor.CYAN);
        public static final int[] MAGENTA = ExtendedColor.toArray(ExtendedColor.MAGENTA);
        public static final int[] WHITE = ExtendedColor.toArray(ExtendedColor.WHITE);
        public static final int[] BLACK = ExtendedColor.toArray(ExtendedColor.BLACK);
        public static final int[] ORANGE = ExtendedColor.toArray(ExtendedColor.ORANGE);
        public static final int[] PURPLE = ExtendedColor.toArray(ExtendedColor.PURPLE);
        public static final int[] PINK = ExtendedColor.toArray(ExtendedColor.PINK);

        // 深色系列
        public static final int[] DARK_RED = ExtendedColor.toArray(ExtendedColor.DARK_RED);
        public static final int[] DARK_GREEN = ExtendedColor.toArray(ExtendedColor.DARK_GREEN);
        public static final int[] DARK_BLUE = ExtendedColor.toArray(ExtendedColor.DARK_BLUE);

        // 金属色
        public static final int[] GOLD = ExtendedColor.toArray(ExtendedColor.GOLD);
        public static final int[] SILVER = ExtendedColor.toArray(ExtendedColor.SILVER);
        public static final int[] BRONZE = ExtendedColor.toArray(ExtendedColor.BRONZE);
        public static final int[] COPPER = ExtendedColor.toArray(ExtendedColor.COPPER);

        // 元素颜色
        public static final int[] FIRE = ExtendedColor.toArray(ExtendedColor.FIRE);
        public static final int[] WATER = ExtendedColor.toArray(ExtendedColor.WATER);
        public static final int[] ICE = ExtendedColor.toArray(ExtendedColor.ICE);
        public static final int[] LIGHTNING = ExtendedColor.toArray(ExtendedColor.LIGHTNING);
        public static final int[] EARTH = ExtendedColor.toArray(ExtendedColor.EARTH);
        public static final int[] WIND = ExtendedColor.toArray(ExtendedColor.WIND);
        public static final int[] POISON = ExtendedColor.toArray(ExtendedColor.POISON);
        public static final int[] SHADOW = ExtendedColor.toArray(ExtendedColor.SHADOW);
        public static final int[] LIGHT = ExtendedColor.toArray(ExtendedColor.LIGHT);
        public static final int[] HOLY = ExtendedColor.toArray(ExtendedColor.HOLY);
        public static final int[] ARCANE = ExtendedColor.toArray(ExtendedColor.ARCANE);

        // 稀有度颜色
        public static final int[] COMMON = ExtendedColor.toArray(ExtendedColor.COMMON);
        public static final int[] UNCOMMON = ExtendedColor.toArray(ExtendedColor.UNCOMMON);
        public static final int[] RARE = ExtendedColor.toArray(ExtendedColor.RARE);
        public static final int[] EPIC = ExtendedColor.toArray(ExtendedColor.EPIC);
        public static final int[] LEGENDARY = ExtendedColor.toArray(ExtendedColor.LEGENDARY);
        public static final int[] MYTHIC = ExtendedColor.toArray(ExtendedColor.MYTHIC);

        // Minecraft特色颜色
        public static final int[] MC_DIAMOND = ExtendedColor.toArray(ExtendedColor.MC_DIAMOND);
        public static final int[] MC_EMERALD = ExtendedColor.toArray(ExtendedColor.MC_EMERALD);
        public static final int[] MC_NETHERITE = ExtendedColor.toArray(ExtendedColor.MC_NETHERITE);
        public static final int[] MC_REDSTONE = ExtendedColor.toArray(ExtendedColor.MC_REDSTONE);
        public static final int[] MC_LAPIS = ExtendedColor.toArray(ExtendedColor.MC_LAPIS);
        public static final int[] MC_AMETHYST = ExtendedColor.toArray(ExtendedColor.MC_AMETHYST);

        // 霓虹色
        public static final int[] NEON_RED = ExtendedColor.toArray(ExtendedColor.NEON_RED);
        public static final int[] NEON_GREEN = ExtendedColor.toArray(ExtendedColor.NEON_GREEN);
        public static final int[] NEON_BLUE = ExtendedColor.toArray(ExtendedColor.NEON_BLUE);
        public static final int[] NEON_PINK = ExtendedColor.toArray(ExtendedColor.NEON_PINK);
        public static final int[] NEON_PURPLE = ExtendedColor.toArray(ExtendedColor.NEON_PURPLE);
    }

    // ==================== 彩虹颜色生成方法 ====================

    /**
     * 生成彩虹颜色
     */
    public static int[] rainbow(float hue) {
        return ExtendedColor.toArray(ExtendedColor.rainbow(hue));
    }

    /**
     * 生成彩虹颜色（自定义饱和度和亮度）
     */
    public static int[] rainbow(float hue, float saturation, float brightness) {
        return ExtendedColor.toArray(ExtendedColor.rainbow(hue, saturation, brightness));
    }

    /**
     * 计算彩虹色相值
     */
    public static float calculateRainbowHue(float progress, int offset, int totalOffsets, float increment) {
        // offset / totalOffsets spreads entries evenly, and progress * increment shifts all of
        // them. Offset 1 of 4 with progress 2 and increment 0.1 gives 0.25 + 0.2 = 0.45. % 1f
        // wraps sums of 1 and above, but a negative sum stays negative. A totalOffsets of 0 yields
        // NaN rather than an exception, because the division is done in float.
        return ((float) offset / totalOffsets + progress * increment) % 1f;
    }

    // ==================== 颜色混合方法 ====================

    /**
     * 混合两种颜色
     */
    public static int[] mix(int[] color1, int[] color2, float ratio) {
        // ratio 0 returns color1's channels and ratio 1 returns color2's. [255,0,0] and [0,0,255]
        // at 0.5 give [127,0,127] after truncation. Only the first three entries are read, so both
        // arrays need at least three.
        return new int[]{
                (int)(color1[0]*(1-ratio) + color2[0]*ratio),
                (int)(color1[1]*(1-ratio) + color2[1]*ratio),
                (int)(color1[2]*(1-ratio) + color2[2]*ratio)
        };
    }

    // ==================== 颜色复制方法 ====================

    /**
     * 复制颜色数组
     */
    public static int[] copy(int[] srcColor) {
        // Only indexes 0..2 are copied. A shorter array throws ArrayIndexOutOfBoundsException, and
        // any further entries are dropped.
        return new int[]{srcColor[0], srcColor[1], srcColor[2]};
    }

    // ==================== 颜色转换方法 ====================

    /**
     * 将Color对象转换为int数组
     */
    public static int[] toArray(Color color) {
        return ExtendedColor.toArray(color);
    }

    /**
     * 将int数组转换为Color对象
     */
    public static Color fromArray(int[] rgb) {
        return ExtendedColor.fromArray(rgb);
    }
}
