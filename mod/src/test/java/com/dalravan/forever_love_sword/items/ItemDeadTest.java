/*
 * Checks that swinging the DEAD item kills the player who swings it. Health and food level must
 * drop to 0, the player must join the death list, and the client's f_91080_ screen field must hold
 * a ForeverDeathScreen. The test reads the server player and the client screen together, so both
 * sides must be up after Launcher.forge().
 */
package com.dalravan.forever_love_sword.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.gui.ForeverDeathScreen;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.list.DeathList;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class ItemDeadTest {
    @Test
    void swingingDeadKillsTheSwingerAndOpensTheDeathScreen() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DEAD.get()));

        // Only a swing is performed, with no attack or use, so every checked effect has to come
        // from the swing.
        player.swing(InteractionHand.MAIN_HAND);

        assertEquals(0, player.getHealth());
        assertEquals(0, player.getFoodData().getFoodLevel());
        assertTrue(DeathList.isDeath(player));
        assertInstanceOf(ForeverDeathScreen.class, Minecraft.getInstance().f_91080_);
    }
}
