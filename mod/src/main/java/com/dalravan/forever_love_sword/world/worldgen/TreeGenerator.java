/*
 * Grows cherry trees in a live server world, either occasionally near an entity through
 * stepGrowTree or in batches through placeCherryTreesDirectly. Both routes end in
 * generateCherryTreeDirectly, which forces the ground block to f_50440_ unless it is f_50440_ or
 * f_50493_ already, and then asks a CherryTreeGrower to grow there. If that fails and no f_271170_
 * or f_271115_ appears in the ten blocks from the base up, it clears fifteen blocks overhead and
 * tries once more. Only stepGrowTree checks for free space beforehand and scatters f_271445_
 * afterwards.
 */
package com.dalravan.forever_love_sword.world.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.grower.CherryTreeGrower;
import net.minecraft.world.level.block.state.BlockState;

public class TreeGenerator
{

    public static void stepGrowTree(Entity entity)
    {
        // Runs at most once per 40 of entity.f_19797_, only on a ServerLevel, and then only when
        // world.f_46441_.m_188503_(7) returns 0.
        if (entity.f_19797_ % 40 != 0) return;

        if (entity.m_9236_() instanceof ServerLevel world)
        {
            if (world.f_46441_.m_188503_(7) != 0) return;

            BlockPos feetPos = entity.m_20183_();
            BlockPos groundPos = feetPos.m_7495_();
            BlockState groundState = world.m_8055_(groundPos);

            // The ground under the feet must be f_50440_ or f_50493_, the same two blocks
            // ForeverLoveVoidRealmChunkGenerator writes at and just under its column tops.
            if (!groundState.m_60713_(Blocks.f_50440_) && !groundState.m_60713_(Blocks.f_50493_))
            {
                return;
            }

            if (!hasEnoughSpace(world, feetPos, 3, 8))
            {
                return;
            }
            // The tree base is shifted by m_188503_(5) - 2 on each axis from the ground block,
            // while the space check was centred on the feet; the shifted base must be f_50440_
            // or f_50493_ as well, so no other block there is overwritten.
            int offsetX = world.f_46441_.m_188503_(5) - 2;
            int offsetZ = world.f_46441_.m_188503_(5) - 2;
            BlockPos treePos = groundPos.m_7918_(offsetX, 0, offsetZ);
            BlockState treeGroundState = world.m_8055_(treePos);
            if (!treeGroundState.m_60713_(Blocks.f_50440_) && !treeGroundState.m_60713_(Blocks.f_50493_))
            {
                return;
            }

            generateCherryTreeDirectly(world, treePos);

            generatePetalsAroundTree(world, treePos, 3);
        }
    }

    private static boolean hasEnoughSpace(ServerLevel world, BlockPos pos, int radius, int height)
    {
        // Scans a 7 × 7 × 8 box (radius 3, heights 1 to 8 above pos), 392 positions in all, and
        // fails on the first state for which m_60804_ is true.
        for (int dx = -radius; dx <= radius; dx++)
        {
            for (int dz = -radius; dz <= radius; dz++)
            {
                for (int dy = 1; dy <= height; dy++)
                {
                    BlockPos checkPos = pos.m_7918_(dx, dy, dz);
                    BlockState state = world.m_8055_(checkPos);
                    if (state.m_60804_(world, checkPos))
                    {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static void generatePetalsAroundTree(ServerLevel world, BlockPos treePos, int radius)
    {
        for (int dx = -radius; dx <= radius; dx++)
        {
            for (int dz = -radius; dz <= radius; dz++)
            {
                // With radius 3 the disc covers 29 positions, each kept on a 0.6 draw. A petal
                // sits one above treePos, needs f_50440_ or f_50493_ beneath it, and goes only
                // into a spot passing m_60795_.
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist <= radius && world.f_46441_.m_188501_() < 0.6f)
                {
                    BlockPos petalPos = treePos.m_7918_(dx, 1, dz);

                    // 检查地面并放置花
                    BlockState groundState = world.m_8055_(petalPos.m_7495_());
                    if (groundState.m_60713_(Blocks.f_50440_) || groundState.m_60713_(Blocks.f_50493_))
                    {
                        if (world.m_8055_(petalPos).m_60795_())
                        {
                            world.m_7731_(petalPos, Blocks.f_271445_.m_49966_(), 3);
                        }
                    }
                }
            }
        }
    }

    public static void placeCherryTreesDirectly(ServerLevel world, BlockPos pos, int treeCount, int spreadRadius)
    {
        RandomSource random = world.m_213780_();

        for (int i = 0; i < treeCount; i++)
        {
            // Each offset is m_188503_(2 * spreadRadius + 1) - spreadRadius, and each base sits
            // one below pos. No space check is made on this route.
            int offsetX = random.m_188503_(spreadRadius * 2 + 1) - spreadRadius;
            int offsetZ = random.m_188503_(spreadRadius * 2 + 1) - spreadRadius;
            BlockPos treePos = pos.m_7918_(offsetX, -1, offsetZ);

            generateCherryTreeDirectly(world, treePos);
        }
    }

    private static void generateCherryTreeDirectly(ServerLevel world, BlockPos pos)
    {
        BlockState groundState = world.m_8055_(pos);
        // Any other block at pos is overwritten with f_50440_ (flag 3) before growing.
        if (!groundState.m_60713_(Blocks.f_50440_) && !groundState.m_60713_(Blocks.f_50493_))
        {
            world.m_7731_(pos, Blocks.f_50440_.m_49966_(), 3);
        }

        CherryTreeGrower treeGrower = new CherryTreeGrower();

        // The grower receives the chunk source's generator from m_7726_().m_8481_(), the state now
        // at pos, and the level's f_46441_ random.
        boolean success = treeGrower.m_213817_(world, world.m_7726_().m_8481_(), pos, world.m_8055_(pos), world.f_46441_);

        // At most one retry happens: after a failed attempt with no trunk or leaf block in pos to
        // pos+9, fifteen blocks above pos are set to f_50016_. The second result is not checked.
        if (!success && !hasCherryTreeAt(world, pos))
        {
            clearSpaceAbove(world, pos, 15);
            treeGrower.m_213817_(world, world.m_7726_().m_8481_(), pos, world.m_8055_(pos), world.f_46441_);
        }
    }

    private static void clearSpaceAbove(ServerLevel world, BlockPos pos, int height)
    {
        // Starting at 1 leaves pos itself, the ground block, untouched.
        for (int y = 1; y <= height; y++)
        {
            BlockPos currentPos = pos.m_6630_(y);
            world.m_7731_(currentPos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    private static boolean hasCherryTreeAt(ServerLevel world, BlockPos pos)
    {
        // The scan includes pos itself (y 0) and goes up to nine above.
        for (int y = 0; y < 10; y++)
        {
            BlockPos checkPos = pos.m_6630_(y);
            BlockState state = world.m_8055_(checkPos);
            if (state.m_60713_(Blocks.f_271170_) || state.m_60713_(Blocks.f_271115_))
            {
                return true;
            }
        }
        return false;
    }
}
