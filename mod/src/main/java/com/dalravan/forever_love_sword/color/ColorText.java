/*
 * Builds animated coloured text from the system clock, so each call can colour the same string
 * differently. makeColour feeds formatting, which puts one of six formatting codes before every
 * character and rotates them over time. rainbowGradient and animatedGradient instead build one
 * child component per character, each with its own RGB style. The first steps hue by 10 degrees
 * per character, and the second blends two colours along a sine wave.
 */
package com.dalravan.forever_love_sword.color;

import java.awt.Color;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/**
 * 颜色文本
 */
public class ColorText {

    /**
     * Palette rotated by formatting; its length of 6 sets the cycle.
     */
    private static final ChatFormatting[] colour = {
            ChatFormatting.GOLD,
            ChatFormatting.YELLOW,
            ChatFormatting.AQUA,
            ChatFormatting.BLUE,
            ChatFormatting.LIGHT_PURPLE,
            ChatFormatting.DARK_PURPLE
    };

    /**
     * 格式化输出字符串
     */
    private static String formatting(final String input, final ChatFormatting[] colours, double delay) {
        // Three chars per input char: a two-char formatting code plus the character.
        final StringBuilder sb = new StringBuilder(input.length() * 3);
        if (delay <= 0) {
            delay = 0.001;
        }
        // The low 14 bits of the clock (0 to 16383 ms) divided by delay count the steps, taken
        // modulo the palette size. With delay 80 and a reading of 1700, floor(21.25) = 21 and 21 %
        // 6 = 3.
        final int offset = (int) Math.floor((System.currentTimeMillis() & 0x3fff) / delay) % colours.length;

        for (int i = 0; i < input.length(); i++) {

            final char c = input.charAt(i);
            // Adding the length keeps the index non-negative because offset is below it. Character
            // i takes colour (i - offset) mod 6, so as offset grows the colours slide along the
            // text.
            sb.append(colours[(colours.length + i - offset) % colours.length].toString());
            sb.append(c);

        }

        return sb.toString();
    }

    public static MutableComponent rainbowGradient(String text) {
        MutableComponent result = Component.m_237119_(); // 初始化空Component
        // Dividing by -10 makes time negative, so the remainder below falls in (-360, 0]. HSBtoRGB
        // uses only the fraction of hue/360, which wraps it back. Characters sit 10 degrees apart,
        // and the pattern moves 100 degrees per second.
        long time = System.currentTimeMillis()/-10 ;
        int minHue=0;
        int maxHue=360;
        int hueRange = maxHue - minHue;

        for (int i = 0; i < text.length(); i++) {
            // 根据时间和位置计算色相
            int hue = (int) ((time + (i * 10)) % hueRange);
            // 转换HSB为RGB
            float saturation = 0.9f; // 高饱和度
            float brightness = 0.95f; // 高亮度
            int rgb = Color.HSBtoRGB(hue / 360f, saturation, brightness);

            // 应用样式到当前字符
            Style style = Style.f_131099_.m_131148_(TextColor.m_131266_(rgb));
            result.m_7220_(
                    Component.m_237113_(String.valueOf(text.charAt(i)))
                    .m_130948_(style)
            );
        }

        return result;
    }

    /**
     * 带动画的颜色渐变文本，支持指定起始和结束颜色
     *
     * @param text 要显示的文本
     * @param startColor 起始颜色
     * @param endColor 结束颜色
     * @return 带渐变效果的文本组件
     */
    public static MutableComponent animatedGradient(String text, Color startColor, Color endColor) {
        // The mask drops the alpha byte, so the int overload gets plain 24-bit RGB.
        return animatedGradient(text, startColor.getRGB() & 0x00FFFFFF, endColor.getRGB() & 0x00FFFFFF);
    }

    /**
     * 带动画的颜色渐变文本
     *
     * @param text 要显示的文本
     * @param startRgb 起始颜色的RGB值
     * @param endRgb 结束颜色的RGB值
     * @return 带渐变效果的文本组件
     */

    public static MutableComponent animatedGradient(String text, int startRgb, int endRgb) {
        MutableComponent result = Component.m_237119_();
        if (text.length() == 0) {
            return result;
        }

        // 获取当前时间用于动画效果
        long time = System.currentTimeMillis();

        // 提取RGB通道
        int startR = (startRgb >> 16) & 0xFF;
        int startG = (startRgb >> 8) & 0xFF;
        int startB = startRgb & 0xFF;

        int endR = (endRgb >> 16) & 0xFF;
        int endG = (endRgb >> 8) & 0xFF;
        int endB = endRgb & 0xFF;

        for (int i = 0; i < text.length(); i++) {
            // 基于位置和时间计算混合因子
            float factor = (float) Math.sin((time / 100.0) + (i * 0.5)) * 0.5f + 0.5f;

            // 插值计算当前字符的颜色
            int r = (int) (startR + (endR - startR) * factor);
            // factor follows a sine between 0 and 1 with a period of about 628 ms, and neighbours
            // are half a radian apart. Red 0xFF0000 to blue 0x0000FF at factor 0.5 gives r 127 and
            // b 127.
            int g = (int) (startG + (endG - startG) * factor);
            int b = (int) (startB + (endB - startB) * factor);
            int rgb = (r << 16) | (g << 8) | b;

            // 应用样式到当前字符
            Style style = Style.f_131099_.m_131148_(TextColor.m_131266_(rgb));
            result.m_7220_(
                    Component.m_237113_(String.valueOf(text.charAt(i)))
                    .m_130948_(style)
            );
        }

        return result;
    }

    /**
     * 对输入字符串进行颜色格式化
     */
    public static String makeColour(final String input) {
        // Delay 80 moves the palette one position every 80 ms.
        return formatting(input, colour, 80);
    }

}
