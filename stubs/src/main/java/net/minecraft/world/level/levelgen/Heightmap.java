// Stand-in for Minecraft's Heightmap: which blocks each heightmap type counts.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    private static final Predicate<BlockState> NOT_AIR = s -> !s.isAir();
    private static final Predicate<BlockState> BLOCKS_MOTION = s -> s.getBlock().properties().hasCollision || !s.getFluidState().isEmpty();

    public enum Types {
        WORLD_SURFACE_WG(NOT_AIR),
        WORLD_SURFACE(NOT_AIR),
        OCEAN_FLOOR_WG(s -> s.getBlock().properties().hasCollision),
        OCEAN_FLOOR(s -> s.getBlock().properties().hasCollision),
        MOTION_BLOCKING(BLOCKS_MOTION),
        MOTION_BLOCKING_NO_LEAVES(s -> BLOCKS_MOTION.test(s) && !s.is(net.minecraft.tags.BlockTags.LEAVES));

        private final Predicate<BlockState> opaque;

        /**
         * Takes only the predicate; the game's types also carry a serialization key and a usage.
         */
        Types(Predicate<BlockState> opaque) {
            this.opaque = opaque;
        }

        public Predicate<BlockState> isOpaque() {
            return opaque;
        }
    }
}
