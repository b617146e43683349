package com.dalravan.forever_love_sword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.register.ForeverItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class SwordTest {
    @Test
    void carryingTheSwordKeepsItsHolderRestoredAndUnhurt() throws Exception {
        Launcher.forge();
        ServerLevel level = new ServerLevel(Level.OVERWORLD);
        Player holder = new Player(level);
        Player other = new Player(level);
        level.addFreshEntity(holder);
        level.addFreshEntity(other);
        holder.getInventory().add(new ItemStack(ForeverItems.forever_love_sword.get()));
        for (Player p : new Player[]{holder, other}) {
            p.setHealth(5);
            p.getFoodData().setFoodLevel(3);
            p.setSecondsOnFire(5);
            p.setPos(0, -80, 0);
        }
        Minecraft.getInstance().setScreen(new DeathScreen(Component.empty(), false));

        level.tick();

        assertEquals(20, holder.getHealth());
        assertEquals(20, holder.getFoodData().getFoodLevel());
        assertTrue(holder.getAbilities().mayfly && holder.getAbilities().invulnerable);
        assertFalse(holder.isOnFire());
        assertEquals(40, holder.getY());
        assertEquals(null, Minecraft.getInstance().screen);
        assertEquals(5, other.getHealth());
        assertEquals(3, other.getFoodData().getFoodLevel());
        assertTrue(other.isOnFire());

        assertTrue(other.hurt(DamageSource.f_19317_, 1));
        assertFalse(holder.hurt(DamageSource.f_19317_, 10));
        assertEquals(20, holder.getHealth());
    }
}
