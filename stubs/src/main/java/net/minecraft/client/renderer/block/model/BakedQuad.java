// Stand-in for Minecraft's BakedQuad: four vertices packed as in the BLOCK format (8 ints each).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
    /** x, y, z, colour (ABGR), u, v, light, normal. */
    public static final int VERTEX_SIZE = 8;

    protected final int[] f_111292_;
    protected final int f_111293_;
    protected final Direction f_111294_;
    protected final TextureAtlasSprite f_111295_;
    private final boolean shade;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        this.f_111292_ = vertices;
        this.f_111293_ = tintIndex;
        this.f_111294_ = direction;
        this.f_111295_ = sprite;
        this.shade = shade;
    }

    public int[] m_111303_() { return f_111292_; }
    public boolean m_111304_() { return f_111293_ != -1; }
    public int m_111305_() { return f_111293_; }
    public Direction m_111306_() { return f_111294_; }
}
