/*
 * Drives the TRANSFER item by holding use for a number of ticks. A short hold leaves the player
 * where they are. A 30-tick hold moves them from the overworld into the void realm at (0.5, 67,
 * 0.5), and a second one takes them back to the overworld at height 100. On the client, the last
 * message shows the charge.
 */
package com.dalravan.forever_love_sword.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModDimensions;
import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class TransferTest {
    /** Holds use for the given ticks, as the host does, then lets go. */
    private static void holdUse(LivingEntity user, Level level, int ticks) {
        // The cast means user must be a Player. The item is started once and then the given level
        // is ticked, so a player standing in the realm needs the realm passed in.
        user.getMainHandItem().getItem().m_7203_(level, (net.minecraft.world.entity.player.Player) user, InteractionHand.MAIN_HAND);
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
        user.releaseUsingItem();
    }

    @Test
    void holdingUseThirtyTicksShowsProgressAndMovesBetweenOverworldAndRealm() throws Exception {
        Launcher.forge();
        ServerLevel overworld = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(overworld);
        overworld.addFreshEntity(player);
        player.setPos(40, 90, 40);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TRANSFER.get()));

        // 20 ticks leave the player in the overworld while 30 move them, so the threshold lies
        // above 20 and at most 30.
        holdUse(player, overworld, 20);
        assertSame(overworld, player.level());

        holdUse(player, overworld, 30);
        ServerLevel realm = Launcher.server().getLevel(ModDimensions.FOREVER_LOVE_VOID_REALM_LEVEL_KEY);
        assertSame(realm, player.level());
        assertTrue(realm.getAllEntities().contains(player));
        assertEquals(0.5, player.getX());
        assertEquals(67, player.getY());
        assertEquals(0.5, player.getZ());

        // The realm, not the overworld, is ticked here because the player now lives there.
        holdUse(player, realm, 30);
        assertSame(overworld, player.level());
        assertEquals(100, player.getY());

        // The client shows the charge on the action bar every 5 ticks.
        LocalPlayer local = Minecraft.getInstance().f_91074_;
        local.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TRANSFER.get()));
        holdUse(local, local.level(), 30);
        // Only the newest message is checked; after 30 ticks it has to end in 100%.
        String last = local.getMessages().get(local.getMessages().size() - 1).getString();
        assertTrue(last.endsWith("100%"), last);
    }
}
