/*
 * Provides fixed-scale text helpers that measure and draw with the font read from
 * Minecraft.m_91087_() on every call, multiplying widths and heights by each renderer's scale.
 */
package com.dalravan.forever_love_sword.font;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class FontManager {


    /**
     * Each scale is the number in the name divided by 16: Genshin14 is 14/16 = 0.875, and
     * Genshin20 is 20/16 = 1.25.
     */
    public static final FontRenderer Genshin16 = new FontRenderer(1.0f);
    public static final FontRenderer Genshin14 = new FontRenderer(0.875f);
    public static final FontRenderer Genshin12 = new FontRenderer(0.75f);
    public static final FontRenderer Genshin18 = new FontRenderer(1.125f);
    public static final FontRenderer Genshin20 = new FontRenderer(1.25f);

    public static class FontRenderer {
        private final float scale;

        public FontRenderer(float scale) {
            this.scale = scale;
        }

        private net.minecraft.client.gui.Font getFont() {
            return Minecraft.m_91087_().f_91062_;
        }

        public float getStringWidth(String text) {
            return getFont().m_92895_(text) * scale;
        }

        public float getHeight() {
            return getFont().f_92710_ * scale;
        }

        public void drawString(GuiGraphics graphics, String text, float x, float y, int color) {
            // Scaled text gets its position and scale through the m_280168_() calls around a draw
            // at 0,0, so fractional x and y survive. The unscaled branch casts them instead,
            // drawing x = 10.7 at 10.
            if (scale != 1.0f) {
                graphics.m_280168_().m_85836_();
                graphics.m_280168_().m_252880_(x, y, 0);
                graphics.m_280168_().m_85841_(scale, scale, 1.0f);
                graphics.m_280056_(getFont(), text, 0, 0, color, false);
                graphics.m_280168_().m_85849_();
            } else {
                graphics.m_280056_(getFont(), text, (int)x, (int)y, color, false);
            }
        }

        /**
         * Same as drawString except that the final draw argument is true.
         */
        public void drawStringWithShadow(GuiGraphics graphics, String text, float x, float y, int color) {
            if (scale != 1.0f) {
                graphics.m_280168_().m_85836_();
                graphics.m_280168_().m_252880_(x, y, 0);
                graphics.m_280168_().m_85841_(scale, scale, 1.0f);
                graphics.m_280056_(getFont(), text, 0, 0, color, true);
                graphics.m_280168_().m_85849_();
            } else {
                graphics.m_280056_(getFont(), text, (int)x, (int)y, color, true);
            }
        }

        public void drawCenteredString(GuiGraphics graphics, String text, float x, float y, int color) {
            float textWidth = getStringWidth(text);
            // Shifts left by half the scaled width: 40 units of text at scale 0.75 measure 30, so
            // a centre of 100 draws from 85.
            drawString(graphics, text, x - textWidth / 2, y, color);
        }

        public void drawCenteredStringWithShadow(GuiGraphics graphics, String text, float x, float y, int color) {
            float textWidth = getStringWidth(text);
            drawStringWithShadow(graphics, text, x - textWidth / 2, y, color);
        }

        public String trimStringToWidth(String text, int width) {
            // Dividing by scale turns the target width into unscaled font units: width 60 at scale
            // 0.75 allows 80, and the int cast truncates any fraction.
            return getFont().m_92834_(text, (int)(width / scale));
        }
    }
}
