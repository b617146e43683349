/*
 * A client-only full-screen overlay that shows a rainbow title and two buttons whose click
 * handlers are empty. The constructor reads the window size once and builds the buttons itself.
 * Each frame, m_88315_ paints a half-transparent gradient between two hues, then the buttons, then
 * the title at double scale. m_86600_ puts this screen back into mc.f_91080_ whenever something
 * that is not a ForeverDeathScreen has taken its place, and m_6913_ and m_7043_ both return false.
 */
package com.dalravan.forever_love_sword.gui;

import com.dalravan.forever_love_sword.color.ColorText;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(value = Dist.CLIENT)
public class ForeverDeathScreen
        extends Screen {
    private final Font font;
    private final Minecraft mc = Minecraft.m_91087_();
    /**
     * width and height are read from the window once in the constructor and are never refreshed,
     * so the button layout and the gradient keep the size the window had when the screen was
     * built.
     */
    private final int width;
    private final int height;

    public ForeverDeathScreen() {
        super(ColorText.rainbowGradient("\u4F60\u6B7B\u4E86\uFF01"));
        this.f_96541_ = this.mc;
        this.font = mc.f_91062_;
        this.width = mc.m_91268_().m_85445_();
        this.height = mc.m_91268_().m_85446_();
        // killPlayer writes this screen straight into f_91080_, which never opens it, so the
        // buttons are added here once; opening it again rebuilds them.
        m_7856_();
    }

    @Override
    protected void m_7856_() {
        // Both buttons are 200 wide and centred on width/2, at anchorY+24 and anchorY+48; for a
        // 480-high window anchorY is 168, which puts the buttons at y 192 and 216.
        int anchorY = this.height / 4 + 48;
        Button respawnButton = Button.m_253074_(ColorText.rainbowGradient("重生"), button -> {
        }).m_252987_(this.width / 2 - 100, anchorY + 24, 200, 20).m_253136_();
        m_142416_(respawnButton);
        Button titleScreenButton =  Button.m_253074_(ColorText.rainbowGradient("标题界面"), button -> {
        }).m_252987_(this.width / 2 - 100, anchorY + 48, 200, 20).m_253136_();
        m_142416_(titleScreenButton);
    }

    public boolean m_6913_() {
        return false;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // time runs from 0 to 1 once every 5000 ms, and hue2 leads it by 0.2 and wraps, so time
        // 0.9 gives hue2 0.1.
        float time = System.currentTimeMillis() % 5000L / 5000.0f;
        float hue1 = time;
        float hue2 = (time + 0.2f) % 1.0f;
        // The mask drops the alpha byte that HSBtoRGB sets, so the half-transparent alpha below
        // can be OR-ed in cleanly.
        int startColor = Color.HSBtoRGB(hue1, 0.8f, 1.0f) & 0xFFFFFF;
        int endColor = Color.HSBtoRGB(hue2, 0.8f, 1.0f) & 0xFFFFFF;

        // 添加透明度
        int alpha = 0x80000000; // 半透明
        startColor |= alpha;
        endColor |= alpha;

        // 绘制渐变背景
        guiGraphics.m_280024_(0, 0, this.width, this.height, startColor, endColor);
        // super.m_88315_ is not called, so the widgets in f_169369_ are drawn here, after the
        // gradient, so they sit on top of it.
        for (Renderable renderable : this.f_169369_) {
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }

        // Push, scale by 2, then pop: the centre x is halved (width/2/2) so the title lands at the
        // screen centre after scaling, y 30 ends up at 60, and the pop stops the scale from
        // reaching later drawing.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(2.0F, 2.0F, 2.0F);
        guiGraphics.m_280653_(this.font, this.f_96539_, this.width / 2 / 2, 30, 16777215);
        guiGraphics.m_280168_().m_85849_();

    }

    public boolean m_7043_() {
        return false;
    }

    public void m_86600_() {
        // The guard keeps any ForeverDeathScreen already installed, so a second instance does not
        // replace the first.
        if (!(mc.f_91080_ instanceof ForeverDeathScreen)) {
            mc.f_91080_ = this;
        }

    }
}
