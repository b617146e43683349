// Stand-in for Forge's IGeometryBakingContext: the model being baked and its named textures.
package net.minecraftforge.client.model.geometry;

public interface IGeometryBakingContext {
}
