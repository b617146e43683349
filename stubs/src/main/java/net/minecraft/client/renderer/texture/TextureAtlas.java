// Stand-in for Minecraft's TextureAtlas: places each sprite asked for in the next cell of a 32x32 grid.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation f_118260_ = new ResourceLocation("textures/atlas/particles.png");
    public static final ResourceLocation MISSING = new ResourceLocation("missingno");
    private static final int GRID = 32;

    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
    }

    /**
     * Makes a sprite for any name not seen before; Minecraft returns its missing sprite for a name
     * not stitched into the atlas.
     */
    public TextureAtlasSprite m_118316_(ResourceLocation name) {
        return sprites.computeIfAbsent(name, n -> {
            int index = sprites.size();
            float size = 1.0F / GRID;
            float u = (index % GRID) * size, v = (index / GRID % GRID) * size;
            return new TextureAtlasSprite(location, n, u, u + size, v, v + size);
        });
    }
}
