package com.dalravan.forever_love_sword.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class SwordProtectionTest {
    @Test
    void carryingTheRegisteredSwordRestoresItsHolderAndCancelsAttacks() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer holder = new ServerPlayer(level);
        ServerPlayer other = new ServerPlayer(level);
        level.addFreshEntity(holder);
        level.addFreshEntity(other);
        holder.getInventory().add(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()));
        for (ServerPlayer p : new ServerPlayer[]{holder, other}) {
            p.setHealth(5);
            p.getFoodData().setFoodLevel(3);
            p.getAbilities().mayfly = false;
        }

        level.tick();

        assertEquals(holder.getMaxHealth(), holder.getHealth());
        assertEquals(20, holder.getFoodData().getFoodLevel());
        assertTrue(holder.getAbilities().mayfly);
        assertEquals(5, other.getHealth());
        assertEquals(3, other.getFoodData().getFoodLevel());
        assertFalse(other.getAbilities().mayfly);

        assertFalse(holder.hurt(level.damageSources().generic(), 4));
        assertEquals(holder.getMaxHealth(), holder.getHealth());
        assertTrue(other.hurt(level.damageSources().generic(), 4));
        assertEquals(1, other.getHealth());
    }
}
