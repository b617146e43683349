// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        super(block, values, definition);
    }

    public Block getBlock() {
        return owner;
    }

    public boolean is(TagKey<Block> tag) {
        return owner.isIn(tag);
    }

    public boolean is(Block other) {
        return owner == other;
    }

    public boolean isAir() {
        // Only the block in Blocks.f_50016_ counts as air in this stub; in the game, being air is
        // a per-block property that more than one block has.
        return owner == Blocks.f_50016_;
    }

    public FluidState getFluidState() {
        return owner instanceof LiquidBlock liquid ? liquid.m_5888_(this) : Fluids.f_76191_.m_76145_();
    }

    /** Solid and full: a block with collision that occludes. */
    public boolean isSolidRender(BlockGetter level, BlockPos pos) {
        return owner.properties().hasCollision && owner.properties().canOcclude;
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        // Gives only a full cube or nothing here and ignores level and pos, unlike the game, which
        // returns each block's own collision shape.
        return owner.properties().hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    /** Solid: the block has collision (used where the game asks whether something can rest on it). */
    public boolean isSolid() {
        return owner.properties().hasCollision;
    }

    public boolean m_280296_() {
        return isSolid();
    }

    /** Forge's experience for breaking the block; the stand-in's vanilla blocks drop none. */
    public int getExpDrop(LevelReader level, RandomSource random, BlockPos pos, int fortune, int silkTouch) {
        return owner.getExpDrop(this, level, random, pos, fortune, silkTouch);
    }

    public Block m_60734_() {
        return getBlock();
    }

    public boolean m_60713_(Block other) {
        return is(other);
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return is(tag);
    }

    public boolean m_60795_() {
        return isAir();
    }

    public FluidState m_60819_() {
        return getFluidState();
    }

    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return isSolidRender(level, pos);
    }
}
