// Stand-in for Minecraft's TextureManager: only a parameter type of ParticleRenderType here.
package net.minecraft.client.renderer.texture;

public class TextureManager {
}
