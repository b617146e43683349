package com.dalravan.forever_love_sword.fluid;

import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidType;

/**
 * The mod's water type. It names its still and flowing textures; the flowing one is the still
 * path with "_still" turned into "_flow" (block/water_still gives block/water_flow).
 */
public class WaterFluidType extends FluidType {
    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;

    public WaterFluidType() {
        this("water", ResourceUtil.createInstance("block/water_still"));
    }

    public WaterFluidType(String name, ResourceLocation stillTexture) {
        super(Properties.create().descriptionId("fluid.forever_love_sword." + name));
        this.stillTexture = stillTexture;
        this.flowingTexture = new ResourceLocation(stillTexture.getNamespace(), stillTexture.getPath().replace("_still", "_flow"));
    }

    public ResourceLocation getStillTexture() {
        return stillTexture;
    }

    public ResourceLocation getFlowingTexture() {
        return flowingTexture;
    }
}
