/*
 * Looks up the sprite minecraft:missingno in the atlas InventoryMenu.f_39692_ through the client
 * instance's atlas getter. The lookup runs again on each call, and nothing is cached.
 */
package com.dalravan.forever_love_sword.client.renderer.comic;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

public class TextureUtils {
    private static final ResourceLocation MISSING = new ResourceLocation("minecraft", "missingno");

    /**
     * The block atlas's missing-texture sprite.
     */
    public static TextureAtlasSprite getMissingSprite() {
        return Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(MISSING);
    }
}
