/*
 * Adds a sprite method to VertexConsumer, so callers can hand the consumer an atlas sprite.
 */
package com.dalravan.forever_love_sword.client.renderer.comic;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface ISpriteAwareVertexConsumer extends VertexConsumer {

    void sprite(TextureAtlasSprite atlasSprite);
}
