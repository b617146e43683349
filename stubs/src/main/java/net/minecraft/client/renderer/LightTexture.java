// Stand-in for Minecraft's LightTexture: packed light coordinates and its 16x16 texture.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.texture.DynamicTexture;

public class LightTexture {
    public static final int f_173040_ = 15728880;
    public static final int FULL_BRIGHT = f_173040_;
    public final DynamicTexture f_109870_ = new DynamicTexture(16, 16, false);

    public static int m_109885_(int blockLight, int skyLight) {
        return blockLight << 4 | skyLight << 20;
    }
}
