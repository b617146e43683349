/*
 * Runs the single and ten-pull gacha items in a server level and follows the GachaEntity objects
 * they spawn through their timed stages until each one is replaced by an ItemEntity. A stone floor
 * under the player gives the entities somewhere to land, and ticks are counted so the checks fall
 * inside the display stage and then after the end. A second entity placed over open space checks
 * that its item still drops on timeout when it never lands.
 */
package com.dalravan.forever_love_sword.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class GachaTest {
    @Test
    void gachaAndTenGachaSpawnOwnedEntitiesThatRiseShowPickAndDropOneItemEach() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        // A 5 by 5 stone floor at y 63, directly under the player's feet at y 64.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++)
            level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 0.5);
        level.addFreshEntity(player);
        // Two single pulls, so a count of 1 after one use shows one item is consumed per use.
        ItemStack one = new ItemStack(ModItems.GACHA.get(), 2);
        ItemStack ten = new ItemStack(ModItems.GACHA10.get(), 1);

        player.setItemInHand(InteractionHand.MAIN_HAND, one);
        one.getItem().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, one.getCount());
        assertEquals(1, gachas(level).size());
        player.setItemInHand(InteractionHand.MAIN_HAND, ten);
        ten.getItem().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertTrue(ten.isEmpty());
        List<GachaEntity> all = gachas(level);
        // One plus ten gives 11 live gacha entities.
        assertEquals(11, all.size());
        for (GachaEntity g : all) {
            CompoundTag tag = g.m_20240_(new CompoundTag());
            // Each entity saves its owner's UUID under Owner in the tag m_20240_ fills.
            assertEquals(player.getUUID(), tag.getUUID("Owner"));
        }

        // After 41 ticks each entity has risen above y 66, is in STAGE_DISPLAYING, and shows a
        // list that includes its selected item.
        for (int i = 0; i < 41; i++) level.tick();
        for (GachaEntity g : all) {
            assertEquals(GachaEntity.STAGE_DISPLAYING, g.getAnimationStage());
            assertTrue(g.getY() > 66);
            assertFalse(g.getDisplayItems().isEmpty());
            assertTrue(g.getDisplayItems().stream().anyMatch(s -> s.getItem() == g.getSelectedItem().getItem()));
        }
        // 41 + 160 = 201 ticks in all, past the end of every entity's run, so none is left live.
        for (int i = 0; i < 160; i++) level.tick();
        assertTrue(gachas(level).isEmpty());
        List<ItemEntity> drops = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
        // Exactly one drop per entity: 11 ItemEntity objects, each matching some entity's selected
        // item.
        assertEquals(11, drops.size());
        for (GachaEntity g : all) {
            assertTrue(g.isRemoved());
            assertTrue(drops.stream().anyMatch(d -> d.getItem().getItem() == g.getSelectedItem().getItem()));
        }
        // Every drop lies below y 65, down by the stone floor rather than at display height.
        assertTrue(drops.stream().allMatch(d -> d.getY() < 65));

        // One with nothing below to land on still drops its item when its time runs out.
        GachaEntity falling = new GachaEntity(level, 100.5, 64, 100.5);
        // At x 100.5 there is no floor, and 201 ticks match the span that ended the others.
        level.addFreshEntity(falling);
        for (int i = 0; i < 201; i++) level.tick();
        assertTrue(falling.isRemoved());
        // x > 50 tells this drop apart from the 11 near the origin.
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity d && d.getX() > 50
                && d.getItem().getItem() == falling.getSelectedItem().getItem()));
    }

    /**
     * Only entities not yet removed count, so the list shrinks as entities finish.
     */
    private static List<GachaEntity> gachas(ServerLevel level) {
        return level.getAllEntities().stream().filter(e -> e instanceof GachaEntity && !e.isRemoved()).map(e -> (GachaEntity) e).toList();
    }
}
