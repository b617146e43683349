// Stand-in for Forge's IFluidBlock.
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.Fluid;

public interface IFluidBlock {
    Fluid getFluid();
}
