// Stand-in for Minecraft's EntityType with its Builder and Forge's builder additions.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike the game's class, ITEM and EXPERIENCE_ORB have no factory here, so create gives null for
 * them where the game builds an entity. spawn ignores the stack, the player, the spawn reason and
 * alignToBottom. It sets the entity at the block's centre, one block higher when offset is set,
 * with yaw and pitch zero, and runs no finalizeSpawn. The Builder stores
 * setShouldReceiveVelocityUpdates's value, but build never passes it on.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("player");
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = new EntityType<>("item");
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>("experience_orb");
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>(LightningBolt::new, "lightning_bolt");
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> ARROW = new EntityType<>(net.minecraft.world.entity.projectile.Arrow::new, "arrow");
    public static final EntityType<LightningBolt> f_20465_ = LIGHTNING_BOLT;

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final String name;
    private final BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

    public EntityType(String name) {
        this(null, name);
    }

    private EntityType(EntityFactory<T> factory, String name) {
        this(factory, MobCategory.MISC, EntityDimensions.m_20395_(0.6F, 1.8F), false, 8, 3, name, null);
    }

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune,
                      int clientTrackingRange, int updateInterval, String name, BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.name = name;
        this.customClientFactory = customClientFactory;
    }

    /** A new entity of this type, or null when the type has no factory. */
    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public T m_20615_(Level level) {
        return create(level);
    }

    /** Creates the entity at the block (centre, on top), adds it to the level and returns it. */
    public T spawn(ServerLevel level, ItemStack stack, Player player, BlockPos pos, MobSpawnType reason, boolean alignToBottom, boolean offset) {
        T entity = m_20615_(level);
        if (entity == null) {
            return null;
        }
        entity.m_7678_(pos.getX() + 0.5, pos.getY() + (offset ? 1 : 0), pos.getZ() + 0.5, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    public static Optional<EntityType<?>> byString(String id) {
        ResourceLocation loc = ResourceLocation.tryParse(id);
        return loc == null ? Optional.empty() : Optional.ofNullable(ForgeRegistries.ENTITY_TYPES.getValue(loc));
    }

    public ResourceLocation getKey() {
        return ForgeRegistries.ENTITY_TYPES.getKey(this);
    }

    public Component getDescription() {
        ResourceLocation id = getKey();
        return Component.translatable(id == null ? "entity.minecraft." + name : "entity." + id.getNamespace() + "." + id.getPath());
    }

    public Component m_20676_() {
        return getDescription();
    }

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    public EntityDimensions m_20680_() {
        return getDimensions();
    }

    public boolean m_20672_() {
        return fireImmune;
    }

    @Override
    public String toString() {
        return name;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private boolean velocityUpdates = true;
        private BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return of(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20699_(float width, float height) {
            return sized(width, height);
        }

        public Builder<T> clientTrackingRange(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            return clientTrackingRange(range);
        }

        public Builder<T> updateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            return updateInterval(interval);
        }

        public Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        public Builder<T> m_20719_() {
            return fireImmune();
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            this.velocityUpdates = value;
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            return m_20702_(range);
        }

        public Builder<T> setUpdateInterval(int interval) {
            return m_20717_(interval);
        }

        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
            this.customClientFactory = factory;
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return build(key.location().toString());
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, dimensions, fireImmune, clientTrackingRange, updateInterval, id, customClientFactory);
        }

        public EntityType<T> m_20712_(String id) {
            return build(id);
        }
    }
}
