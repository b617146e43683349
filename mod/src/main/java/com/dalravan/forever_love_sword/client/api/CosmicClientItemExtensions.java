/*
 * Wraps one PerspectiveModelRenderer so that an item can pass it to the host;
 * ForeverClientItemExtensions and HumanoidArmorClientItemExtensions build on this class.
 */
package com.dalravan.forever_love_sword.client.api;

import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Hands the item's PerspectiveModelRenderer to the host as its custom item renderer.
 */
public class CosmicClientItemExtensions implements IClientItemExtensions {
    /**
     * Set once in the constructor; each getCustomRenderer call returns this same instance.
     */
    private final PerspectiveModelRenderer renderer;

    public CosmicClientItemExtensions(PerspectiveModelRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return renderer;
    }
}
