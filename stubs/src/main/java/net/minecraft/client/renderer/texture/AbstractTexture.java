// Stand-in for Minecraft's AbstractTexture: a texture and its GL name, which only the glTF renderer's GL side sets.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    /** 0 (GL's default texture) until a GL owner gives it a real name; the stand-in makes no GL calls. */
    protected int f_117950_;

    public int m_117963_() {
        return f_117950_;
    }

    @Override
    public void close() {
    }
}
