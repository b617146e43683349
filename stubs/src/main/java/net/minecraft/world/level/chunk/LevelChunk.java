// Stand-in for Minecraft's LevelChunk: a chunk of a level, with its block entities and load state.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk extends ChunkAccess {
    private final Level level;
    private boolean loaded;
    private boolean capsValid = true;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, level);
        this.level = level;
    }

    public void runPostLoad() {
        // Only sets the flag; the game runs the chunk's post-load processor here.
        loaded = true;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }

    public void registerAllBlockEntitiesAfterLevelLoad() {
        blockEntities.values().forEach(be -> be.setLevel(level));
    }
}
