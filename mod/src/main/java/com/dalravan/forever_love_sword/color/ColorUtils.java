/*
 * Converts and blends colours held in three forms: packed ints, float arrays in 0..1, and
 * three-element int arrays of 0..255 channels. The packed-int helpers unpack channels with shifts
 * and masks. The array helpers and the Colors palette hand the work to ExtendedColor, so their
 * values come from there. No method keeps state.
 */
package com.dalravan.forever_love_sword.color;

import java.awt.Color;

/**
 * 颜色工具类
 */

public class ColorUtils {
    /**
     * 将ARGB颜色转换为RGB浮点数组
     */
    public static float[] argbToRgbFloat(int argb) {
        // Alpha bits are discarded and each channel is scaled to 0..1, so 0xFF8000 gives (1, about
        // 0.502, 0).
        float r = ((argb >> 16) & 0xFF) / 255.0f;
        float g = ((argb >> 8) & 0xFF) / 255.0f;
        float b = (argb & 0xFF) / 255.0f;
        return new float[]{r, g, b};
    }

    /**
     * 将RGB颜色转换为RGB浮点数组
     */
    public static float[] rgbToFloat(int r, int g, int b) {
        return new float[]{r / 255.0f, g / 255.0f, b / 255.0f};
    }

    /**
     * 将十六进制字符串转换为整数
     */
    public static int parseHex(String hex) {
        // Only one leading # is removed; the rest must be hex digits.
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        // Radix 16 parsing throws NumberFormatException on empty or non-hex text and on values
        // above 7FFFFFFF. So an eight-digit string whose first digit is 8 or higher also throws.
        return Integer.parseInt(hex, 16);
    }

