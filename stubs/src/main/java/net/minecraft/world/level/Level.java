// Stand-in for Minecraft's Level: its entities, chunks with their blocks and block entities, and side.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46428_ = OVERWORLD;

    /** isClientSide and f_46443_ are one value under two names. */
    public final boolean isClientSide;
    public final boolean f_46443_;
    public final RandomSource random = RandomSource.create();
    public final RandomSource f_46441_ = random;
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
    /** One recipe set for the game: the client has the server's recipes. */
    private static final RecipeManager recipeManager = new RecipeManager();
    /** The level events (type, position, data) played so far, as clients would play them. */
    private final List<int[]> levelEvents = new ArrayList<>();
    private final ChunkSource chunkSource = new ChunkSource(this);
    private final DamageSources damageSources = new DamageSources();
    /** Game events, particles (options then x, y, z, dx, dy, dz) and explosions so far, as clients would see them. */
    public final List<GameEvent> gameEvents = new ArrayList<>();
    private final List<Object[]> particles = new ArrayList<>();
    private final List<Explosion> explosions = new ArrayList<>();
    private MinecraftServer server;
    private long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this(dimension, isClientSide, DimensionType.OVERWORLD);
    }

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, DimensionType dimensionType) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.f_46443_ = isClientSide;
        this.dimensionType = dimensionType;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    @Override
    public int getHeight() {
        return dimensionType.height();
    }

    @Override
    public int getMinBuildHeight() {
        return dimensionType.minY();
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void setServer(MinecraftServer server) {
        this.server = server;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public RegistryAccess registryAccess() {
        // An empty registry access on every level; in the game a level gives the registries of its
        // server or connection.
        return RegistryAccess.EMPTY;
    }

    public boolean mayInteract(Player player, BlockPos pos) {
        return true;
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    /** Called once for each chunk the level makes; a server level fills it from its generator. */
    protected void onChunkCreated(LevelChunk chunk) {
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return getChunkAt(pos).getBlockState(pos);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return getChunkAt(pos).getBlockEntity(pos);
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        return getChunk(x >> 4, z >> 4).getHeight(type, x, z);
    }

    /**
     * Writes the state. When the block changes, the old block's onRemove runs (which drops its
     * block entity), the new block's block entity is made and its onPlace runs.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored here, so no neighbour or shape updates and no client sync follow;
        // in the game flag 1 notifies neighbours and flag 2 sends the change to clients.
        if (isOutsideBuildHeight(pos.getY())) {
            return false;
        }
        pos = pos.immutable();
        BlockState old = getChunkAt(pos).setBlockState(pos, state, false);
        if (old == null || old == state) {
            return false;
        }
        // Here only a change of block runs onRemove and onPlace, on either side; the game's chunk
        // calls both for any state change on a server level, and runs onPlace before the new block
        // entity is made.
        if (old.getBlock() != state.getBlock()) {
            old.getBlock().m_6810_(old, this, pos, state, false);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity be = entityBlock.m_142194_(pos, state);
                if (be != null) {
                    setBlockEntity(be);
                }
            }
            state.getBlock().m_6807_(state, this, pos, old, false);
        } else {
            BlockEntity be = getBlockEntity(pos);
            if (be != null) {
                be.setBlockState(state);
            }
        }
        return true;
    }

    public void setBlockEntity(BlockEntity be) {
        // Stored even where the block has no block entity; the game's chunk refuses that with a
        // warning.
        BlockEntity old = getChunkAt(be.getBlockPos()).getBlockEntities().put(be.getBlockPos(), be);
        if (old != null && old != be) {
            old.setRemoved();
        }
        be.setLevel(this);
        be.clearRemoved();
        be.onLoad();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = getChunkAt(pos).getBlockEntities().remove(pos);
        if (be != null) {
            be.setRemoved();
        }
    }

    /** Breaks the block: the break event is played, and with drop the block's drops fall. */
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        // Played for fire blocks too, which the game skips, and no block-destroy game event
        // follows as it does in the game.
        levelEvent(2001, pos, Block.m_49956_(state));
        if (drop) {
            Block.m_49881_(state, this, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY);
        }
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3);
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        return destroyBlock(pos, drop, null);
    }

    /** Tells clients that the block changed; the stand-in has no clients to tell. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    @Override
    public void levelEvent(int type, BlockPos pos, int data) {
        levelEvents.add(new int[] {type, pos.getX(), pos.getY(), pos.getZ(), data});
    }

    /** Sky light 15 above the column's motion-blocking height (if the dimension has sky light), block light from the block. */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            return dimensionType.hasSkyLight() && pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()) ? 15 : 0;
        }
        BlockState state = getBlockState(pos);
        // Only the light this block itself emits; the game's block light also includes light
        // spread from nearby sources.
        return state.getBlock().properties().lightEmission.applyAsInt(state);
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public DamageSources m_269111_() {
        return damageSources();
    }

    public void gameEvent(Entity source, GameEvent event, BlockPos pos) {
        // Only recorded: no listener hears it here, unlike on a game server.
        gameEvents.add(event);
    }

    public void gameEvent(Entity source, GameEvent event, net.minecraft.world.phys.Vec3 pos) {
        gameEvents.add(event);
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        // Kept on both sides here, while in the game Level.addParticle on a server does nothing.
        particles.add(new Object[] {options, x, y, z, dx, dy, dz});
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        addParticle(options, x, y, z, dx, dy, dz);
    }

    /** Records the explosion; the stand-in breaks no blocks and hurts no one for it. */
    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius, interaction);
        explosions.add(explosion);
        return explosion;
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return explode(source, x, y, z, radius, interaction);
    }

    public List<Explosion> getExplosions() {
        return explosions;
    }

    public List<Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (e instanceof Player p) {
                players.add(p);
            }
        }
        return players;
    }

    /** The nearest player within distance of the entity (any distance when negative), or null. */
    public Player getNearestPlayer(Entity entity, double distance) {
        Player best = null;
        double bestSq = Double.MAX_VALUE;
        for (Player p : players()) {
            double sq = p.distanceToSqr(entity.position());
            // Spectators count here; the game's search leaves them out.
            if ((distance < 0 || sq < distance * distance) && sq < bestSq) {
                best = p;
                bestSq = sq;
            }
        }
        return best;
    }

    public Player m_45930_(Entity entity, double distance) {
        return getNearestPlayer(entity, distance);
    }

    /** The time of day as a fraction of a day (24000 ticks) of the game time. */
    public float m_46942_(float partialTick) {
        // Linear in game time, and ignores partialTick and the dimension; the game eases day time
        // along a cosine curve, so game time 6000 gives 0.25 here, where the game gives 0 at day
        // time 6000.
        return (gameTime % 24000L) / 24000.0F;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public boolean m_5776_() {
        return isClientSide();
    }

    public RandomSource m_213780_() {
        return getRandom();
    }

    public long m_46467_() {
        return getGameTime();
    }

    public MinecraftServer m_7654_() {
        return getServer();
    }

    public RecipeManager m_7465_() {
        return getRecipeManager();
    }

    public RegistryAccess m_9598_() {
        return registryAccess();
    }

    public boolean m_7967_(Entity entity) {
        return addFreshEntity(entity);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box);
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        sendBlockUpdated(pos, oldState, newState, flags);
    }

    public int m_45517_(LightLayer layer, BlockPos pos) {
        return getBrightness(layer, pos);
    }

    public ResourceKey<Level> m_46472_() {
        return dimension();
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /** Forge's EntityJoinLevelEvent first: cancelled, the entity is not added. */
    public boolean addFreshEntity(Entity entity) {
        // Forge's own join handler: a plain item entity whose item has a custom entity is discarded and replaced by it.
        if (entity.getClass() == net.minecraft.world.entity.item.ItemEntity.class) {
            ItemStack stack = ((net.minecraft.world.entity.item.ItemEntity) entity).getItem();
            Entity custom = stack.getItem().hasCustomEntity(stack) ? stack.getItem().createEntity(this, entity, stack) : null;
            if (custom != null) {
                entity.discard();
                addFreshEntity(custom);
                return false;
            }
        }
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entity.setLevel(this);
        // Removed entities are added, and an equal id replaces the stored entity; the game's
        // server level refuses an entity already removed or one whose UUID it holds.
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

    public Entity m_6815_(int id) {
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
        ChunkPos pos = new ChunkPos(x, z);
        LevelChunk chunk = chunks.get(pos);
        if (chunk == null) {
            chunk = new LevelChunk(this, pos);
            chunks.put(pos, chunk);
            onChunkCreated(chunk);
        }
        return chunk;
    }

    public boolean hasChunk(int x, int z) {
        return chunks.containsKey(new ChunkPos(x, z));
    }

    public ChunkSource getChunkSource() {
        return chunkSource;
    }

    public ChunkSource m_7726_() {
        return getChunkSource();
    }

    public LevelChunk m_6325_(int x, int z) {
        return getChunk(x, z);
    }

    /** One game tick: every entity ticks, then every block entity whose block gives a ticker. */
    public void tick() {
        gameTime++;
        for (Entity e : getAllEntities()) {
            if (!e.isRemoved()) {
                // Passengers tick here like any entity; the game skips them in this loop and ticks
                // them through their vehicle.
                e.m_8119_();
            }
        }
        for (LevelChunk chunk : new ArrayList<>(chunks.values())) {
            for (BlockEntity be : new ArrayList<>(chunk.getBlockEntities().values())) {
                tickBlockEntity(be);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockState state = be.getBlockState();
        if (!be.isRemoved() && state.getBlock() instanceof EntityBlock block) {
            // The ticker is asked for on each tick; the game caches it per block entity and skips
            // ticking when the type no longer fits the block state.
            BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>) be.getType());
            if (ticker != null) {
                ticker.m_155252_(this, be.getBlockPos(), state, be);
            }
        }
    }

    /** A sound played in the level, kept so that it can be seen. */
    public record PlayedSound(net.minecraft.world.entity.player.Player except, double x, double y, double z,
                              net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    public final List<PlayedSound> playedSounds = new ArrayList<>();

    public void playSound(net.minecraft.world.entity.player.Player except, double x, double y, double z,
                          net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public void m_6263_(net.minecraft.world.entity.player.Player except, double x, double y, double z,
                        net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        playSound(except, x, y, z, sound, source, volume, pitch);
    }

    public void playSound(net.minecraft.world.entity.player.Player except, BlockPos pos,
                          net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void m_5594_(net.minecraft.world.entity.player.Player except, BlockPos pos,
                        net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        playSound(except, pos, sound, source, volume, pitch);
    }

    /** A sound following an entity: kept at the entity's position. */
    public void playSound(net.minecraft.world.entity.player.Player except, Entity entity,
                          net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        playSound(except, entity.getX(), entity.getY(), entity.getZ(), sound, source, volume, pitch);
    }

    public void m_6269_(net.minecraft.world.entity.player.Player except, Entity entity,
                        net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
        playSound(except, entity, sound, source, volume, pitch);
    }

    /** Heard only where it is played: a client level keeps it, a server level drops it (as in the game). */
    public void playLocalSound(double x, double y, double z, net.minecraft.sounds.SoundEvent sound,
                               net.minecraft.sounds.SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (isClientSide) {
            playSound(null, x, y, z, sound, source, volume, pitch);
        }
    }

    public void m_7785_(double x, double y, double z, net.minecraft.sounds.SoundEvent sound,
                        net.minecraft.sounds.SoundSource source, float volume, float pitch, boolean distanceDelay) {
        playLocalSound(x, y, z, sound, source, volume, pitch, distanceDelay);
    }
}
