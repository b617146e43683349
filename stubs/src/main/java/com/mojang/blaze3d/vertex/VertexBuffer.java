// Stand-in for Minecraft (Blaze3D)'s VertexBuffer: keeps the uploaded vertices; each draw is recorded.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.ShaderInstance;

import org.joml.Matrix4f;

/**
 * Keeps uploaded vertices in memory and hands each draw to BufferUploader instead of issuing
 * OpenGL calls as the game's class does.
 */
public class VertexBuffer implements AutoCloseable {
    private static VertexBuffer bound;

    public enum Usage {
        STATIC, DYNAMIC
    }

    private final Usage usage;
    private BufferBuilder.RenderedBuffer uploaded;
    private boolean closed;

    public VertexBuffer(Usage usage) {
        this.usage = usage;
    }

    public void m_85921_() {
        bound = this;
    }

    public static void m_85931_() {
        bound = null;
    }

    /** Upload acts on the bound buffer only, as in GL. */
    public void m_231221_(BufferBuilder.RenderedBuffer buffer) {
        if (bound != this) throw new IllegalStateException("VertexBuffer not bound");
        this.uploaded = buffer;
    }

    public void m_253207_(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {
        if (closed || uploaded == null) return;
        BufferUploader.draw("vertex_buffer", uploaded.mode(), uploaded.format(), uploaded.vertices(), shader);
    }

    @Override
    public void close() {
        closed = true;
        uploaded = null;
    }
}
