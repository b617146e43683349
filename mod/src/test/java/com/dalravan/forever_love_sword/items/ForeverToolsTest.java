/*
 * Checks the mod's forever tools on a launched server. First it checks the values m_8102_ and
 * m_8096_ return for three block states. Then it checks the hoe's area use through m_6225_ on a
 * flat layer. Sprout is a bonemealable test block whose fed list records which positions received
 * the m_214148_ call.
 */
package com.dalravan.forever_love_sword.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class ForeverToolsTest {
    /** A sapling-like block that records where it was bonemealed. */
    static class Sprout extends Block implements BonemealableBlock {
        /**
         * Both placed blocks use this one Sprout instance, so a single list gathers calls for
         * either position.
         */
        final List<BlockPos> fed = new ArrayList<>();

        Sprout() {
            super(Properties.of());
        }

        /**
         * Returns true for every position and state, as m_214167_ below does, so neither one rules
         * a position out.
         */
        public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
            return true;
        }

        public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
            return true;
        }

        public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
            fed.add(pos);
        }
    }

    @Test
    void eachToolDigsItsBlocksAtOnceAndTheHoeWorksA15By15Area() throws Exception {
        Launcher.forge();
        BlockState stone = Blocks.f_50069_.defaultBlockState();
        BlockState log = Blocks.f_271170_.defaultBlockState();
        BlockState dirt = Blocks.f_50493_.defaultBlockState();
        Item sword = ModItems.FOREVER_LOVE_SWORD.get();
        Item pickaxe = ModItems.FOREVER_LOVE_PICKAXE.get();
        Item axe = ModItems.FOREVER_LOVE_AXE.get();
        Item shovel = ModItems.FOREVER_LOVE_SHOVEL.get();
        // The sword must give infinity on all three states; each other tool is checked only on its
        // own state.
        for (BlockState state : new BlockState[]{stone, log, dirt}) {
            assertEquals(Float.POSITIVE_INFINITY, sword.m_8102_(new ItemStack(sword), state));
        }
        assertEquals(Float.POSITIVE_INFINITY, pickaxe.m_8102_(new ItemStack(pickaxe), stone));
        assertEquals(Float.POSITIVE_INFINITY, axe.m_8102_(new ItemStack(axe), log));
        assertEquals(Float.POSITIVE_INFINITY, shovel.m_8102_(new ItemStack(shovel), dirt));
        // m_8096_ must be true for all four tools on all three states.
        for (Item tool : new Item[]{sword, pickaxe, axe, shovel}) {
            assertTrue(tool.m_8096_(stone) && tool.m_8096_(log) && tool.m_8096_(dirt));
        }

        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        // Lays a 17 by 17 layer at y=80, with x and z from -8 to 8, one ring wider than the area
        // the hoe is expected to work.
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                level.setBlock(new BlockPos(x, 80, z), Blocks.f_50440_.defaultBlockState(), 3);
            }
        }
        Sprout sprout = new Sprout();
        // One sprout sits at (7, 81, -7), inside the 15 by 15 area around the click (x and z from
        // -7 to 7). The other sits at (8, 81, 0), just outside it.
        level.setBlock(new BlockPos(7, 81, -7), sprout.defaultBlockState(), 3);
        level.setBlock(new BlockPos(8, 81, 0), sprout.defaultBlockState(), 3);
        Item hoe = ModItems.FOREVER_LOVE_HOE.get();
        BlockPos clicked = new BlockPos(0, 80, 0);
        InteractionResult result = hoe.m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, new ItemStack(hoe),
                new BlockHitResult(new Vec3(0.5, 81, 0.5), Direction.UP, clicked, false)));

        assertEquals(InteractionResult.SUCCESS, result);
        int farmland = 0;
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                if (level.getBlockState(new BlockPos(x, 80, z)).is(Blocks.f_50093_)) {
                    farmland++;
                }
            }
        }
        // The 15 by 15 area has 225 cells, and one fewer is expected to become f_50093_. The
        // area's only covered cell is the one under the sprout at (7, 81, -7).
        assertEquals(15 * 15 - 1, farmland);
        // Only the sprout inside the area must be fed; the one at x=8 lies outside.
        assertEquals(List.of(new BlockPos(7, 81, -7)), sprout.fed);
    }
}
