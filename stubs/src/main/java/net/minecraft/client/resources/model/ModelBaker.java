// Stand-in for Minecraft's ModelBaker: bakes another model by its location (Forge's form with a sprite getter).
package net.minecraft.client.resources.model;

import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public interface ModelBaker {
    BakedModel bake(ResourceLocation location, ModelState state, Function<Material, TextureAtlasSprite> sprites);
}
