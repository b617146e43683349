/*
 * A container screen for StarshineOathTableMenu that draws a 256×336 panel, builds its background
 * from two StarshineOathTable.workbench layers and centres the title over it. m_7856_ positions
 * the title after super has set up the screen. m_7286_ draws the backdrop and both layers,
 * m_280003_ draws the title, and m_88315_ calls m_280072_ after the normal render.
 */
package com.dalravan.forever_love_sword.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.dalravan.forever_love_sword.common.menu.StarshineOathTableMenu;
import com.dalravan.forever_love_sword.recipe.StarshineOathTable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class StarshineOathTableScreen extends AbstractContainerScreen<StarshineOathTableMenu> {

    public StarshineOathTableScreen(StarshineOathTableMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);

        // These two sizes drive the centring in m_7856_ and m_7286_.
        this.f_97726_ = 256;
        this.f_97727_ = 336;
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        // The title x is (256 − text width) / 2, so a 100-pixel-wide title starts at 78.
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);//设置着色颜色为不透明的纯白
        // This centres the 256×336 panel; an 854×480 screen gives x 299 and y 72.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        this.m_280273_(guiGraphics);
        StarshineOathTable.workbench(guiGraphics,x,y,0);
        // The second layer is centred as a 215-wide strip (>> 1 halves it) and placed 212 below
        // the panel top; with an 854-wide screen it lands at x 319, y 284.
        x = (this.f_96543_ - 215) >> 1;
        y = y + 212;
        StarshineOathTable.workbench(guiGraphics,x,y,1);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // A y of -9 places the title above the panel's top edge in the label coordinates, in grey
        // 0x404040 with no shadow.
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, -9, 0x404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
        this.m_280072_(guiGraphics, pMouseX, pMouseY);
    }
}
