/*
 * Defines a flowing fluid whose fluid type, source and flowing forms, bucket item and block are
 * all fetched from the ModFluids, ModItems and ModBlocks suppliers each time an override is
 * called. The abstract base holds the shared behaviour. Its two nested subclasses differ only in
 * what m_7444_ and m_7430_ return: Source reports true and a fixed 8, while Flowing reports false
 * and reads f_75948_, a property it adds to its own state definition.
 */
package com.dalravan.forever_love_sword.fluid;

import com.dalravan.forever_love_sword.init.ModBlocks;
import com.dalravan.forever_love_sword.init.ModFluids;
import com.dalravan.forever_love_sword.init.ModItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.FluidType;

public abstract class WaterFluid extends FlowingFluid
{
    @Override
    public FluidType getFluidType() {
        return ModFluids.WATER_TYPE.get();
    }

    @Override
    public Fluid m_5615_() {
        return ModFluids.FLOWING_WATER.get();
    }

    @Override
    public Fluid m_5613_() {
        return ModFluids.SOURCE_WATER.get();
    }

    @Override
    public Item m_6859_() {
        return ModItems.WATER_BUCKET.get();
    }

    @Override
    protected boolean m_6685_() {
        return true;
    }

    @Override
    @Nullable
    public ParticleOptions m_7792_() {
        return ParticleTypes.f_123803_;
    }

    @Override
    protected void m_7456_(LevelAccessor level, BlockPos pos, BlockState state) {
        // Hands the block entity at pos, read through level.m_7702_, to Block.m_49892_ together
        // with the state and position.
        Block.m_49892_(state, level, pos, level.m_7702_(pos));
    }

    @Override
    public int m_6719_(LevelReader level) {
        return 4;
    }

    @Override
    public BlockState m_5804_(FluidState state) {
        // Starts from WATER_BLOCK's base state and sets LiquidBlock.f_54688_ to the value m_76092_
        // derives from this fluid state, so each fluid state maps to a block state through that
        // one property.
        return ModBlocks.WATER_BLOCK.get().m_49966_().m_61124_(LiquidBlock.f_54688_, m_76092_(state));
    }

    @Override
    public boolean m_6212_(Fluid fluid) {
        // Source and flowing instances both count as this fluid, so a check against either form
        // matches both.
        return fluid == ModFluids.SOURCE_WATER.get() || fluid == ModFluids.FLOWING_WATER.get();
    }

    @Override
    protected float m_6752_() {
        return 100F;
    }

    @Override
    public int m_6713_(LevelReader level) {
        return 1;
    }

    @Override
    public boolean m_5486_(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
        // Returns false for every fluid and direction.
        return false;
    }

    @Override
    public int m_6718_(LevelReader level) {
        return 5;
    }

    @Override
    public int m_6886_(Level level, BlockPos pos, FluidState current, FluidState newState) {
        // The base delay is 5, from m_6718_. It becomes 5 * 4 = 20 only when all of these hold:
        // neither state is empty by m_76178_, neither carries f_75947_, the new state's m_76155_
        // height exceeds the current one, and the random draw is non-zero.
        int i = m_6718_(level);

        // Flowing fluid rising in height usually spreads four times slower
        if (!current.m_76178_() && !newState.m_76178_() &&
                !current.m_61143_(f_75947_) && !newState.m_61143_(f_75947_) &&
                newState.m_76155_(level, pos) > current.m_76155_(level, pos) && level.m_213780_().m_188503_(4) != 0)
            i *= 4;
        return i;
    }

    protected boolean m_6760_(Level level) {
        return false;
    }

    protected void fizz(LevelAccessor level, BlockPos pos) {
        level.m_46796_(1501, pos, 0);
    }

    public static class Source extends WaterFluid
    {
        @Override
        public boolean m_7444_(FluidState state) {
            return true;
        }

        @Override
        public int m_7430_(FluidState state) {
            // Source returns 8 for every state instead of reading a property.
            return 8;
        }
    }

    public static class Flowing extends WaterFluid {
        @Override public boolean m_7444_(FluidState state) { return false;
        }

        @Override
        protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> stateDefinition) {
            // The superclass properties are registered first, then f_75948_ is added. m_7430_
            // below reads f_75948_, and a state built without that property could not supply it.
            super.m_7180_(stateDefinition);
            stateDefinition.m_61104_(f_75948_);
        }

        @Override
        public int m_7430_(FluidState state) {
            return state.m_61143_(f_75948_);
        }
    }
}
