// Stand-in for Minecraft's DynamicTexture: a texture of the given size made in memory.
package net.minecraft.client.renderer.texture;

public class DynamicTexture extends AbstractTexture {
    private final int width;
    private final int height;

    public DynamicTexture(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
    }
}
