// Stand-in for Minecraft's DamageSources: builds sources of the level's damage types.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Map<ResourceKey<DamageType>, Holder<DamageType>> holders = new HashMap<>();
    private final DamageSource generic = source(DamageTypes.GENERIC);
    private final DamageSource outOfWorld = source(DamageTypes.FELL_OUT_OF_WORLD);

    public Holder<DamageType> holder(ResourceKey<DamageType> key) {
        // Loads each type on first request and caches it; Minecraft takes the holders from the
        // level's damage type registry.
        return holders.computeIfAbsent(key, k -> new Holder.Reference<>(k, DamageTypes.load(k)));
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(holder(key));
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity entity) {
        return new DamageSource(holder(key), entity);
    }

    public DamageSource m_268998_(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return source(key, direct, causing);
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(holder(key), direct, causing);
    }

    public DamageSource generic() {
        return generic;
    }

    public DamageSource m_269264_() {
        return generic();
    }

    public DamageSource fellOutOfWorld() {
        return outOfWorld;
    }

    public DamageSource m_269341_() {
        return fellOutOfWorld();
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return mobAttack(mob);
    }

    public DamageSource playerAttack(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player);
    }
}
