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
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.FluidType;

/**
 * The lava twin of WaterFluid: the same rules over the lava type, fluids, bucket and block.
 */
public abstract class LavaFluid extends FlowingFluid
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
        fizz(level, pos);
    }

    @Override
    public int m_6719_(LevelReader level) {
        return 4;
    }

    @Override
    public BlockState m_5804_(FluidState state) {
        return ModBlocks.LAVA_BLOCK.get().m_49966_().m_61124_(LiquidBlock.f_54688_, m_76092_(state));
    }

    @Override
    public boolean m_6212_(Fluid fluid) {
        return fluid == ModFluids.SOURCE_LAVA.get() || fluid == ModFluids.FLOWING_LAVA.get();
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
        return false;
    }

    @Override
    public int m_6718_(LevelReader level) {
        return 5;
    }

    @Override
    public int m_6886_(Level level, BlockPos pos, FluidState current, FluidState newState) {
        int i = m_6718_(level);
        if (!current.m_76178_() && !newState.m_76178_() &&
                !(Boolean) current.m_61143_(f_75947_) && !(Boolean) newState.m_61143_(f_75947_) &&
                newState.m_76155_(level, pos) > current.m_76155_(level, pos) && level.m_213780_().m_188503_(4) != 0)
            i *= 4;
        return i;
    }

    protected boolean m_6760_(Level level) {
        return false;
    }

    private void fizz(LevelAccessor level, BlockPos pos) {
        level.m_46796_(1501, pos, 0);
    }

    public static class Source extends LavaFluid
    {
        @Override
        public boolean m_7444_(FluidState state) {
            return true;
        }

        @Override
        public int m_7430_(FluidState state) {
            return 8;
        }
    }

    public static class Flowing extends LavaFluid {
        @Override public boolean m_7444_(FluidState state) { return false;
        }

        @Override
        protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> stateDefinition) {
            super.m_7180_(stateDefinition);
            stateDefinition.m_61104_(f_75948_);
        }

        @Override
        public int m_7430_(FluidState state) {
            return state.m_61143_(f_75948_);
        }
    }
}
