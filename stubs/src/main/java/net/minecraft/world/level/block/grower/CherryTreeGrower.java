// Stand-in for Minecraft's CherryTreeGrower: grows a plain cherry tree where a sapling could stand.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class CherryTreeGrower {
    /**
     * Needs grass or dirt below pos and room above (whatever stands at pos is replaced, as the
     * game clears the sapling's spot); then places a trunk of 4 to 6 cherry logs from pos and a
     * leaf crown of radius 2 around its top.
     */
    public boolean growTree(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
        BlockState ground = level.getBlockState(pos.below());
        if (!(ground.is(Blocks.f_50440_) || ground.is(Blocks.f_50493_))) {
            return false;
        }
        int height = 4 + random.nextInt(3);
        for (int y = 1; y <= height + 2; y++) {
            if (!level.getBlockState(pos.above(y)).isAir() || level.isOutsideBuildHeight(pos.getY() + y)) {
                return false;
            }
        }
        for (int y = 0; y < height; y++) {
            level.setBlock(pos.above(y), Blocks.f_271170_.m_49966_(), 3);
        }
        BlockPos top = pos.above(height);
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos p = top.offset(dx, dy, dz);
                    if (dx * dx + dz * dz + dy * dy <= 5 && level.getBlockState(p).isAir()) {
                        level.setBlock(p, Blocks.f_271115_.m_49966_(), 3);
                    }
                }
            }
        }
        return true;
    }

    public boolean m_213817_(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
        return growTree(level, generator, pos, state, random);
    }
}
