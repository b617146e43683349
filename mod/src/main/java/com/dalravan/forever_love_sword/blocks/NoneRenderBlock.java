package com.dalravan.forever_love_sword.blocks;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraftforge.registries.RegistryObject;

/**
 * The block of the mod's water and lava. It is never drawn as a block: WaterRenderHandler draws
 * the fluid itself.
 */
public class NoneRenderBlock extends LiquidBlock {
    public NoneRenderBlock(RegistryObject<FlowingFluid> fluid, Properties properties) {
        super(fluid, properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }
}
