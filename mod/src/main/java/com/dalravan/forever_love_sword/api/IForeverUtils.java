/*
 * Declares the contract for a utility object that acts on entities, players, items and levels. It
 * covers a per-entity defence flag with a setter and a query, particle and sound effects,
 * attacking, killing and loot dropping, and removal of an entity from an entity section or a
 * class-instance multimap. It also covers forced positioning, distance-based entity lookups,
 * player killing, inventory checks, dimension and teleport changes, and recognising the mod's
 * sword stack. Only signatures are given, so all behaviour comes from the implementing class.
 */
package com.dalravan.forever_love_sword.api;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ClassInstanceMultiMap;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.entity.EntitySection;
import net.minecraft.world.phys.Vec3;

public interface IForeverUtils {
    void defence(Entity pEntity,boolean antiItem);
    boolean isDefence(Entity pEntity);
    void spawnParticles(Entity pEntity,SimpleParticleType pParticle, int pCount, double pSpeed);
    void playModSound(String soundID,LivingEntity entity);
    float getMaxHealth(LivingEntity entity);
    void attackEntity(Entity pEntity, LivingEntity pLivingEntity);
    void killEntity(Entity pEntity,LivingEntity source);
    void killEntity(Entity pEntity, LivingEntity source, boolean rainbowLight);
    /**
     * The damage source is marked nullable, so every implementation has to accept a call with no
     * source.
     */
    void forceDropLoot(LivingEntity pLivingEntity,@Nullable DamageSource pDamagesource);
    boolean remove(EntitySection<Entity> pEntitySection, Entity pEntity);
    boolean removeObject(ClassInstanceMultiMap<Entity> map, Entity pEntity);

    void forceSetPos(Entity pEntity, Vec3 pos);

    Entity[] fastFindAllEntities(Entity pEntity,double pDistance);

    Iterable<Entity> getAllEntity(Entity pEntity);

    void killPlayer(Player player);

    boolean hasItem(Player player, Item item);
    boolean hasItem(Player player, ItemStack target);
    Entity[] findAllEntities(Entity entity,double distance);

    void setDimension(Player player);

    void teleportTo(ServerPlayer pPlayer,ServerLevel pLevel,BlockPos pPos);

    boolean isForeverLoveSword(ItemStack item);
}
