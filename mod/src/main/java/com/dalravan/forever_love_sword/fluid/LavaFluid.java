/*
 * Points each lookup WaterFluid makes at the lava registry entries: fluid type, source and flowing
 * forms, bucket and placed block. The flow rules themselves stay in the parent. Source and Flowing
 * differ only in the m_7444_ answer and in where m_7430_ gets its number.
 */
package com.dalravan.forever_love_sword.fluid;

import com.dalravan.forever_love_sword.init.ModBlocks;
import com.dalravan.forever_love_sword.init.ModFluids;
import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.FluidType;

/**
 * The lava twin of WaterFluid: the same rules over the lava type, fluids, bucket and block, save
 * that a block it flows into fizzes away instead of dropping its items.
 */
public abstract class LavaFluid extends WaterFluid
{
    @Override
    public FluidType getFluidType() {
        return ModFluids.LAVA_TYPE.get();
    }

    @Override
    public Fluid m_5615_() {
        return ModFluids.FLOWING_LAVA.get();
    }

    @Override
    public Fluid m_5613_() {
        return ModFluids.SOURCE_LAVA.get();
    }

    @Override
    public Item m_6859_() {
        return ModItems.LAVA_BUCKET.get();
    }

    /**
     * Replaces the parent's handling of a block that the fluid flows into: it calls fizz at that
     * position and does not read the block state.
     */
    @Override
    protected void m_7456_(LevelAccessor level, BlockPos pos, BlockState state) {
        fizz(level, pos);
    }

    @Override
    public BlockState m_5804_(FluidState state) {
        // The f_54688_ property of LAVA_BLOCK's default state is set from m_76092_ of this fluid
        // state.
        return ModBlocks.LAVA_BLOCK.get().m_49966_().m_61124_(LiquidBlock.f_54688_, m_76092_(state));
    }

    @Override
    public boolean m_6212_(Fluid fluid) {
        // True for the two lava registrations and for nothing else, including WaterFluid's own
        // fluids.
        return fluid == ModFluids.SOURCE_LAVA.get() || fluid == ModFluids.FLOWING_LAVA.get();
    }

    public static class Source extends LavaFluid
    {
        @Override
        public boolean m_7444_(FluidState state) {
            return true;
        }

        @Override
        public int m_7430_(FluidState state) {
            // A source returns 8 for every state.
            return 8;
        }
    }

    public static class Flowing extends LavaFluid {
        @Override public boolean m_7444_(FluidState state) { return false;
        }

        @Override
        protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> stateDefinition) {
            super.m_7180_(stateDefinition);
            // Adds f_75948_ on top of the parent's properties so that m_7430_ below can read it
            // back. Source never registers this property, which is why it returns a constant
            // instead.
            stateDefinition.m_61104_(f_75948_);
        }

        @Override
        public int m_7430_(FluidState state) {
            return state.m_61143_(f_75948_);
        }
    }
}
