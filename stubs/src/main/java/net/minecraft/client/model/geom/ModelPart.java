// Stand-in for Minecraft's ModelPart: the baked part of one model layer.
package net.minecraft.client.model.geom;

public class ModelPart {
    public final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }
}
