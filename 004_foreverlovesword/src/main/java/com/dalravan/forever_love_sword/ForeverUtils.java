package com.dalravan.forever_love_sword;

import com.dalravan.forever_love_sword.register.ForeverItems;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.chunk.LevelChunk;

public class ForeverUtils {
    /**
     * UUID strings of marked entities. The set is static and nothing here removes entries, so a
     * mark lasts as long as the game process.
     */
    private static final Set<String> name = new HashSet<>();

    /**
     * Null gives false, so event handlers can pass entities without checking them first.
     */
    public static boolean isName(Entity entity) {
        if (entity == null) {
            return false;
        }
        return name.contains(entity.getStringUUID());
    }

    public static void add(Entity entity) {
        name.add(entity.getStringUUID());
    }
    /**
     * Does nothing for unmarked players. Callers run it every tick, so the resets below are
     * reapplied constantly rather than once.
     */
    public static void def(Player entity) {
        if (isName(entity)) {
            LevelChunk chunk = entity.level().getChunk(entity.chunkPosition().x, entity.chunkPosition().z);
            entity.setHealth(20);
            entity.deathTime=0;
            entity.fallDistance=0;
            entity.hurtTime=0;
            entity.hurtMarked=false;
            entity.canUpdate(true);
            // The sword is restored only when no stack of it is anywhere in the inventory. Then
            // one copy replaces the main hand and a second is added.
            if (!entity.getInventory().contains(new ItemStack((ItemLike) ForeverItems.forever_love_sword.get()))) {
                entity.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack((ItemLike) ForeverItems.forever_love_sword.get()));
                entity.getInventory().add(new ItemStack((ItemLike) ForeverItems.forever_love_sword.get()));
                entity.getInventory().setChanged();
            }
            // Below Y -70 the player is moved to x=0, z=0 at half the depth as height. For
            // example, Y -80 becomes Y 40.
            if (entity.getY() <= -70) {
                entity.moveTo(0, Math.abs(entity.getY()) / 2, 0);
            }
            entity.clearFire();
            entity.fallDistance = 0;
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
            final Minecraft mc = Minecraft.getInstance();
            if (mc.screen instanceof DeathScreen) {
                mc.screen = null;
            }
            chunk.setLoaded(true);
        }

    }
}
