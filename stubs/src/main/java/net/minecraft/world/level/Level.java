// Stand-in for Minecraft's Level: its entities, chunks and side.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(DIMENSION, new ResourceLocation("overworld"));

    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.getId(), entity);
        entity.onAddedToWorld();
        return true;
    }

    /** Called when an entity is removed: it leaves the level's entity storage. */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity.getId(), entity)) {
            entity.onRemovedFromWorld();
        }
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (type.isInstance(e) && box.intersects(e.getBoundingBox())) {
                T t = type.cast(e);
                if (filter.test(t)) {
                    found.add(t);
                }
            }
        }
        return found;
    }

    public LevelChunk getChunk(int x, int z) {
        return chunks.computeIfAbsent(new ChunkPos(x, z), p -> new LevelChunk(this, p));
    }

    /** One game tick: every entity ticks. */
    public void tick() {
        for (Entity e : getAllEntities()) {
            if (!e.isRemoved()) {
                e.tick();
            }
        }
    }
}
