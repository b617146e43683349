package com.dalravan.forever_love_sword.client.api;

import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;
import com.dalravan.forever_love_sword.font.RainbowRegisterNameFont;

import net.minecraft.client.gui.Font;
import net.minecraft.world.item.ItemStack;

/**
 * The sword's extensions: the cosmic renderer, and the rainbow font for its tooltip lines.
 */
public class ForeverClientItemExtensions extends CosmicClientItemExtensions {
    public ForeverClientItemExtensions(PerspectiveModelRenderer renderer) {
        super(renderer);
    }

    @Override
    public Font getFont(ItemStack stack, FontContext context) {
        return RainbowRegisterNameFont.getFont();
    }
}
