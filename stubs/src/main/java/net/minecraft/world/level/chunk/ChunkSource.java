// Stand-in for Minecraft's ChunkSource: a level's chunks.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public class ChunkSource {
    protected final Level level;

    public ChunkSource(Level level) {
        this.level = level;
    }

    /** The chunk, made (and generated) when load is true; null if it is not there and load is false. */
    public LevelChunk getChunk(int x, int z, ChunkStatus status, boolean load) {
        return load || level.hasChunk(x, z) ? level.getChunk(x, z) : null;
    }

    public LevelChunk m_7587_(int x, int z, ChunkStatus status, boolean load) {
        return getChunk(x, z, status, load);
    }
}
