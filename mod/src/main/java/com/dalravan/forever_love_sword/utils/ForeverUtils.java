package com.dalravan.forever_love_sword.utils;

import com.dalravan.forever_love_sword.init.ModItems;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ForeverUtils {
    /**
     * Keys recorded by defence. Nothing removes them, so a recorded entity stays protected for the
     * rest of the process. The client and the integrated server both read and write it.
     */
    private static final Set<String> marked = ConcurrentHashMap.newKeySet();

    private static void mark(Entity entity) {
        if (entity == null) return;
        marked.add(entity.m_20149_());
    }

    public static boolean isMarked(Entity entity) {
        if (entity == null) return false;
        return marked.contains(entity.m_20149_());
    }

    /**
     * This tries every removal path in turn: each RemovalReason, infinite damage, zero health and
     * a move to -9999 on every axis.
     */
    public static void killEntity(Entity entity) {
        entity.m_146870_();
        entity.f_19864_ = true;
        entity.onRemovedFromWorld();
        entity.m_6469_(DamageSource.f_19317_, Float.POSITIVE_INFINITY);
        entity.m_6842_(true);
        entity.m_6034_(-9999.0, -9999.0, -9999.0);
        entity.m_142687_(Entity.RemovalReason.KILLED);
        entity.m_142687_(Entity.RemovalReason.DISCARDED);
        entity.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        entity.m_142467_(Entity.RemovalReason.KILLED);
        entity.m_142467_(Entity.RemovalReason.DISCARDED);
        entity.m_142467_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        if (entity instanceof LivingEntity living) {
            living.m_21153_(0.0f);
            living.f_20919_ = 20;
            living.m_147244_(true);
        }
    }

    /**
     * Each call records the player, sets health to 20 and resets both counters to 0.
     */
    public static void defence(Player player) {
        if (!isMarked(player)) mark(player);
        player.m_21153_(20.0f);
        player.f_20919_ = 0;
        player.f_20916_ = 0;
        player.f_19864_ = false;
        player.onAddedToWorld();
        // A sword is given only when this inventory check fails: in the main hand when it is empty,
        // else into the inventory, so a held item is kept.
        if (!player.m_150109_().m_36063_(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()))) {
            if (player.m_21205_().m_41619_()) {
                player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()));
            } else {
                player.m_150109_().m_36054_(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()));
            }
        }
        // An open DeathScreen is cleared every time this runs on the client, on the client's
        // thread; a server has no screen.
        if (player.m_9236_().f_46443_) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91080_ instanceof DeathScreen) {
                mc.f_91080_ = null;
            }
        }
    }
}
