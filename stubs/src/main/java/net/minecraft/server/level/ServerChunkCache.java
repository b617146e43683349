// Stand-in for Minecraft's ServerChunkCache: a server level's chunks and their generator.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkSource;

public class ServerChunkCache extends ChunkSource {
    private final ChunkGenerator generator;

    public ServerChunkCache(ServerLevel level, ChunkGenerator generator) {
        super(level);
        this.generator = generator;
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    public ChunkGenerator m_8481_() {
        return generator;
    }

    // ---- the entities the chunk map tracks for the players (filled from the level's tracking hooks)
    private final java.util.Set<net.minecraft.world.entity.Entity> tracked = new java.util.LinkedHashSet<>();

    public void addEntity(net.minecraft.world.entity.Entity entity) {
        tracked.add(entity);
    }

    public void m_8463_(net.minecraft.world.entity.Entity entity) {
        addEntity(entity);
    }

    public void removeEntity(net.minecraft.world.entity.Entity entity) {
        tracked.remove(entity);
    }

    public void m_8443_(net.minecraft.world.entity.Entity entity) {
        removeEntity(entity);
    }
}
