// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkCache;
    private final RandomState randomState;

    public ServerLevel(ResourceKey<Level> dimension) {
        this(dimension, DimensionType.OVERWORLD, null, 0L);
    }

    /** A level of that type whose chunks the generator fills when they are first made (none when null). */
    public ServerLevel(ResourceKey<Level> dimension, DimensionType type, ChunkGenerator generator, long seed) {
        super(dimension, false, type);
        this.chunkCache = new ServerChunkCache(this, generator);
        this.randomState = new RandomState(seed);
    }

    @Override
    protected void onChunkCreated(LevelChunk chunk) {
        ChunkGenerator generator = chunkCache.getGenerator();
        if (generator != null) {
            generator.generate(new WorldGenRegion(this, chunk), randomState, chunk);
        }
    }

    @Override
    public ServerChunkCache getChunkSource() {
        return chunkCache;
    }

    @Override
    public ServerChunkCache m_7726_() {
        return chunkCache;
    }

    // ---- entity storage: the manager holds the level's entities; the level's entity methods go through it

    /** The entity manager and the navigating mobs, under their SRG names (the mod reaches both). */
    public final net.minecraft.world.level.entity.PersistentEntitySectionManager<net.minecraft.world.entity.Entity> f_143244_ =
            new net.minecraft.world.level.entity.PersistentEntitySectionManager<>(net.minecraft.world.entity.Entity.class, new EntityCallbacks());
    public final java.util.Set<net.minecraft.world.entity.Mob> f_143246_ = new java.util.HashSet<>();
    private final java.util.List<ServerPlayer> players = new java.util.ArrayList<>();
    private final java.util.List<Object[]> sentParticles = new java.util.ArrayList<>();

    /** Joins the level (after Forge's EntityJoinLevelEvent) and the entity manager; a known UUID is refused. */
    @Override
    public boolean addFreshEntity(net.minecraft.world.entity.Entity entity) {
        if (!super.addFreshEntity(entity)) {
            return false;
        }
        if (!f_143244_.m_157533_(entity)) {
            super.removeEntity(entity);
            return false;
        }
        return true;
    }

    @Override
    public net.minecraft.world.entity.Entity m_6815_(int id) {
        return f_143244_.m_157567_().m_142597_(id);
    }

    @Override
    public java.util.List<net.minecraft.world.entity.Entity> getAllEntities() {
        java.util.List<net.minecraft.world.entity.Entity> all = new java.util.ArrayList<>();
        f_143244_.m_157567_().m_142273_().forEach(all::add);
        return all;
    }

    public Iterable<net.minecraft.world.entity.Entity> m_8583_() {
        return getAllEntities();
    }

    public net.minecraft.world.level.entity.LevelEntityGetter<net.minecraft.world.entity.Entity> getEntities() {
        return f_143244_.m_157567_();
    }

    public net.minecraft.world.level.entity.LevelEntityGetter<net.minecraft.world.entity.Entity> m_142646_() {
        return getEntities();
    }

    /** The server players of this level (Level's players() lists every Player). */
    public java.util.List<ServerPlayer> m_6907_() {
        return new java.util.ArrayList<>(players);
    }

    /** Particles sent to the clients: recorded as (options, x, y, z, count, dx, dy, dz, speed). */
    public <T extends net.minecraft.core.particles.ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(new Object[] {options, x, y, z, count, dx, dy, dz, speed});
        return players.size();
    }

    public <T extends net.minecraft.core.particles.ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return sendParticles(options, x, y, z, count, dx, dy, dz, speed);
    }

    public java.util.List<Object[]> getSentParticles() {
        return sentParticles;
    }

    /** The level's hooks from its entity manager: players and navigating mobs follow tracking. */
    private final class EntityCallbacks implements net.minecraft.world.level.entity.LevelCallback<net.minecraft.world.entity.Entity> {
        @Override
        public void m_141989_(net.minecraft.world.entity.Entity entity) {
        }

        @Override
        public void m_141986_(net.minecraft.world.entity.Entity entity) {
            if (entity instanceof net.minecraft.world.entity.Mob mob) {
                f_143246_.remove(mob);
            }
        }

        @Override
        public void m_141985_(net.minecraft.world.entity.Entity entity) {
            chunkCache.m_8463_(entity);
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
            if (entity instanceof net.minecraft.world.entity.Mob mob) {
                f_143246_.add(mob);
            }
        }

        @Override
        public void m_141981_(net.minecraft.world.entity.Entity entity) {
            chunkCache.m_8443_(entity);
            players.remove(entity);
            if (entity instanceof net.minecraft.world.entity.Mob mob) {
                f_143246_.remove(mob);
            }
        }
    }

    // ---- scoreboard: the server's, or the level's own while it has no server
    private final net.minecraft.world.scores.Scoreboard ownScoreboard = new net.minecraft.world.scores.Scoreboard();

    public net.minecraft.world.scores.Scoreboard getScoreboard() {
        return getServer() != null ? getServer().getScoreboard() : ownScoreboard;
    }

    public net.minecraft.world.scores.Scoreboard m_6188_() {
        return getScoreboard();
    }
}
