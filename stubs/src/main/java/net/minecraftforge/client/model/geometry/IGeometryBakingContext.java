// Stand-in for Forge's IGeometryBakingContext: the model being baked and its named textures.
package net.minecraftforge.client.model.geometry;

import net.minecraft.client.resources.model.Material;

public interface IGeometryBakingContext {
    String getModelName();

    boolean hasMaterial(String name);

    Material getMaterial(String name);
}
