// Stand-in for Minecraft's RenderBuffers: the client's shared buffer source.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = MultiBufferSource.m_109898_(null);

    public MultiBufferSource.BufferSource m_110104_() {
        return bufferSource;
    }
}
