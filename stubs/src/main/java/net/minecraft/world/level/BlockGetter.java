// Stand-in for Minecraft's BlockGetter: block states, fluid states and block entities by position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter extends LevelHeightAccessor {
    BlockState getBlockState(BlockPos pos);

    BlockEntity getBlockEntity(BlockPos pos);

    default FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    default BlockState m_8055_(BlockPos pos) {
        return getBlockState(pos);
    }

    default BlockEntity m_7702_(BlockPos pos) {
        return getBlockEntity(pos);
    }
}
