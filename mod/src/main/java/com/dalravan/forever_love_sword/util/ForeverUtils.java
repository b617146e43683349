/*
 * Implements the shared IForeverUtils singleton that carries out the sword's effects: guarding
 * protected players, spawning particles and sounds, damaging and erasing entities, dropping loot,
 * finding nearby entities and moving players between dimensions. killEntity is the central path.
 * It filters the target and deals damage and loot through attackWithEntity. It then takes the
 * entity out of boss bars and out of the server or client entity storage through
 * EntityReflectionUtils, moves it to (-999, -999, -999), flags it as removed and reloads it from
 * altered NBT. State is shared with other code through DeathList, PropertyUtil and the single
 * INSTANCE.
 */
package com.dalravan.forever_love_sword.util;

import com.dalravan.forever_love_sword.api.IForeverUtils;
import com.dalravan.forever_love_sword.common.CommonUtils;
import com.dalravan.forever_love_sword.entity.RainbowLightingEntity;
import com.dalravan.forever_love_sword.gui.ForeverDeathScreen;
import com.dalravan.forever_love_sword.init.ModDamageTypes;
import com.dalravan.forever_love_sword.init.ModDimensions;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.items.ItemForeverLoveSword;
import com.dalravan.forever_love_sword.list.DeathList;
import com.dalravan.forever_love_sword.network.ClientEntityRemovePacket;
import com.dalravan.forever_love_sword.network.util.NetworkHandler;
import com.dalravan.forever_love_sword.vanilla.DeathEntityInLevelCallback;
import com.dalravan.forever_love_sword.vanilla.DistanceSqrComparator;
import com.dalravan.forever_love_sword.vanilla.ForeverTeleporter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBossEventPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.bossevents.CustomBossEvent;
import net.minecraft.server.bossevents.CustomBossEvents;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ClassInstanceMultiMap;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.ChunkEntities;
import net.minecraft.world.level.entity.EntitySection;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class ForeverUtils implements IForeverUtils {
    /**
     * Built once when the class initializes, through HiddenInstanceFactory; callers reach it only
     * as the interface type via getInstance.
     */
    private static final IForeverUtils INSTANCE = HiddenInstanceFactory.create(IForeverUtils.class, ForeverUtils.class);
    public static IForeverUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A player counts as protected if either sword check passes or CommonUtils reports the armour;
     * every non-player returns false.
     */
    @Override
    public boolean isDefence(Entity entity) {
        if (entity instanceof Player player) {
            // Passes a fresh single sword stack to m_36063_ on the inventory field; hasItem below
            // instead scans the main list by item type, so the two checks can disagree.
            if (player.f_36093_.m_36063_(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get())))
            {
                return true;
            }
            if (hasItem(player, ModItems.FOREVER_LOVE_SWORD.get()))
            {
                return true;
            }
            if (CommonUtils.hasForeverLoveArmor(player))
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Does nothing unless the entity's level is a ServerLevel. Each particle is sent with count 1
     * and zero spread, so the scatter comes only from the random offsets: x and z lie in [-width,
     * +width) and y in [0, height). For example, width 0.6 and a random value of 0.5 give an x
     * offset of 0.5*0.6*2-0.6 = 0.
     */
    @Override
    public void spawnParticles(Entity living, SimpleParticleType particleType, int number, double speed) {
        Level world = EntityReflectionUtils.getInstance().getLevel(living);
        if (world instanceof ServerLevel serverLevel) {
            for (int k = 0; k < number; ++k) {
                Random rand = new Random();
                serverLevel.m_8767_(particleType,
                        living.m_20185_() + rand.nextFloat() * living.m_20205_() * 2.0F - living.m_20205_()
                        , living.m_20186_() + rand.nextFloat() * living.m_20206_()
                        , living.m_20189_() + rand.nextFloat() * living.m_20205_() * 2.0F - living.m_20205_()
                        , 1, 0.0D, 0.0D, 0.0D, speed);
            }
        }
    }

    /**
     * The name s is resolved through ResourceUtil and the sound registry, and requireNonNull
     * throws NullPointerException when nothing is registered under it. The two branches split on
     * m_5776_ of the entity's level: one plays the sound attached to the entity, the other plays
     * it at its coordinates, both in RECORDS with the same 0.5 and 1.0 arguments.
     */
    @Override
    public void playModSound(String s, LivingEntity living) {
        if (!living.f_19853_.m_5776_()) {
            living.f_19853_.m_6269_(null, living, Objects.requireNonNull(ForgeRegistries.SOUND_EVENTS.getValue(ResourceUtil.createInstance(s))), SoundSource.RECORDS, 0.5F, 1.0F);
        } else {
            living.f_19853_.m_7785_(living.m_20185_(), living.m_20186_(), living.m_20189_(), Objects.requireNonNull(ForgeRegistries.SOUND_EVENTS.getValue(ResourceUtil.createInstance(s))), SoundSource.RECORDS, 0.5F, 1.0F, false);
        }
    }

    /**
     * Same filters as killEntity: non-living targets, the source itself and players carrying the
     * sword are skipped. Unlike killEntity, this records the target only with DeathList.addHealth0
     * and never removes it from any storage.
     */
    @Override
    public void attackEntity(Entity entity, LivingEntity source) {
        if (!(entity instanceof LivingEntity living)) return;
        if (entity == source) return;
        if (living instanceof Player player && hasItem(player, ModItems.FOREVER_LOVE_SWORD.get())) return;

        DeathList.addHealth0(entity);
        living.m_6153_();
        CombatUtils.simulateCriticalHit(source, entity);

        Level world = EntityReflectionUtils.getInstance().getLevel(entity);
        if (!world.f_46443_) {
            attackWithEntity(source, living, world);
        }
    }

    /**
     * Callers reach this only when the level's f_46443_ is false, which is what makes the
     * ServerLevel cast on m_214076_ hold. With a source, the damage source is built from the
     * FOREVER_LOVE type and both entities get their hooks. Without one it falls back to m_269264_.
     */
    private void attackWithEntity(LivingEntity source, LivingEntity living, Level world) {
        DamageSource damageSource;
        if (source != null && !world.f_46443_) {
            damageSource = world.m_269111_().m_268998_(ModDamageTypes.FOREVER_LOVE, source, living);
            living.m_6703_(source);
            source.m_214076_((ServerLevel) world, living);
            source.m_5993_(living, 1, damageSource);
        } else {
            damageSource = world.m_269111_().m_269264_();
        }

        // Loot is dropped before m_6667_ and with the same damage source, so killer-dependent loot
        // conditions see the attacker.
        forceDropLoot(living, damageSource);
        living.m_6667_(damageSource);
    }

    /**
     * Rainbow lightning is on by default.
     */
    @Override
    public void killEntity(Entity entity, LivingEntity source) {
        killEntity(entity, source, true);
    }

    @Override
    public void killEntity(Entity entity, LivingEntity source, boolean rainbowLight) {
        // Sneaking players pick up items and experience instead of destroying them
        if (source instanceof Player player && player.m_6144_()) {
            if (entity instanceof ItemEntity item) {item.m_6123_(player);return;}
            if (entity instanceof ExperienceOrb experienceOrb){player.m_6756_(experienceOrb.f_20770_);experienceOrb.m_146870_();return;}
        }
        // A multipart piece redirects the kill to its parent and then calls m_146870_ on the piece
        // itself. It returns so that the piece is never run through the living-entity path below.
        if (entity instanceof PartEntity<?> partEntity) {
            killEntity(partEntity.getParent(), source, rainbowLight);
            partEntity.m_146870_();
            return;
        }
        if (!(entity instanceof LivingEntity living)) return;
        if (entity == source) return;
        if (living instanceof Player livingPlayer && hasItem(livingPlayer, ModItems.FOREVER_LOVE_SWORD.get())) return;

        spawnParticles(living, ParticleTypes.f_123759_, 10, 0.02D);
        living.m_6153_();
        CombatUtils.simulateCriticalHit(source, entity);

        Level world = EntityReflectionUtils.getInstance().getLevel(entity);
        if (!world.f_46443_) {
            // The 5x5x5 box centered on the target stops effects from stacking. Lightning (three
            // entities, for i = 0, 1, 2, placed one block below the target) and the power-3
            // explosion with ExplosionInteraction.NONE only happen when no RainbowLightingEntity
            // is already inside it.
            if (rainbowLight) {
                AABB box = new AABB(
                        entity.m_20185_() - 2.5D, entity.m_20186_() - 2.5D, entity.m_20189_()  - 2.5D,
                        entity.m_20185_() + 2.5D, entity.m_20186_() + 2.5D, entity.m_20189_()  + 2.5D);
                List<RainbowLightingEntity> list = world.m_45976_(RainbowLightingEntity.class, box);
                if(list.isEmpty()) {
                    for(int i = 0; i <= 2;i++) {
                        RainbowLightingEntity rainbowLighting = new RainbowLightingEntity(ModEntities.RAINBOW_LIGHTING.get(), world);
                        rainbowLighting.m_6034_(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_());
                        world.m_7967_(rainbowLighting);
                        list.add(rainbowLighting);
                    }
                    world.m_254849_(entity,
                            entity.m_20185_(),
                            entity.m_20186_(),
                            entity.m_20189_(),
                            3, Level.ExplosionInteraction.NONE);
                }
            }

            // Damage and loot are applied before any of the removal steps below.
            attackWithEntity(source, living, world);
        }

        // Matches the exact EnderDragon class only, so subclasses take the normal path. The dragon
        // gets infinite m_6469_ damage and returns early, so it is never added to DeathList or
        // taken out of entity storage.
        if (living.getClass() == EnderDragon.class) {
            if (source != null) {
                living.m_6469_(world.m_269111_().m_269333_(source ), Float.POSITIVE_INFINITY);
            } else {
                living.m_6469_(world.m_269111_().m_269341_(), Float.POSITIVE_INFINITY);
            }
            return;
        }

        DeathList.addDeath(entity);

        if (world instanceof ServerLevel serverLevel) {
            List<ServerPlayer> serverPlayers = serverLevel.m_6907_();

            // Remove every boss bar (custom ones and those held in entity fields) from all players
            for (ServerPlayer serverPlayer : serverPlayers) {
                // The collection is rebuilt for every player from the custom boss events plus any
                // ServerBossEvent stored in a field declared directly on an entity's class.
                // getDeclaredFields skips inherited fields, and a reflection failure on one entity
                // silently skips that entity. The cost grows with players times entities times
                // fields.
                Collection<ServerBossEvent> events = new ArrayList<>(serverLevel.m_7654_().m_129901_().m_136304_());
                for (Entity otherEntity : serverLevel.m_8583_()) {
                    try {
                        Class<?> clazz = otherEntity.getClass();
                        for (Field field : clazz.getDeclaredFields()) {
                            field.setAccessible(true);
                            Object value = field.get(otherEntity);
                            if (value instanceof ServerBossEvent bossEvent) {
                                events.add(bossEvent);
                            }
                        }
                    } catch (Exception ignored) {}
                }
                for (ServerBossEvent event : events) {
                    serverPlayer.f_8906_.m_9829_(ClientboundBossEventPacket.m_178641_(event.m_18860_()));
                }
            }

            CustomBossEvents bossEvents = serverLevel.m_7654_().m_129901_();
            // Copied first because m_136302_ removes entries from bossEvents while the loop runs.
            List<CustomBossEvent> eventsList = new ArrayList<>(bossEvents.m_136304_());
            for (CustomBossEvent event : eventsList) {
                event.m_7706_();
                bossEvents.m_136302_(event);
                event.m_8321_(false);
            }

            // Strip the entity from the server's tracking and entity storage structures
            try {
                // Failures here are ignored, so the remaining storage removals still run.
                serverLevel.m_7726_().m_8443_(living);
            } catch (Exception ignored){}
            // The entity is dropped from each of the manager's lookups in turn: by entity, by
            // UUID, from the mob set and from the callback structure. A lookup left behind would
            // still be able to return it.
            EntityReflectionUtils.getInstance().getEntityManager(serverLevel).f_157494_.m_156822_(living);
            EntityReflectionUtils.getInstance().getEntityManager(serverLevel).f_157491_.remove(EntityReflectionUtils.getInstance().getUUID(living));
            if (living instanceof Mob mob) serverLevel.f_143246_.remove(mob);
            EntityReflectionUtils.getInstance().getEntityManager(serverLevel).f_157492_.m_141986_(living);
            EntityReflectionUtils.getInstance().getEntityManager(serverLevel).f_157494_.f_156808_.remove(EntityReflectionUtils.getInstance().getUUID(living));
            EntityReflectionUtils.getInstance().getEntityManager(serverLevel).f_157494_.f_156807_.remove(EntityReflectionUtils.getInstance().getId(living));

            // The section key comes from the entity's current block position. These removals run
            // before forceSetPos moves it, so they hit the section it actually occupies.
            long sectionKey = SectionPos.m_175568_(living.m_20183_());
            EntitySection<Entity> entitysection = EntityReflectionUtils.getInstance().getEntityManager(serverLevel).f_157495_.m_156893_(sectionKey);
            entitysection.m_188355_(living);
            // The section held by the entity's own callback can differ from the one looked up by
            // position, so the entity is removed from that one too, including directly from its
            // f_156827_ multimap.
            if(living.f_146801_ instanceof PersistentEntitySectionManager.Callback) {
                PersistentEntitySectionManager.Callback callback = (PersistentEntitySectionManager.Callback)living.f_146801_;
                callback.f_157611_.m_188355_(living);
                callback.f_157611_.f_156827_.remove(living);
            }
            // Replaces the manager's callback, so later callback calls on this entity, including
            // m_142472_ further down, go to DeathEntityInLevelCallback.
            EntityReflectionUtils.getInstance().setLevelCallback(living, new DeathEntityInLevelCallback(
                    entitysection,
                    living,
                    serverLevel)
            );

            // Takes the entity out of every pending entry of the f_157500_ queue; the entries stay
            // queued, so the other entities of loading chunks still load.
            for (ChunkEntities<?> chunkentities : EntityReflectionUtils.getInstance().getEntityManager(serverLevel).f_157500_) {
                try {chunkentities.f_156787_.remove(living);} catch (Exception ignored){}
            }

            serverLevel.m_6188_().m_83420_(living);
            living.m_146850_(GameEvent.f_223707_);

            // Unlike the m_156893_ lookup above, this one may return null. remove() walks every
            // class bucket of the section before it is handed back through m_157509_ under the
            // same key.
            EntitySection<Entity> section = EntityReflectionUtils.getInstance().getEntityManager(serverLevel).f_157495_.m_156895_(SectionPos.m_175568_(living.m_20183_()));
            if (section != null) {
                remove(section, living);
                EntityReflectionUtils.getInstance().getEntityManager(serverLevel).m_157509_(SectionPos.m_175568_(living.m_20183_()), section);
            }

            // 0 is sent as the source id when there is no source.
            int id = 0;
            if (source != null) {id = source.f_19848_;}
            NetworkHandler.sendToAllPlayers(new ClientEntityRemovePacket(EntityReflectionUtils.getInstance().getId(living), id));
        }

        // Runs on both sides, after the server-side section lookups that depend on the old
        // position.
        forceSetPos(living, new Vec3(-999, -999, -999));
        // Strip the entity from the client's entity storage structures
        if(world instanceof ClientLevel clientLevel) {
            // Clears the f_93699_ collection reached from the Minecraft instance, emptying it
            // completely, not just the entry for this entity.
            Minecraft.m_91087_().f_91065_.m_93090_().f_93699_.clear();
            clientLevel.m_171642_(EntityReflectionUtils.getInstance().getId(living), Entity.RemovalReason.DISCARDED);
            clientLevel.f_171630_.m_156912_(living);

            clientLevel.f_171630_.f_156903_.remove(living.f_19848_);
            // f_156905_ is null-checked here, while the neighbouring maps are used directly.
            if(clientLevel.f_171630_.f_156905_ != null) {
                clientLevel.f_171630_.f_156905_.remove(living.f_19848_);
            }
            clientLevel.f_171630_.f_156904_.remove(living.f_19848_);

            // Each non-null part is also dropped from partEntities by its own id, because parts
            // have ids separate from the parent's.
            if(living.isMultipartEntity()){
                for (PartEntity<?> part : living.getParts())
                {
                    if(part != null){
                        clientLevel.partEntities.remove((EntityReflectionUtils.getInstance().getId(part)));
                    }
                }
            }
            EntityReflectionUtils.getInstance().getEntityStorage(clientLevel).f_157637_.m_156822_(living);
            EntityReflectionUtils.getInstance().getEntityStorage(clientLevel).f_157637_.f_156808_.remove(EntityReflectionUtils.getInstance().getUUID(living));
            EntityReflectionUtils.getInstance().getEntityStorage(clientLevel).f_157637_.f_156807_.remove(EntityReflectionUtils.getInstance().getId(living));
            // Same section cleanup as on the server, through the client entity storage instead of
            // the entity manager.
            EntitySection<Entity> section = EntityReflectionUtils.getInstance().getEntityStorage(clientLevel).f_157638_.m_156895_(SectionPos.m_175568_(living.m_20183_()));
            if (section != null) {
                remove(section, living);
                EntityReflectionUtils.getInstance().getEntityStorage(clientLevel).m_157648_(SectionPos.m_175568_(living.m_20183_()), section);
            }
        }

        // Common to both sides. The callback is notified with DISCARDED before the removal reason
        // is set, and the final m_142687_ call uses KILLED.
        living.f_20890_ = true;
        EntityReflectionUtils.getInstance().getLevelCallback(living).m_142472_(Entity.RemovalReason.DISCARDED);
        EntityReflectionUtils.getInstance().setRemovalReason(living, Entity.RemovalReason.DISCARDED);
        living.m_142036_();
        living.m_147244_(true);
        living.hasCustomOutlineRendering(null);
        living.m_146917_(999999);
        living.m_20301_(0);
        living.m_142467_(Entity.RemovalReason.DISCARDED);
        living.f_146809_ = false;
        living.onRemovedFromWorld();
        living.m_20124_(Pose.DYING);
        living.m_21220_().clear();
        living.m_146870_();
        living.invalidateCaps();
        living.m_142687_(Entity.RemovalReason.KILLED);

        // Mob-only hooks, called after the generic removal steps.
        if(living instanceof Mob mob) {
            mob.m_147272_();
            mob.m_19877_();
        }
        living.m_213651_(DynamicGameEventListener::m_223634_);

        // Reload the entity from corrupted data so it cannot come back
        CompoundTag tag  = living.serializeNBT();
        // NaN compares false against every number in Java. The id becomes the literal string
        // "null", and dropping Attributes discards the saved attribute data before the tag is
        // loaded back into the same object.
        tag.m_128350_("Health", Float.NaN);
        tag.m_128359_("id", "null");
        tag.m_128473_("Attributes");
        EntityReflectionUtils.load(living, tag);
    }

    /**
     * Server side only; players never drop loot through here. The table comes from m_5743_, and
     * the damage source falls back to m_269264_ so the required parameter is always present.
     * Because attackWithEntity calls this on every attack, repeated calls on the same entity roll
     * the loot table again.
     */
    @Override
    public void forceDropLoot(LivingEntity living, @Nullable DamageSource source) {
        if (!(EntityReflectionUtils.getInstance().getLevel(living) instanceof ServerLevel serverLevel)) return;
        if(living instanceof net.minecraft.world.entity.player.Player)return;
        ResourceLocation lootTableId = living.m_5743_();
        LootTable lootTable = serverLevel.m_7654_().m_278653_().m_278676_(lootTableId);
        LootParams.Builder builder = new LootParams.Builder(serverLevel)
                .m_287286_(LootContextParams.f_81455_, living)
                .m_287286_(LootContextParams.f_81460_, living.m_20182_())
                .m_287286_(LootContextParams.f_81457_, source != null ? source : serverLevel.m_269111_().m_269264_());

        // Killer parameters are added only when the source's m_7639_ is living, and the player
        // parameter only when that killer is a player. Otherwise conditions that need a killer
        // fail.
        if(source != null && source.m_7639_() instanceof LivingEntity killer) {
            builder.m_287286_(LootContextParams.f_81458_, killer);
            if(killer instanceof net.minecraft.world.entity.player.Player player)
                builder.m_287286_(LootContextParams.f_81456_, player);
        }

        LootParams params = builder.m_287235_(LootContextParamSets.f_81415_);
        List<ItemStack> drops = lootTable.m_287195_(params);
        for(ItemStack stack : drops)
            living.m_5552_(stack, 0.0F);

        // Each non-empty slot drops a copy, and the slot is then set to f_41583_. A later call
        // therefore finds the slot empty and cannot drop the same equipment twice.
        for(EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack equipment = living.m_6844_(slot);
            if(!equipment.m_41619_()) {
                living.m_19983_(equipment.m_41777_());
                living.m_8061_(slot, net.minecraft.world.item.ItemStack.f_41583_);
            }
        }

        // Experience is spawned only when m_6149_ is true, with the amount from m_213860_, at the
        // entity's position.
        if(living.m_6149_())
            net.minecraft.world.entity.ExperienceOrb.m_147082_(serverLevel, living.m_20182_(), living.m_213860_());
    }

    /**
     * Delegates to removeObject with the section's f_156827_ multimap.
     */
    @Override
    public boolean remove(EntitySection<Entity> section, Entity entity) {
        return removeObject(section.f_156827_, entity);
    }

    /**
     * ClassInstanceMultiMap keeps the entity in one list per class key it matches. Removing it
     * from a single list would leave it visible to lookups by other types, so every key the entity
     * is an instance of is visited. For example, with buckets for Entity and LivingEntity, a
     * living target is removed from both. The result is true if any list lost it; a null map gives
     * false.
     */
    @Override
    public boolean removeObject(ClassInstanceMultiMap<Entity> multiMap, Entity entity) {
        boolean removed = false;
        if (multiMap == null) return removed;

        for (Map.Entry<Class<?>, List<Entity>> entry : multiMap.f_13527_.entrySet())
            if (entry.getKey().isInstance(entity))
            {
                List<Entity> entityList = entry.getValue();
                removed |= entityList.remove(entity);
            }

        return removed;
    }

    /**
     * Writes position fields directly instead of going through the usual setter. The block
     * position, f_185934_ and the chunk position are only rebuilt when their floored coordinates
     * change, and the move callback only runs when the vector changed at all.
     */
    @Override
    public void forceSetPos(Entity entity, Vec3 position) {
        double x = position.f_82479_;
        double y = position.f_82480_;
        double z = position.f_82481_;
        if (entity.f_19825_.f_82479_ != x || entity.f_19825_.f_82480_ != y || entity.f_19825_.f_82481_ != z) {
            entity.f_19825_ = new Vec3(x, y, z);
            int i = Mth.m_14107_(x);
            int j = Mth.m_14107_(y);
            int k = Mth.m_14107_(z);
            if (i != entity.f_19826_.m_123341_() || j != entity.f_19826_.m_123342_() || k != entity.f_19826_.m_123343_()) {
                entity.f_19826_ = new BlockPos(i, j, k);
                entity.f_185934_ = null;
                // Both chunk coordinates are compared, and a new ChunkPos is built only when one
                // of them differs.
                if (SectionPos.m_123171_(i) != entity.f_185933_.f_45578_ || SectionPos.m_123171_(k) != entity.f_185933_.f_45579_) {
                    entity.f_185933_ = new ChunkPos(entity.f_19826_);
                }
            }
            EntityReflectionUtils.getInstance().executeLevelCallbackOnMove(entity);
        }

        // For -999 the chunk coordinate is floor(-999) >> 4 = -63, since the arithmetic shift
        // rounds -62.4375 down. This runs only for entities added to the world, with f_46443_
        // false and m_213877_ false.
        if (entity.isAddedToWorld() && !EntityReflectionUtils.getInstance().getLevel(entity).f_46443_ && !entity.m_213877_()) {
            EntityReflectionUtils.getInstance().getLevel(entity).m_6325_((int)Math.floor(x) >> 4, (int)Math.floor(z) >> 4);
        }
        // Runs on every call, even when the position is unchanged.
        entity.m_20011_(entity.m_142242_());
    }

    /**
     * Compares squared distances to avoid square roots: range 10 becomes 100, and an entity
     * exactly 10 away is included. A negative range squares to the same value, so -3 behaves like
     * 3. The caller itself is excluded and the result is sorted by distance from its position.
     */
    @Override
    public Entity[] fastFindAllEntities(Entity player, double range) {
        List<Entity> result = new ArrayList<>();
        Iterable<Entity> allEntities = getAllEntity(player);
        Vec3 playerPos = player.m_20182_();
        double rangeSquared = range * range;
        for (Entity entity : allEntities)
        {
            if (entity == player) continue;
            if (entity.m_20238_(playerPos) <= rangeSquared) result.add(entity);
        }
        result.sort(new DistanceSqrComparator(playerPos));
        return result.toArray(new Entity[0]);
    }

    /**
     * A level is at most one of ServerLevel or ClientLevel, so at most one branch adds entities;
     * any other Level type yields an empty list.
     */
    @Override
    public Iterable<Entity> getAllEntity(Entity entity) {
        List<Entity> allEntities = new ArrayList<>();

        Level level = EntityReflectionUtils.getInstance().getLevel(entity);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_142646_().m_142273_().forEach(allEntities::add);
        }

        level = EntityReflectionUtils.getInstance().getLevel(entity);
        if (!(level instanceof ClientLevel clientLevel)) return allEntities;
        clientLevel.m_142646_().m_142273_().forEach(allEntities::add);

        return allEntities;
    }

    /**
     * Records the player in DeathList and PropertyUtil, zeroes health, synced data and food, then
     * sets the screen on the Minecraft instance directly. Any exception stops the remaining steps
     * silently, so the death screen is set only if everything before it succeeded.
     */
    @Override
    public void killPlayer(Player entity) {
        try {
            DeathList.addDeathClass(entity);
            PropertyUtil.setDeathPlayer(true);
            entity.m_21153_(0.0F);
            entity.f_20919_ = 20;
            entity.onRemovedFromWorld();
            entity.f_19804_.m_135381_(LivingEntity.f_20961_, 0.0F);
            entity.m_36324_().m_38705_(0);
            entity.m_36324_().m_150378_(0.0F);

            Minecraft mc = Minecraft.m_91087_();
            mc.f_91079_ = false;
            mc.f_91080_ = new ForeverDeathScreen();
        } catch (Exception ignored) {}
    }

    /**
     * Affects only players that isDefence accepts. It undoes the flags killEntity sets, for
     * example resetting f_20890_ to false and restoring health to getMaxHealth, which is at least
     * 20.
     */
    @Override
    public void defence(Entity entity, boolean antiItem) {
        if (entity instanceof Player player && isDefence(player)) {
            player.m_21153_(getMaxHealth(player));
            player.f_20919_ = 0;
            player.f_20890_ = false;
            player.f_146795_ = null;
            player.f_19793_ = 0.6F;
            player.m_20242_(false);
            player.m_36324_().m_38705_(20);
            player.m_36324_().m_38717_(20.0F);
            if (player.m_146890_())player.m_146917_(0);
            player.f_19789_ = 0.0F;
            player.m_20095_();
            player.m_146912_();
            player.isAddedToWorld = true;
            // Each ability flag is set only if it is false, so m_6885_ runs only when a flag
            // actually changes, at most twice per call.
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_6885_();
            }
            if (!player.m_150110_().f_35938_) {
                player.m_150110_().f_35938_ = true;
                player.m_6885_();
            }
        }
    }

    /**
     * Null player gives false. Only the f_35974_ list of the inventory is scanned, empty stacks
     * are skipped and stacks are matched by item type, so other lists of the inventory are not
     * checked.
     */
    @Override
    public boolean hasItem(Player player, Item item) {
        if (player == null) return false;
        List<ItemStack> inventory = player.m_150109_().f_35974_;
        for (ItemStack itemStack : inventory)
        {
            if (itemStack.m_41619_()) continue;
            if (itemStack.m_150930_(item)) return true;
        }
        return false;
    }

    /**
     * Tries an equals match against each main-list stack first, then falls back to m_36063_; a
     * null player, item or inventory gives false.
     */
    @Override
    public boolean hasItem(Player player, ItemStack item) {
        if (player != null && item != null && player.f_36093_ != null) {
            for (ItemStack itemStack : player.f_36093_.f_35974_) {
                if (itemStack.equals(item)) return true;
            }
            return player.f_36093_.m_36063_(item);
        }
        return false;
    }

    @Override
    public boolean isForeverLoveSword(ItemStack stack) {
        // The instanceof check also accepts subclasses of ItemForeverLoveSword.
        return stack.m_41720_() instanceof ItemForeverLoveSword;
    }

    /**
     * Searches a cube of half-side range, not a sphere. With range 4, an entity at a box corner,
     * sqrt(48) ≈ 6.93 away, is returned here but not by fastFindAllEntities. The caller e is
     * excluded and the rest sorted by distance from its position.
     */
    @Override
    public Entity[] findAllEntities(Entity e, double range) {

        Vec3 vec3 = new Vec3(e.m_20185_(), e.m_20186_(), e.m_20189_());

        AABB boundingBox = new AABB(
                vec3.f_82479_ - range, vec3.f_82480_ - range, vec3.f_82481_ - range,
                vec3.f_82479_ + range, vec3.f_82480_ + range, vec3.f_82481_ + range
        );

        List<Entity> raw = e.f_19853_.m_45976_(Entity.class, boundingBox);
        List<Entity> result = new ArrayList<>(raw.size());
        for(Entity entity : raw) {
            if(entity == e) continue;
            result.add(entity);
        }

        result.sort(new DistanceSqrComparator(vec3));
        return result.toArray(new Entity[0]);
    }

    /**
     * Toggles between dimensions: inside the void realm the player goes to the overworld at (0,
     * 100, 0), anywhere else to the void realm at (0, 67, 0). Because the void realm lookup runs
     * first, a missing realm also blocks the return trip to the overworld.
     */
    @Override
    public void setDimension(Player player) {
        Level level = player.f_19853_;
        if(level.f_46443_)return;
        if(!(player instanceof ServerPlayer serverPlayer))return;
        MinecraftServer server = level.m_7654_();
        if(server == null)return;
        ServerLevel voidRealm = server.m_129880_(ModDimensions.FOREVER_LOVE_VOID_REALM_LEVEL_KEY);
        if(voidRealm == null)return;
        if (serverPlayer.m_9236_().m_46472_() == ModDimensions.FOREVER_LOVE_VOID_REALM_LEVEL_KEY) {
            ServerLevel overworld = server.m_129880_(Level.f_46428_);
            if (overworld == null) return;
            teleportTo(serverPlayer, overworld, new BlockPos(0, 100, 0));
            return;
        }
        teleportTo(serverPlayer, voidRealm, new BlockPos(0, 67, 0));
    }

    /**
     * ForeverTeleporter receives the target position for the change of dimension.
     */
    @Override
    public void teleportTo(ServerPlayer player, ServerLevel targetLevel, BlockPos pos) {
        player.changeDimension(targetLevel, new ForeverTeleporter(pos));
    }

    /**
     * Null gives 20. The f_22276_ attribute value is raised to at least 20, so 10 becomes 20 while
     * 40 stays 40.
     */
    @Override
    public float getMaxHealth(LivingEntity living) {
        if(living == null)return 20F;
        AttributeMap attributes = living.f_20943_;
        float health = (float) attributes.m_22181_(Attributes.f_22276_);
        if(health < 20F)
            health = 20F;
        return health;
    }

    /**
     * Registers the property function on the client ItemProperties registry for the item returned
     * by m_5456_.
     */
    public static void setPropertyOverride(Item itemProvider, ResourceLocation override, ItemPropertyFunction propertyGetter) {
        ItemProperties.register(itemProvider.m_5456_(), override, propertyGetter);
    }

    /**
     * Null and non-living entities are ignored, and players carrying the sword are left untouched.
     * An EnderDragon whose exact class is EnderDragon is set to zero health and the DYING phase,
     * then returned, so it plays its own death. Subclasses fall through to plain removal.
     */
    public static void killEntity(final Entity e) {
        if (e == null) return;
        if (e instanceof final LivingEntity living) {
            if (living instanceof final Player player) {
                if (player.getInventory().contains(new ItemStack(ModItems.itemForeverLoveSword))) {
                    return;
                }
            }
            // Particles are sent before the entity is moved or removed.
            getInstance().spawnParticles(living, ParticleTypes.POOF, 10, 0.02);
            if (living instanceof final EnderDragon dragon) {
                if (!(dragon.isDeadOrDying()) && dragon.getClass() == EnderDragon.class) {
                    dragon.setHealth(0);
                    dragon.getPhaseManager().setPhase(EnderDragonPhase.DYING);
                    return;
                }
            }
            if (!living.level().isClientSide()) {
                try {
                    // Looked up where LivingEntity declares it, so entities that inherit it drop
                    // loot too; invoke still runs a subclass's override. When no match exists, the
                    // exception is swallowed and no loot drops.
                    final Method method = LivingEntity.class.getDeclaredMethod("dropAllDeathLoot", ServerLevel.class, DamageSource.class);
                    method.setAccessible(true);
                    method.invoke(living, (ServerLevel) living.level(), living.level().damageSources().fellOutOfWorld());
                } catch (Exception ex) {
                }
            }
            living.setDiscardFriction(true);
            living.setTicksFrozen(999999);
            living.setAirSupply(0);
            // The entity is moved far out of the world before it is discarded.
            living.teleportTo(999999, 999999, 999999);
            living.wasInPowderSnow = false;
            living.remove(Entity.RemovalReason.DISCARDED);
            living.setPose(Pose.DYING);
            living.getActiveEffects().clear();
            living.discard();
            living.setRemoved(Entity.RemovalReason.DISCARDED);
        }
    }
}
