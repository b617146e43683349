// Stand-in for Minecraft's GuiGraphics: records the strings, fills and gradients drawn on it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;
    public final List<Drawn> drawn = new ArrayList<>();

    /** kind is "string", "fill", "gradient", "blit" (text is then the texture) or "item" (text is the item id); color2 is the gradient's end colour. */
    public record Drawn(String kind, String text, int x1, int y1, int x2, int y2, int color, int color2) {
    }

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public MultiBufferSource.BufferSource m_280091_() {
        return bufferSource;
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        drawn.add(new Drawn("string", text, x, y, x + font.m_92895_(text), y + font.f_92710_, color, color));
        return font.m_271703_(text, x, y, color, shadow, pose.m_85850_().m_252922_(), bufferSource,
                Font.DisplayMode.NORMAL, 0, 0xF000F0);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn("string", text.getString(), x, y, x + font.m_92852_(text), y + font.f_92710_, color, color));
        return font.m_272077_(text, x, y, color, shadow, pose.m_85850_().m_252922_(), bufferSource,
                Font.DisplayMode.NORMAL, 0, 0xF000F0);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280614_(font, text, centerX - font.m_92852_(text) / 2, y, color, true);
    }

    /**
     * The gradient is only recorded and no vertices are made, whereas the game fills the rectangle
     * with the colour gradient.
     */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        drawn.add(new Drawn("gradient", null, x1, y1, x2, y2, colorFrom, colorTo));
    }

    public void m_285944_(RenderType type, int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", String.valueOf(type), x1, y1, x2, y2, color, color));
    }

    /** kind "item": the item's id; an empty stack draws nothing. */
    public void m_280480_(net.minecraft.world.item.ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            drawn.add(new Drawn("item", String.valueOf(net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(stack.getItem())), x, y, x + 16, y + 16, 0xFFFFFFFF, 0xFFFFFFFF));
        }
    }

    /**
     * The u, v and texture size are ignored and nothing is drawn, whereas the game blits that
     * region of the texture.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add(new Drawn("blit", texture.toString(), x, y, x + width, y + height, 0xFFFFFFFF, 0xFFFFFFFF));
    }
}
