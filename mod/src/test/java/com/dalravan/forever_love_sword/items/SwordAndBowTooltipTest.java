/*
 * Checks the display names and owner lines of the sword and the bow. Holding the sword on a server
 * records its first holder's name in the stack's Owner tag. The tooltip shows that name where it
 * otherwise ends in a placeholder string. lastLine builds the tooltip through m_7373_ and picks a
 * line counted from the end.
 */
package com.dalravan.forever_love_sword.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class SwordAndBowTooltipTest {
    /**
     * fromEnd counts back from the end, with 1 for the last line; in a 5-line tooltip, fromEnd 2
     * reads index 3.
     */
    private static String lastLine(ItemStack stack, Level level, int fromEnd) {
        List<Component> tooltip = new ArrayList<>();
        stack.getItem().m_7373_(stack, level, tooltip, TooltipFlag.NORMAL);
        return tooltip.get(tooltip.size() - fromEnd).getString();
    }

    @Test
    void theServerTickWritesTheOwnerThatTheTooltipShows() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ItemStack sword = new ItemStack(ModItems.FOREVER_LOVE_SWORD.get());
        // m_7626_ must give the sword's fixed display name, and with no owner the last tooltip
        // line must end in the placeholder string.
        assertEquals("「永爱之刃」", sword.getItem().m_7626_(sword).getString());
        assertTrue(lastLine(sword, level, 1).endsWith("「虚无」"));

        Player client = Minecraft.m_91087_().f_91074_;
        // An inventory tick on the client player's level must not write Owner.
        sword.getItem().m_6883_(sword, client.level(), client, 0, true);
        assertTrue(sword.getTag() == null || !sword.getTag().contains("Owner"));

        ServerPlayer owner = new ServerPlayer(level);
        owner.setCustomName(Component.m_237113_("Alice"));
        ServerPlayer later = new ServerPlayer(level);
        later.setCustomName(Component.m_237113_("Bob"));
        // Two server players tick the same stack in turn. Owner must keep the first name, so a
        // later holder does not replace it.
        sword.getItem().m_6883_(sword, level, owner, 0, true);
        sword.getItem().m_6883_(sword, level, later, 0, true);
        assertEquals("Alice", sword.getTag().getString("Owner"));
        assertTrue(lastLine(sword, level, 1).endsWith("Alice"));
        assertFalse(lastLine(sword, level, 1).contains("「虚无」"));

        ItemStack bow = new ItemStack(ModItems.FOREVER_LOVE_BOW.get());
        assertEquals("「破晓心弦」", bow.getItem().m_7626_(bow).getString());
        // The bow shows its owner on the second-to-last line, and setting the Owner tag directly
        // is enough for the name to appear.
        assertTrue(lastLine(bow, level, 2).endsWith("「虚无」"));
        bow.getOrCreateTag().putString("Owner", "Alice");
        assertTrue(lastLine(bow, level, 2).endsWith("Alice"));
    }
}
