/*
 * Checks the bow's pull and pulling item properties against how long the player has used the
 * stack. The stack goes into the main hand and both properties read 0. After m_7203_ and ten
 * player ticks, pull reads 0.4 and pulling reads 1, but only for that exact stack. Once use stops,
 * pulling returns to 0.
 */
package com.dalravan.forever_love_sword.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class BowPropertyTest {
    @Test
    void pullAndPullingFollowTheUseTime() throws Exception {
        Launcher.forge();
        Item bow = ModItems.FOREVER_LOVE_BOW.get();
        ItemPropertyFunction pull = ItemProperties.getProperty(bow, new ResourceLocation("forever_love_sword", "pull"));
        ItemPropertyFunction pulling = ItemProperties.getProperty(bow, new ResourceLocation("forever_love_sword", "pulling"));
        LocalPlayer player = Minecraft.getInstance().f_91074_;
        ItemStack stack = new ItemStack(bow);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // No entity is passed here, so pull must still give 0 without reading a user.
        assertEquals(0f, pull.call(stack, null, null, 0));
        assertEquals(0f, pulling.call(stack, null, player, 0));

        bow.m_7203_(player.level(), player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 10; i++) {
            player.tick();
        }
        // After ten ticks the expected value is 0.4; the delta absorbs float error in that ratio.
        assertEquals(0.4f, pull.call(stack, null, player, 0), 1e-6);
        assertEquals(1f, pulling.call(stack, null, player, 0));
        // A fresh stack of the same bow is not the stack in use, so pulling reads 0 for it even
        // while the player is drawing.
        assertEquals(0f, pulling.call(new ItemStack(bow), null, player, 0));
        player.stopUsingItem();
        assertEquals(0f, pulling.call(stack, null, player, 0));
    }
}
