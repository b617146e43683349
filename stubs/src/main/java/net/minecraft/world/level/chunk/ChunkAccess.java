// Stand-in for Minecraft's ChunkAccess: a chunk's block states in sections, its height range and status.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    protected final LevelHeightAccessor levelHeightAccessor;
    protected final LevelChunkSection[] sections;
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private ChunkStatus status = ChunkStatus.EMPTY;

    protected ChunkAccess(ChunkPos pos, LevelHeightAccessor height) {
        this.chunkPos = pos;
        this.levelHeightAccessor = height;
        this.sections = new LevelChunkSection[height.getSectionsCount()];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new LevelChunkSection();
        }
    }

    public ChunkPos getPos() {
        return chunkPos;
    }

    @Override
    public int getHeight() {
        return levelHeightAccessor.getHeight();
    }

    @Override
    public int getMinBuildHeight() {
        return levelHeightAccessor.getMinBuildHeight();
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    public void setStatus(ChunkStatus status) {
        this.status = status;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        int y = pos.getY();
        if (isOutsideBuildHeight(y)) {
            return Blocks.f_50016_.m_49966_();
        }
        return sections[getSectionIndex(y)].getBlockState(pos.getX() & 15, y & 15, pos.getZ() & 15);
    }

    /** Writes the state at the position (x and z taken within the chunk); returns the old state, or null outside the height. */
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        int y = pos.getY();
        if (isOutsideBuildHeight(y)) {
            return null;
        }
        return sections[getSectionIndex(y)].setBlockState(pos.getX() & 15, y & 15, pos.getZ() & 15, state);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return blockEntities;
    }

    /** One above the highest block that the type counts in the column, or the minimum height. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Scans the column on every call instead of reading a stored heightmap as the game does.
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return getMinBuildHeight();
    }

    public ChunkPos m_7697_() {
        return getPos();
    }

    public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
        return setBlockState(pos, state, isMoving);
    }

    public LevelChunkSection[] m_7103_() {
        return getSections();
    }
}
