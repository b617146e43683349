// Stand-in for Minecraft's LevelChunkSection: 16 x 16 x 16 block states.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class LevelChunkSection {
    private final BlockState[] states = new BlockState[4096];
    private int nonAir;

    public LevelChunkSection() {
        Arrays.fill(states, Blocks.f_50016_.m_49966_());
    }

    private static int index(int x, int y, int z) {
        return (y << 8) | (z << 4) | x;
    }

    public BlockState getBlockState(int x, int y, int z) {
        return states[index(x, y, z)];
    }

    /** Sets the local position's state and returns the one it replaced. */
    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        int i = index(x, y, z);
        BlockState old = states[i];
        states[i] = state;
        nonAir += (state.isAir() ? 0 : 1) - (old.isAir() ? 0 : 1);
        return old;
    }

    public FluidState getFluidState(int x, int y, int z) {
        return getBlockState(x, y, z).getFluidState();
    }

    /** Whether any state in the section passes the test. */
    public boolean maybeHas(Predicate<BlockState> test) {
        for (BlockState s : states) {
            if (test.test(s)) {
                return true;
            }
        }
        return false;
    }

    public FluidState m_63007_(int x, int y, int z) {
        return getFluidState(x, y, z);
    }

    public boolean m_63002_(Predicate<BlockState> test) {
        return maybeHas(test);
    }
}
