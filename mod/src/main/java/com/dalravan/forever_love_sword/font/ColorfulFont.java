/*
 * Wraps an existing Font and redraws text one code point at a time, each glyph in a blend of c1
 * and c2 that oscillates over time and shifts along the string. String and component input both
 * reach the sequence overload, which draws each glyph through the superclass and advances by
 * widths from baseFont. The width and trimming overrides also delegate to baseFont, so measured
 * layout matches the wrapped font.
 */
package com.dalravan.forever_love_sword.font;

import java.awt.Color;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public class ColorfulFont extends Font {
    private final Font baseFont;
    private final Color c1;
    private final Color c2;

    public ColorfulFont(Font baseFont, Color c1, Color c2) {
        // The superclass is built from baseFont's own f_92713_ and f_242994_, so inherited drawing
        // works from the same font data as the delegated width calls.
        super(baseFont.f_92713_, baseFont.f_242994_);

        this.baseFont = baseFont;
        this.c1 = c1;
        this.c2 = c2;
    }

    @Override
    public int m_272191_(@NotNull FormattedCharSequence formattedCharSequence,
                         float x, float y, int rgb, boolean shadow,
                         @NotNull Matrix4f matrix4f, @NotNull MultiBufferSource multiBufferSource,
                         @NotNull Font.DisplayMode mode, int backgroundColor, int packedLight) {
        StringBuilder stringBuilder = new StringBuilder();
        // Only code points are kept. The per-character style handed to the visitor is dropped
        // before drawing.
        formattedCharSequence.m_13731_((index, style, codePoint) -> {
            stringBuilder.appendCodePoint(codePoint);
            return true;
        });

        String text = ChatFormatting.m_126649_(stringBuilder.toString());

        if (text != null && !text.isEmpty()) {
            float currentX = x;
            // Stepping by Character.charCount keeps a surrogate pair together as one glyph.
            // Because i stays a char index, the colour phase jumps by two positions after such a
            // character.
            for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
                int codePoint = text.codePointAt(i);
                String charStr = Character.toString(codePoint);

                // The rgb argument plays no part in the colour; every glyph takes its colour from
                // this call instead.
                int animatedColor = calculateAnimatedColor(i);

                // Calling super rather than this avoids the string override below, which would
                // route the one-character string straight back into this method.
                super.m_271703_(charStr,
                        currentX, y,
                        animatedColor, shadow,
                        matrix4f, multiBufferSource,
                        mode, backgroundColor, packedLight);

                currentX += m_92895_(charStr);
            }
            return (int)currentX;
        }

        return (int)x;
    }

    @Override
    public int m_271703_(@NotNull String string,
                         float x, float y, int rgb, boolean shadow,
                         @NotNull Matrix4f matrix4f, @NotNull MultiBufferSource multiBufferSource,
                         @NotNull Font.DisplayMode mode, int backgroundColor, int packedLight) {
        return m_272191_(Component.m_237113_(string).m_7532_(),
                x, y, rgb, shadow, matrix4f,
                multiBufferSource, mode, backgroundColor, packedLight);
    }

    public int m_272077_(@NotNull Component component,
                         float x, float y, int rgb, boolean shadow,
                         @NotNull Matrix4f matrix4f, @NotNull MultiBufferSource multiBufferSource,
                         @NotNull Font.DisplayMode mode, int backgroundColor, int packedLight) {
        return m_272191_(component.m_7532_(),
                x, y, rgb, shadow, matrix4f,
                multiBufferSource, mode, backgroundColor, packedLight);
    }

    private int calculateAnimatedColor(int charIndex) {
        long time = System.currentTimeMillis();
        // The phase advances one radian per 100 ms and 0.5 radian per char index. The sine is
        // mapped from -1..1 to 0..1, so a full colour cycle takes about 628 ms.
        float wave = (float) Math.sin((time / 100.0) + charIndex * 0.5f) * 0.5f + 0.5f;

        // 计算中间色
        int r = (int)(c1.getRed() + (c2.getRed() - c1.getRed()) * wave);
        int g = (int)(c1.getGreen() + (c2.getGreen() - c1.getGreen()) * wave);
        int b = (int)(c1.getBlue() + (c2.getBlue() - c1.getBlue()) * wave);

        // Alpha is forced to 255. With c1 (255,0,0), c2 (0,0,255) and wave 0.5, the channels
        // become 127, 0 and 127, giving 0xFF7F007F.
        return (255 << 24) | (r << 16) | (g << 8) | b;
    }

    // 以下方法直接调用baseFont的方法
    @Override
    public int m_92895_(String text) {
        return baseFont.m_92895_(text);
    }

    @Override
    public int m_92852_(FormattedText text) {
        return baseFont.m_92852_(text);
    }

    @Override
    public int m_92724_(FormattedCharSequence text) {
        return baseFont.m_92724_(text);
    }

    @Override
    public String m_92837_(String text, int width, boolean backwards) {
        return baseFont.m_92837_(text, width, backwards);
    }

    @Override
    public String m_92834_(String text, int width) {
        return baseFont.m_92834_(text, width);
    }

    @Override
    public FormattedText m_92854_(FormattedText text, int width) {
        return baseFont.m_92854_(text, width);
    }

}
