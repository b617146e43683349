// Stand-in for Minecraft's Fluids: empty and the vanilla water.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Fluids {
    public static final Fluid f_76191_ = new Empty();
    public static final FlowingFluid f_76192_ = new FlowingWater();
    public static final FlowingFluid f_76193_ = new Water(true);
    public static final Fluid EMPTY = f_76191_;
    public static final FlowingFluid FLOWING_WATER = f_76192_;
    public static final FlowingFluid WATER = f_76193_;

    private static final class Empty extends Fluid {
        @Override
        public Item m_6859_() {
            // Null here, where the game's empty fluid gives the air item.
            return null;
        }

        @Override
        public boolean m_5486_(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
            return true;
        }

        @Override
        public int m_6718_(LevelReader level) {
            return 0;
        }

        @Override
        protected float m_6752_() {
            return 0;
        }

        @Override
        public float m_6098_(FluidState state, BlockGetter level, BlockPos pos) {
            return 0;
        }

        @Override
        public float m_7427_(FluidState state) {
            return 0;
        }

        @Override
        protected BlockState m_5804_(FluidState state) {
            return Blocks.f_50016_.m_49966_();
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return false;
        }

        @Override
        public int m_7430_(FluidState state) {
            return 0;
        }
    }

    /** The flowing water; its states carry LEVEL (added here, since the constructor's call comes before fields are set). */
    private static final class FlowingWater extends Water {
        FlowingWater() {
            super(false);
        }

        @Override
        protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.m_7180_(builder);
            builder.m_61104_(LEVEL);
        }
    }

    private static class Water extends FlowingFluid {
        private final boolean source;

        Water(boolean source) {
            this.source = source;
        }

        @Override
        public Fluid m_5615_() {
            return f_76192_;
        }

        @Override
        public Fluid m_5613_() {
            return f_76193_;
        }

        @Override
        public boolean m_6212_(Fluid fluid) {
            return fluid == f_76192_ || fluid == f_76193_;
        }

        @Override
        protected boolean m_6760_(Level level) {
            return true;
        }

        /**
         * Does nothing here; the game's water drops the replaced block's resources before taking
         * its place.
         */
        @Override
        protected void m_7456_(LevelAccessor level, BlockPos pos, BlockState state) {
        }

        @Override
        public int m_6719_(LevelReader level) {
            return 4;
        }

        @Override
        public int m_6713_(LevelReader level) {
            return 1;
        }

        /**
         * Null here; the game's water gives the water bucket.
         */
        @Override
        public Item m_6859_() {
            return null;
        }

        @Override
        public boolean m_5486_(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
            return direction == Direction.DOWN && !m_6212_(fluid);
        }

        @Override
        public int m_6718_(LevelReader level) {
            return 5;
        }

        @Override
        protected float m_6752_() {
            return 100.0F;
        }

        @Override
        protected BlockState m_5804_(FluidState state) {
            return Blocks.f_49990_.m_49966_().m_61124_(LiquidBlock.f_54688_, m_76092_(state));
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return source;
        }

        @Override
        public int m_7430_(FluidState state) {
            return source ? 8 : state.m_61143_(LEVEL);
        }
    }
}