    /**
     * 颜色插值
     */
    public static int lerpColor(int color1, int color2, float progress) {
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        // Each channel is interpolated and truncated. With progress 0.5 from 0x000000 to 0xFFFFFF,
        // each channel is (int) 127.5 = 127, giving 0xFF7F7F7F. progress is not clamped.
        int r = (int) (r1 + (r2 - r1) * progress);
        int g = (int) (g1 + (g2 - g1) * progress);
        int b = (int) (b1 + (b2 - b1) * progress);

        // Alpha is always set to FF, whatever the inputs' alpha bytes were.
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    // 常用颜色定义
    public static class Colors {
        // 基础颜色 - 使用ExtendedColor中的颜色并转换为数组
        public static final int[] RED = ExtendedColor.toArray(ExtendedColor.RED);
        /**
         * Each constant is computed once, when Colors is first initialised, by passing the
         * matching ExtendedColor constant through ExtendedColor.toArray.
         */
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

        // 深色变体
        public static final int[] DARK_RED = ExtendedColor.toArray(ExtendedColor.DARK_RED);
        public static final int[] DARK_GREEN = ExtendedColor.toArray(ExtendedColor.DARK_GREEN);
        public static final int[] DARK_BLUE = ExtendedColor.toArray(ExtendedColor.DARK_BLUE);

        // 金属色
        public static final int[] GOLD = ExtendedColor.toArray(ExtendedColor.GOLD);
        public static final int[] SILVER = ExtendedColor.toArray(ExtendedColor.SILVER);
        public static final int[] BRONZE = ExtendedColor.toArray(ExtendedColor.BRONZE);
        public static final int[] COPPER = ExtendedColor.toArray(ExtendedColor.COPPER);

        // 元素色
        public static final int[] FIRE = ExtendedColor.toArray(ExtendedColor.FIRE);
        public static final int[] WATER = ExtendedColor.toArray(ExtendedColor.WATER);
        public static final int[] ICE = ExtendedColor.toArray(ExtendedColor.ICE);
        public static final int[] LIGHTNING = ExtendedColor.toArray(ExtendedColor.LIGHTNING);
        public static final int[] EARTH = ExtendedColor.toArray(ExtendedColor.EARTH);
        public static final int[] WIND = ExtendedColor.toArray(ExtendedColor.WIND);
        public static final int[] POISON = ExtendedColor.toArray(ExtendedColor.POISON);

        // 特殊色
        public static final int[] SHADOW = ExtendedColor.toArray(ExtendedColor.SHADOW);
        public static final int[] LIGHT = ExtendedColor.toArray(ExtendedColor.LIGHT);
        public static final int[] HOLY = ExtendedColor.toArray(ExtendedColor.HOLY);
        public static final int[] ARCANE = ExtendedColor.toArray(ExtendedColor.ARCANE);

        // 品质色
        public static final int[] COMMON = ExtendedColor.toArray(ExtendedColor.COMMON);
        public static final int[] UNCOMMON = ExtendedColor.toArray(ExtendedColor.UNCOMMON);
        public static final int[] RARE = ExtendedColor.toArray(ExtendedColor.RARE);
        public static final int[] EPIC = ExtendedColor.toArray(ExtendedColor.EPIC);
        public static final int[] LEGENDARY = ExtendedColor.toArray(ExtendedColor.LEGENDARY);
        public static final int[] MYTHIC = ExtendedColor.toArray(ExtendedColor.MYTHIC);

        // Minecraft风格颜色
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

    /**
     * 生成彩虹颜色值
     *
     * @param hue 色调 (0-1)
     * @return RGB颜色数组
     */
    public static int[] rainbow(float hue) {
        // Both rainbow overloads take the colour from ExtendedColor.rainbow and the array form
        // from ExtendedColor.toArray.
        return ExtendedColor.toArray(ExtendedColor.rainbow(hue));
    }

    /**
     * 生成彩虹颜色值
     *
     * @param hue 色调 (0-1)
     * @param saturation 饱和度 (0-1)
     * @param brightness 亮度 (0-1)
     * @return RGB颜色数组
     */
    public static int[] rainbow(float hue, float saturation, float brightness) {
        return ExtendedColor.toArray(ExtendedColor.rainbow(hue, saturation, brightness));
    }



    /**
     * 计算彩虹颜色的色调值
     *
     * @param animProgress 动画进度
     * @param index 当前元素索引
     * @param totalCount 总元素数量
     * @param animSpeed 动画速度
     * @return 色调值
     */
    public static float calculateRainbowHue(float animProgress, int index, int totalCount, float animSpeed) {
        // Spreads the index evenly over one hue turn and adds animProgress × animSpeed. Index 3 of
        // 12 with progress 2 and speed 0.1 gives 0.25 + 0.2 = 0.45. Float % keeps the sign, so a
        // negative sum stays negative, and totalCount 0 yields NaN.
        return (index / (float) totalCount + animProgress * animSpeed) % 1.0f;
    }

    /**
     * 混合两个颜色
     *
     * @param color1 第一个颜色
     * @param color2 第二个颜色
     * @param ratio 混合比例 (0-1)，0表示完全是color1，1表示完全是color2
     * @return 混合后的颜色
     */
    public static int[] mix(int[] color1, int[] color2, float ratio) {
        // Blends each channel linearly and truncates toward zero: [255, 0, 0] with [0, 0, 255] at
        // 0.5 gives [127, 0, 127]. Only the first three elements are read, and a shorter array
        // throws ArrayIndexOutOfBoundsException.
        return new int[] {
            (int) (color1[0] * (1-ratio) + color2[0] * ratio),
            (int) (color1[1] * (1-ratio) + color2[1] * ratio),
            (int) (color1[2] * (1-ratio) + color2[2] * ratio)
        };
    }

    /**
     * 复制颜色数组
     *
     * @param color 原始颜色
     * @return 颜色的复制
     */
    public static int[] copy(int[] color) {
        // Only elements 0 to 2 go into the new array; any later elements are dropped.
        return new int[] { color[0], color[1], color[2] };
    }

    /**
     * 将Java的Color对象转换为RGB数组
     *
     * @param color Java颜色对象
     * @return RGB颜色数组 [r, g, b]
     */
    public static int[] toArray(Color color) {
        // toArray and fromArray only forward to the same-named ExtendedColor methods.
        return ExtendedColor.toArray(color);
    }

    /**
     * 将RGB数组转换为Java的Color对象
     *
     * @param rgb RGB颜色数组 [r, g, b]
     * @return Java颜色对象
     */
    public static Color fromArray(int[] rgb) {
        return ExtendedColor.fromArray(rgb);
    }
}
