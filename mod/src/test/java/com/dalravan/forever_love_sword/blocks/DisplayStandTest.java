/*
 * Plays one display stand through on the server and then on the client. It places the stand from
 * an item stack, puts the held sword on it, reads the item back from saved data and takes it back.
 * It then ticks and renders the stand on the client. Later steps reuse the stand and sword from
 * earlier ones, so they must run in this order.
 */
package com.dalravan.forever_love_sword.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.entity.block.DisplayStandBlockEntity;
import com.dalravan.forever_love_sword.init.ModBlockEntities;
import com.dalravan.forever_love_sword.init.ModBlocks;
import com.dalravan.forever_love_sword.init.ModItems;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class DisplayStandTest {
    @Test
    @SuppressWarnings("unchecked")
    void placedStandTakesShowsSavesAndGivesBackTheHeldItem() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        BlockPos pos = new BlockPos(3, 80, 3);
        // One hit on the top face at the block's centre serves for placing the stand and for both
        // later clicks on it.
        BlockHitResult hit = new BlockHitResult(new Vec3(3.5, 80.5, 3.5), Direction.UP, pos, false);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DISPLAY_STAND.get(), 2));
        // Using the item places the stand and uses up one of the two items, leaving 1 in the hand.
        player.getMainHandItem().getItem().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
        assertSame(ModBlocks.DISPLAY_STAND.get(), level.getBlockState(pos).getBlock());
        assertEquals(1, player.getMainHandItem().getCount());

        ItemStack sword = new ItemStack(ModItems.FOREVER_LOVE_SWORD.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // Clicking with the sword in hand moves it onto the stand and leaves the hand empty.
        level.getBlockState(pos).getBlock().m_6227_(level.getBlockState(pos), level, pos, player, InteractionHand.MAIN_HAND, hit);
        DisplayStandBlockEntity stand = (DisplayStandBlockEntity) level.getBlockEntity(pos);
        assertSame(ModItems.FOREVER_LOVE_SWORD.get(), stand.getDisplayedItem().getItem());
        assertTrue(player.getMainHandItem().isEmpty());

        // A fresh block entity loaded from the tag the stand writes checks that the displayed item
        // survives saving and loading.
        DisplayStandBlockEntity loaded = new DisplayStandBlockEntity(pos, level.getBlockState(pos));
        loaded.m_142466_(stand.m_187482_());
        assertSame(ModItems.FOREVER_LOVE_SWORD.get(), loaded.getDisplayedItem().getItem());

        // A second click, now with an empty hand, returns the sword to the player and empties the
        // stand.
        level.getBlockState(pos).getBlock().m_6227_(level.getBlockState(pos), level, pos, player, InteractionHand.MAIN_HAND, hit);
        assertSame(ModItems.FOREVER_LOVE_SWORD.get(), player.getMainHandItem().getItem());
        assertTrue(stand.getDisplayedItem().isEmpty());

        // On the client the stand turns its item 2 degrees a tick, and its renderer draws it.
        Minecraft mc = Minecraft.getInstance();
        // The client's level is separate from the server level used above, so the stand is set
        // again there before ticking.
        mc.f_91073_.setBlock(pos, ModBlocks.DISPLAY_STAND.get().defaultBlockState(), 3);
        DisplayStandBlockEntity shown = (DisplayStandBlockEntity) mc.f_91073_.getBlockEntity(pos);
        shown.setDisplayedItem(sword);
        mc.f_91073_.tick();
        mc.f_91073_.tick();
        // Two ticks give 2 + 2 = 4.0 when read with a partial tick of 1.0.
        assertEquals(4.0F, shown.getRotation(1.0F));
        ((BlockEntityRenderer<DisplayStandBlockEntity>) mc.m_167982_().renderers.get(ModBlockEntities.DISPLAY_STAND.get()))
                .m_6922_(shown, 0.5F, new PoseStack(), null, 0, 0);
        // Only the last stack handed to the item renderer is checked, so this tests the draw just
        // made and not any earlier one.
        assertSame(ModItems.FOREVER_LOVE_SWORD.get(), mc.m_91291_().rendered.get(mc.m_91291_().rendered.size() - 1).stack().getItem());
    }
}
