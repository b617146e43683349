/*
 * Ticks an in-process Forge server level to check the tree growth the mod's sword drives. The
 * first test puts a sword holder and a player without the sword on identical patches a hundred
 * blocks apart, and expects the block hasLog looks for to appear only near the holder. The second
 * expects growth on a patch whose only f_50440_ block is the centre to leave the other top-layer
 * blocks as placed.
 */
package com.dalravan.forever_love_sword.world.worldgen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class CherryTreeGrowthTest {
    /**
     * Searches a 7 by 7 area around (x, z) at heights 99 to 109, which starts at the patches' top
     * layer (99), and returns on the first match, so it makes at most 539 lookups.
     */
    private static boolean hasLog(ServerLevel level, int x, int z) {
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                for (int y = 99; y < 110; y++) {
                    if (level.getBlockState(new BlockPos(x + dx, y, z + dz)).is(Blocks.f_271170_)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    void cherryTreesGrowStepByStepNearASwordHolderOnly() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer holder = new ServerPlayer(level);
        ServerPlayer other = new ServerPlayer(level);
        // Builds two 7 by 7 patches, centred on x 0 and x 100, each with f_50493_ at height 98
        // under f_50440_ at 99.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int cx : new int[]{0, 100}) {
                    level.setBlock(new BlockPos(cx + x, 98, z), Blocks.f_50493_.defaultBlockState(), 3);
                    level.setBlock(new BlockPos(cx + x, 99, z), Blocks.f_50440_.defaultBlockState(), 3);
                }
            }
        }
        holder.setPos(0.5, 100, 0.5);
        other.setPos(100.5, 100, 0.5);
        level.addFreshEntity(holder);
        level.addFreshEntity(other);
        holder.getInventory().add(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()));

        // Ticks at most 40 * 60 = 2400 times and stops early once the holder's area has the block.
        for (int i = 0; i < 40 * 60 && !hasLog(level, 0, 0); i++) {
            level.tick();
        }
        assertTrue(hasLog(level, 0, 0));
        // This runs after the same number of ticks, so the player without the sword must not have
        // caused any growth.
        assertTrue(!hasLog(level, 100, 0));
    }

    @Test
    void aTreeShiftedOffTheGrassLeavesPlacedBlocksAlone() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer holder = new ServerPlayer(level);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.setBlock(new BlockPos(200 + x, 98, z), Blocks.f_50493_.defaultBlockState(), 3);
                level.setBlock(new BlockPos(200 + x, 99, z), (x == 0 && z == 0 ? Blocks.f_50440_ : Blocks.f_50069_).defaultBlockState(), 3);
            }
        }
        holder.setPos(200.5, 100, 0.5);
        level.addFreshEntity(holder);
        holder.getInventory().add(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()));

        // Runs all 2400 ticks with no early stop, since the check is that nothing changed.
        for (int i = 0; i < 40 * 60; i++) {
            level.tick();
        }
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // The centre is skipped, and the other 24 blocks must still be f_50069_.
                assertTrue(x == 0 && z == 0 || level.getBlockState(new BlockPos(200 + x, 99, z)).is(Blocks.f_50069_));
            }
        }
    }
}
