package com.dalravan.forever_love_sword.client.api;

import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;

/**
 * Armor's extensions: the cosmic renderer for the item; the worn piece keeps the host's humanoid
 * armor model.
 */
public class HumanoidArmorClientItemExtensions extends CosmicClientItemExtensions {
    public HumanoidArmorClientItemExtensions(PerspectiveModelRenderer renderer) {
        super(renderer);
    }
}
