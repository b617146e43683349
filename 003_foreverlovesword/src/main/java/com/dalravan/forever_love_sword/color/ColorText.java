package com.dalravan.forever_love_sword.color;

import java.awt.Color;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public class ColorText {

    private static final ChatFormatting[] colour = new ChatFormatting[] {
            ChatFormatting.GOLD, ChatFormatting.YELLOW, ChatFormatting.AQUA,
            ChatFormatting.BLUE, ChatFormatting.LIGHT_PURPLE,
            ChatFormatting.DARK_PURPLE
    };

    /**
     * Puts a formatting code before every character, rotated by a clock-based offset so the
     * pattern scrolls over time. colours must not be empty.
     */
    private static String formatting(String input, ChatFormatting[] colours, double delay) {
        StringBuilder sb = new StringBuilder(input.length() * 3);
        // Keeps the division below from dividing by zero or by a negative value.
        if (delay <= 0) delay = 0.001;
        // The masked clock runs 0..16383. With delay 80 and a masked value of 1000, floor(12.5) =
        // 12 and 12 % 6 = 0.
        final int offset = (int) Math.floor((System.currentTimeMillis() & 16383) / delay) % colours.length;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            sb.append(colours[(colours.length + i - offset) % colours.length].toString()).append(c);
        }
        return sb.toString();
    }

    public static MutableComponent rainbowGradient(String text) {
        MutableComponent result = Component.m_237119_();
        long time = System.currentTimeMillis() / -10;
        int minHue = 0;
        int maxHue = 360;
        int hueRange = maxHue - minHue;

        for (int i = 0; i < text.length(); i++) {
            // Java's % keeps the sign, so hue lies in -359..0. HSBtoRGB uses only the fractional
            // part of its hue, so -90/360 acts as 0.75. Each character sits 10 degrees past the
            // previous one.
            int hue = (int) ((time + (i * 10)) % hueRange);
            float saturation = 0.9f;
            float brightness = 0.95f;

            int rgb = Color.HSBtoRGB((float) hue / 360f, saturation, brightness);
            Style style = Style.f_131099_.m_131148_(TextColor.m_131266_(rgb));

            result.m_7220_(Component.m_237113_(String.valueOf(text.charAt(i))).m_130948_(style));
        }

        return result;
    }

    /** Animated smooth gradient generator. */
    public static MutableComponent animatedGradient(String text, Color startColor, Color endColor) {
        // Masking drops the alpha byte, so only the RGB channels reach the int overload.
        return animatedGradient(text, startColor.getRGB() & 0xFFFFFF, endColor.getRGB() & 0xFFFFFF);
    }

    public static MutableComponent animatedGradient(String text, int startRgb, int endRgb) {
        MutableComponent result = Component.m_237119_();
        if (text.length() == 0) return result;

        long time = System.currentTimeMillis();

        int startR = (startRgb >> 16) & 0xFF;
        int startG = (startRgb >> 8) & 0xFF;
        int startB = startRgb & 0xFF;
        int endR = (endRgb >> 16) & 0xFF;
        int endG = (endRgb >> 8) & 0xFF;
        int endB = endRgb & 0xFF;

        for (int i = 0; i < text.length(); i++) {
            // wave stays in 0..1, so each channel stays between its start and end value. One cycle
            // takes about 628 ms, and neighbouring characters are 0.5 rad apart.
            float wave = (float) Math.sin((time / 100.0) + (i * 0.5)) * 0.5f + 0.5f;

            int r = (int) (startR + (endR - startR) * wave);
            int g = (int) (startG + (endG - startG) * wave);
            int b = (int) (startB + (endB - startB) * wave);

            int rgb = (r << 16) | (g << 8) | b;
            Style style = Style.f_131099_.m_131148_(TextColor.m_131266_(rgb));
            result.m_7220_(Component.m_237113_(String.valueOf(text.charAt(i))).m_130948_(style));
        }
        return result;
    }

    public static String makeColour(String input) {
        return formatting(input, colour, 80);
    }
}
