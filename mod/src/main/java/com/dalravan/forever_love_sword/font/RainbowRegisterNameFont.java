/*
 * Draws any text beginning with one of five fixed prefixes as a moving rainbow, one char at a time
 * with a darker copy one unit lower, and leaves all other text to the superclass with the caller's
 * rgb and original sequence. The string and component overloads feed the sequence overload.
 * getFont builds a new instance from the f_92713_ lookup of the client's f_91062_ font.
 */
package com.dalravan.forever_love_sword.font;

import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public class RainbowRegisterNameFont extends Font {
    public RainbowRegisterNameFont(Function<ResourceLocation, FontSet> fontSetLookup) {
        super(fontSetLookup, false);
    }

    public static RainbowRegisterNameFont getFont() {
        // A new instance is built on every call; nothing is cached.
        return new RainbowRegisterNameFont(Minecraft.m_91087_().f_91062_.f_92713_);
    }

    @Override
    public int m_272191_(@NotNull FormattedCharSequence formattedCharSequence,
                         float x, float y, int rgb, boolean shadow,
                         @NotNull Matrix4f matrix4f, @NotNull MultiBufferSource multiBufferSource,
                         @NotNull Font.DisplayMode mode, int backgroundColor, int packedLight) {
        StringBuilder stringBuilder = new StringBuilder();
        formattedCharSequence.m_13731_((index, style, codePoint) -> {
            stringBuilder.appendCodePoint(codePoint);
            return true;
        });

        // Prefixes are tested against the string that ChatFormatting.m_126649_ returns, not
        // against the raw sequence.
        String text = ChatFormatting.m_126649_(stringBuilder.toString());

        // Empty text matches no prefix and goes to the superclass. Matched text is at least three
        // chars long, so the division by textLength never sees zero.
        if (text != null) {
            // 检查是否以特定字符串开头
            if (text.startsWith("forever_love_sword:") ||
                    text.startsWith("NBT") ||
                    text.startsWith("配方 ID") ||
                    text.startsWith("该配方由") ||
                    text.startsWith("Recipe")) {
                // 应用彩色效果
                float hueOffset = Util.m_137550_() / 3000.0F;  // 调整动画速度
                int textLength = text.length();
                // One hue cycle is spread over the whole string: four chars get offsets 0, 0.25,
                // 0.5 and 0.75 on top of hueOffset, wrapped by modulo 1.
                float hueIncrement = 1.0F / (float)textLength;

                for(int index = 0; index < textLength; ++index) {
                    String character = String.valueOf(text.charAt(index));
                    float hue = (hueOffset + hueIncrement * (float)index) % 1.0F;
                    int color = Mth.m_14169_(hue, 0.8F, 1.0F);  // 设置饱和度和亮度
                    int red = color >> 16 & 255;
                    int green = color >> 8 & 255;
                    int blue = color & 255;
                    // Splitting and rejoining the channels equals color & 0xFFFFFF, leaving the
                    // top byte zero. For the lower copy, masking with 0xFCFCFC before shifting
                    // right by 2 stops bits spilling between channels and quarters each one:
                    // 0xFF8040 becomes 0x3F2010.
                    int finalRGB = (red << 16) | (green << 8) | blue;

                    // 渲染彩色文字
                    super.m_271703_(character, x, y, finalRGB, shadow,
                            matrix4f, multiBufferSource,
                            mode, backgroundColor, packedLight);

                    // 渲染阴影文字
                    super.m_271703_(character, x, y + 1, (finalRGB & 0xFCFCFC) >> 2, shadow,
                            matrix4f, multiBufferSource,
                            mode, backgroundColor, packedLight);
                    // Both draws above go through super, skipping this class's string override,
                    // which would send the char back into this method. The advance uses the
                    // inherited width.
                    x += m_92895_(character);
                }
            } else {
                // 其他文本保持默认样式
                return super.m_272191_(formattedCharSequence, x, y, rgb, shadow,
                        matrix4f, multiBufferSource,
                        mode, backgroundColor, packedLight);
            }
        }
        // Returns the x after the last char, or the unchanged x when the text is null.
        return (int)x;
    }

    @Override
    public int m_271703_(@NotNull String string,
                         float x, float y, int rgb, boolean shadow,
                         @NotNull Matrix4f matrix4f, @NotNull MultiBufferSource source,
                         @NotNull Font.DisplayMode mode, int backgroundColor, int packedLight) {
        return m_272191_(Component.m_237113_(string).m_7532_(),
                x, y, rgb, shadow,
                matrix4f, source,
                mode, backgroundColor, packedLight);
    }

    public int m_272077_(@NotNull Component component,
                         float x, float y, int rgb, boolean shadow,
                         @NotNull Matrix4f matrix4f, @NotNull MultiBufferSource source,
                         @NotNull Font.DisplayMode mode, int backgroundColor, int packedLight) {
        return m_272191_(component.m_7532_(),
                x, y, rgb, shadow,
                matrix4f, source,
                mode, backgroundColor, packedLight);
    }
}
