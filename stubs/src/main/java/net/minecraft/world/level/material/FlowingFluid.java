// Stand-in for Minecraft's FlowingFluid: source and flowing states, levels and spreading.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class FlowingFluid extends Fluid {
    public static final BooleanProperty FALLING = BooleanProperty.create("falling");
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 1, 8);
    public static final BooleanProperty f_75947_ = FALLING;
    public static final IntegerProperty f_75948_ = LEVEL;

    @Override
    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
        builder.m_61104_(FALLING);
    }

    public abstract Fluid m_5615_();

    public abstract Fluid m_5613_();

    protected abstract boolean m_6760_(Level level);

    protected abstract void m_7456_(LevelAccessor level, BlockPos pos, BlockState state);

    public abstract int m_6719_(LevelReader level);

    public abstract int m_6713_(LevelReader level);

    /** The flowing state of this fluid at that amount. */
    public FluidState m_75953_(int amount, boolean falling) {
        return m_5615_().m_76145_().m_61124_(LEVEL, amount).m_61124_(FALLING, falling);
    }

    public FluidState m_76068_(boolean falling) {
        return m_5613_().m_76145_().m_61124_(FALLING, falling);
    }

    /** The LiquidBlock level of a fluid state: 0 for a source, 8 - amount when flowing, +8 when falling. */
    protected static int m_76092_(FluidState state) {
        return state.m_76170_() ? 0 : 8 - Math.min(state.m_76186_(), 8) + (state.m_61143_(FALLING) ? 8 : 0);
    }

    public int m_6886_(Level level, BlockPos pos, FluidState current, FluidState next) {
        return m_6718_(level);
    }

    @Override
    public float m_6098_(FluidState state, BlockGetter level, BlockPos pos) {
        return state.getType().m_6212_(level.getFluidState(pos.above()).getType()) ? 1.0F : state.getOwnHeight();
    }

    @Override
    public float m_7427_(FluidState state) {
        return state.getAmount() / 9.0F;
    }

    /**
     * One spread step from pos, as the game's fluid tick does: the fluid falls into the block below,
     * or else spreads sideways with its amount lowered by the drop-off; a flowing state with no
     * neighbour feeding it dries up. Returns the positions written.
     */
    public java.util.List<BlockPos> tick(Level level, BlockPos pos, FluidState state) {
        java.util.List<BlockPos> written = new java.util.ArrayList<>();
        // No source ever forms here; the game turns a spot beside two or more sources, over solid
        // ground or a source, into a source for water.
        if (!state.isSource()) {
            FluidState fed = feed(level, pos);
            if (fed != state) {
                BlockState block = fed.isEmpty() ? net.minecraft.world.level.block.Blocks.f_50016_.m_49966_() : fed.createLegacyBlock();
                level.setBlock(pos, block, 3);
                written.add(pos);
                if (fed.isEmpty()) {
                    return written;
                }
                state = fed;
            }
        }
        BlockPos below = pos.below();
        // Stops once the fluid falls; the game also spreads sideways from a spot with three or
        // more neighbouring sources.
        if (canSpreadTo(level, below, Direction.DOWN)) {
            FluidState down = m_75953_(8, true);
            m_7456_(level, below, level.getBlockState(below));
            level.setBlock(below, down.createLegacyBlock(), 3);
            written.add(below);
            return written;
        }
        int amount = (state.m_61138_(FALLING) && state.m_61143_(FALLING) ? 8 : state.getAmount()) - m_6713_(level);
        if (amount > 0) {
            // Spreads to every open side; the game spreads only toward the sides with the shortest
            // path to a drop, found by its slope search.
            for (Direction d : new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
                BlockPos side = pos.relative(d);
                FluidState there = level.getFluidState(side);
                if (canSpreadTo(level, side, d) && (there.isEmpty() || !there.isSource() && there.getAmount() < amount)) {
                    m_7456_(level, side, level.getBlockState(side));
                    level.setBlock(side, m_75953_(amount, false).createLegacyBlock(), 3);
                    written.add(side);
                }
            }
        }
        return written;
    }

    private boolean canSpreadTo(Level level, BlockPos pos, Direction d) {
        BlockState block = level.getBlockState(pos);
        FluidState there = block.getFluidState();
        if (!there.isEmpty()) {
            return m_6212_(there.getType()) && !there.isSource() && d == Direction.DOWN
                    || !m_6212_(there.getType()) && there.getType().m_5486_(there, level, pos, this, d);
        }
        return block.isAir() || block.getBlock().properties().replaceable;
    }

    /** The state that the neighbours give pos: falling from above, or the strongest side minus the drop-off. */
    private FluidState feed(Level level, BlockPos pos) {
        FluidState above = level.getFluidState(pos.above());
        if (m_6212_(above.getType())) {
            return m_75953_(8, true);
        }
        int best = 0;
        for (Direction d : new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            FluidState side = level.getFluidState(pos.relative(d));
            if (m_6212_(side.getType())) {
                best = Math.max(best, side.isSource() ? 8 : side.getAmount());
            }
        }
        int amount = best - m_6713_(level);
        return amount <= 0 ? Fluids.f_76191_.m_76145_() : m_75953_(amount, false);
    }
}
