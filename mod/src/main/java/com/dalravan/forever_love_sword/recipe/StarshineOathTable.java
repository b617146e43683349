package com.dalravan.forever_love_sword.recipe;

import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * The oath table's GUI art: the 256 x 212 workbench panel (also the JEI background) and the
 * 215 x 124 inventory section drawn below it.
 */
public class StarshineOathTable {
    public static final ResourceLocation RESOURCE_WORKBENCH2 = ResourceUtil.createInstance("textures/gui/starshine_oath_table.png");
    public static final int TEXTURE_WIDTH = 256;
    public static final int TEXTURE_HEIGHT = 212;

    /** Part 0 draws the main panel, part 1 the inventory section. */
    public static void workbench(GuiGraphics guiGraphics, int x, int y, int part) {
        if (part == 0) {
            guiGraphics.m_280163_(RESOURCE_WORKBENCH2, x, y, 0.0F, 0.0F, TEXTURE_WIDTH, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        } else if (part == 1) {
            guiGraphics.m_280163_(RESOURCE_WORKBENCH2, x, y, 0.0F, 0.0F, 215, 124, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }
    }
}
