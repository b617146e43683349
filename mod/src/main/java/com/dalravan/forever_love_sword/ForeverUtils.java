package com.dalravan.forever_love_sword;

import com.dalravan.forever_love_sword.init.ModItems;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Tracks entities by string UUID. Membership decides whom defence keeps restored each tick.
 */
public class ForeverUtils {
    /**
     * The set is static and in memory, so all worlds share it and it empties when the game process
     * ends. The client and the integrated server both read and write it.
     */
    private static final Set<String> marked = ConcurrentHashMap.newKeySet();

    /**
     * Null gives false, so callers may pass event entities unchecked.
     */
    public static boolean isMarked(Entity entity) {
        if (entity == null) {
            return false;
        }
        return marked.contains(entity.getStringUUID());
    }

    public static void remove(Entity entity) {
        marked.remove(entity.getStringUUID());
    }

    public static void add(Entity entity) {
        marked.add(entity.getStringUUID());
    }

    /**
     * This acts only for marked entities: on the client it clears an open DeathScreen, on the
     * server it restores the player.
     */
    public static void defence(Player entity) {
        if (isMarked(entity) && entity.level().isClientSide()) {
            final Minecraft mc = Minecraft.getInstance();
            if (mc.screen instanceof DeathScreen) {
                mc.screen = null;
            }
        }
        if (isMarked(entity) && !entity.level().isClientSide()) {
            LevelChunk chunk = entity.level().getChunk(entity.chunkPosition().x, entity.chunkPosition().z);
            entity.setHealth(20);
            entity.deathTime = 0;
            entity.fallDistance = 0;
            entity.hurtTime = 0;
            entity.hurtMarked = false;
            entity.canUpdate(true);
            // One sword is given only when the inventory check finds none, so repeated ticks do not
            // keep adding copies: in the main hand when it is empty, else into the inventory, so a
            // held item is kept.
            if (!entity.getInventory().contains(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()))) {
                if (entity.getMainHandItem().isEmpty()) {
                    entity.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()));
                } else {
                    entity.getInventory().add(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()));
                }
                entity.getInventory().setChanged();
            }
            // Below Y -70 the player is moved to x=0, z=0 at half the depth as height. For
            // example, Y -80 becomes Y 40.
            if (entity.getY() <= -70) {
                entity.moveTo(0, Math.abs(entity.getY()) / 2, 0);
            }
            entity.clearFire();
            entity.fallDistance = 0.0D;
            entity.noPhysics = false;
            entity.isInPowderSnow = false;
            entity.minorHorizontalCollision = false;
            entity.wasInPowderSnow = false;
            entity.setNoGravity(false);
            entity.getFoodData().setFoodLevel(20);
            entity.getFoodData().addExhaustion(20);
            entity.getAbilities().invulnerable = true;
            entity.getAbilities().mayfly = true;
            entity.getAbilities().instabuild = true;
            entity.removeAllEffects();
            entity.onUpdateAbilities();
            chunk.setLoaded(true);
        }
    }

}
