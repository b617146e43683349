// Stand-in for Minecraft's LevelChunk: its block entities and load state.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private boolean loaded;
    private boolean capsValid = true;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level getLevel() {
        return level;
    }

    public ChunkPos getPos() {
        return pos;
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return blockEntities;
    }

    public void runPostLoad() {
        loaded = true;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }

    public boolean areCapsValid() {
        return capsValid;
    }

    public void registerAllBlockEntitiesAfterLevelLoad() {
        blockEntities.values().forEach(be -> be.setLevel(level));
    }
}
