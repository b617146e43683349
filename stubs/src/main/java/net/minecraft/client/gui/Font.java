// Stand-in for Minecraft's Font: measures text at a fixed advance and records what it draws.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

public class Font {
    /** Every glyph advance is this wide: the stand-in has no glyph metrics. */
    public static final int ADVANCE = 6;

    public final int f_92710_ = 9;
    public final Function<ResourceLocation, FontSet> f_92713_;
    public final boolean f_242994_;
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(String text, float x, float y, int color, boolean shadow) {
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }

    public Font(Function<ResourceLocation, FontSet> fonts, boolean filterFishyGlyphs) {
        this.f_92713_ = fonts;
        this.f_242994_ = filterFishyGlyphs;
    }

    /**
     * This only records the text, position, colour and shadow, and ignores the pose, buffers,
     * mode, background and light, whereas the game builds glyph quads into the buffers.
     */
    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose,
                         MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        return draw(text, x, y, color, shadow);
    }

    public int m_272191_(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f pose,
                         MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        return draw(plain(text), x, y, color, shadow);
    }

    public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f pose,
                         MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        return m_272191_(text.m_7532_(), x, y, color, shadow, pose, buffers, mode, background, light);
    }

    private int draw(String text, float x, float y, int color, boolean shadow) {
        drawn.add(new Drawn(text, x, y, color, shadow));
        return (int) x + m_92895_(text) + (shadow ? 1 : 0);
    }

    public static String plain(FormattedCharSequence text) {
        StringBuilder sb = new StringBuilder();
        text.m_13731_((i, style, cp) -> {
            sb.appendCodePoint(cp);
            return true;
        });
        return sb.toString();
    }

    public int m_92895_(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * ADVANCE;
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    public int m_92724_(FormattedCharSequence text) {
        return m_92895_(plain(text));
    }

    public String m_92837_(String text, int width, boolean backwards) {
        // This cuts by UTF-16 chars at the fixed advance, so a width of 20 keeps 3 chars, whereas
        // the game sums each glyph's own width.
        int n = Math.min(text.length(), Math.max(0, width / ADVANCE));
        return backwards ? text.substring(text.length() - n) : text.substring(0, n);
    }

    public String m_92834_(String text, int width) {
        return m_92837_(text, width, false);
    }

    public FormattedText m_92854_(FormattedText text, int width) {
        return FormattedText.of(m_92834_(text.getString(), width));
    }
}
