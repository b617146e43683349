// Stand-in for Minecraft's ChunkEntities: the entities loaded with one chunk, waiting in the loading inbox.
package net.minecraft.world.level.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.ChunkPos;

public class ChunkEntities<T> {
    private final ChunkPos pos;
    public final List<T> f_156787_;

    public ChunkEntities(ChunkPos pos, List<T> entities) {
        this.pos = pos;
        this.f_156787_ = new ArrayList<>(entities);
    }
}
