// Stand-in for Minecraft's LevelAccessor.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter);

    boolean isClientSide();

    boolean setBlock(BlockPos pos, BlockState state, int flags);

    /** A world event (sound or particles) that clients play; the level keeps a record of it. */
    void levelEvent(int type, BlockPos pos, int data);

    default boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags);
    }

    default void m_46796_(int type, BlockPos pos, int data) {
        levelEvent(type, pos, data);
    }
}
