package com.dalravan.forever_love_sword.client.renderer.comic;

import com.mojang.blaze3d.vertex.VertexConsumer;

/**
 * The state that vertex operations read and write: the consumer the current vertices go to.
 */
public class CCRenderState {
    public VertexConsumer consumer;

    public CCRenderState(VertexConsumer consumer) {
        this.consumer = consumer;
    }
}
