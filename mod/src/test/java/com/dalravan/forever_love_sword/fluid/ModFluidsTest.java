/*
 * Checks the mod's water and lava buckets on a launched server. Each bucket places a source of its
 * fluid, the fluid spreads seven blocks over a stone floor, and using the emptied bucket takes the
 * source back so the flow dries up. The test and spread share one layout: a 19 by 19 floor at y=99
 * centred on x=cx, z=0, with the fluid layer one block above it.
 */
package com.dalravan.forever_love_sword.fluid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModFluids;
import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class ModFluidsTest {
    @Test
    void bucketsPlaceAndPickUpSourcesThatSpreadSevenBlocksAndDryUp() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        // Pitch 90 looks straight down. From one block above the source cell, the bucket's use is
        // expected to land the source at (cx, 100, 0).
        player.setXRot(90);
        Item[] buckets = {ModItems.WATER_BUCKET.get(), ModItems.LAVA_BUCKET.get()};
        FlowingFluid[] sources = {ModFluids.SOURCE_WATER.get(), ModFluids.SOURCE_LAVA.get()};
        for (int i = 0; i < 2; i++) {
            // The floors run from x=191 to 209 and from 231 to 249, so the water and lava fields
            // never meet.
            int cx = 200 + 40 * i;
            for (int x = cx - 9; x <= cx + 9; x++) {
                for (int z = -9; z <= 9; z++) {
                    level.setBlock(new BlockPos(x, 99, z), Blocks.STONE.defaultBlockState(), 3);
                }
            }
            BlockPos source = new BlockPos(cx, 100, 0);
            player.setPos(cx + 0.5, 101, 0.5);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(buckets[i]));
            // use returns the stack the bucket leaves behind. Putting it back in hand lets the
            // next use see the empty bucket.
            player.setItemInHand(InteractionHand.MAIN_HAND, use(level, player));
            assertSame(sources[i], level.getFluidState(source).getType());
            assertTrue(level.getFluidState(source).isSource());
            assertSame(Items.BUCKET, player.getMainHandItem().getItem());

            spread(level, cx);
            // Seven blocks out the flow must be at level 1, and the eighth cell must be empty, so
            // the reach is exactly seven.
            assertEquals(1, level.getFluidState(source.offset(7, 0, 0)).getAmount());
            assertTrue(level.getFluidState(source.offset(-8, 0, 0)).isEmpty());
            // sources[i].m_6212_ must accept the fluid type found three blocks along z.
            assertTrue(sources[i].m_6212_(level.getFluidState(source.offset(0, 0, -3)).getType()));

            player.setItemInHand(InteractionHand.MAIN_HAND, use(level, player));
            assertSame(buckets[i], player.getMainHandItem().getItem());
            assertTrue(level.getBlockState(source).isAir());
            spread(level, cx);
            // After pickup and more spreading, both the cell beside the source and one six blocks
            // away must be empty again.
            assertTrue(level.getFluidState(source.offset(1, 0, 0)).isEmpty());
            assertTrue(level.getFluidState(source.offset(0, 0, 6)).isEmpty());
        }
    }

    /**
     * Calls m_7203_ on the held item and returns the stack carried in its result.
     */
    private static ItemStack use(ServerLevel level, ServerPlayer player) {
        return player.getMainHandItem().getItem().m_7203_(level, player, InteractionHand.MAIN_HAND).getObject();
    }

    /** The host's fluid ticks, round after round over the floor, until nothing changes. */
    private static void spread(ServerLevel level, int cx) {
        // Makes twelve full passes over the 19 by 19 layer at y=100, giving each non-empty cell
        // one tick per pass in x-then-z order. The cast expects every fluid found there to be a
        // FlowingFluid.
        for (int round = 0; round < 12; round++) {
            for (int x = cx - 9; x <= cx + 9; x++) {
                for (int z = -9; z <= 9; z++) {
                    BlockPos pos = new BlockPos(x, 100, z);
                    FluidState state = level.getFluidState(pos);
                    if (!state.isEmpty()) {
                        ((FlowingFluid) state.getType()).tick(level, pos, state);
                    }
                }
            }
        }
    }
}
