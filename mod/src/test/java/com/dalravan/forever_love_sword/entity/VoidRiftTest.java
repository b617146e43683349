/*
 * Uses the void breaker item at different heights and follows the VoidRiftEntity objects it opens
 * in the overworld. A player at y 60 gets one message and no rift, while forty players at y 59
 * each open exactly one rift despite two uses each, which shows a cooldown. Rifts that succeed
 * drop starshine crystals within 80 ticks, every rift is gone by tick 140, and the last player can
 * open one again by then.
 */
package com.dalravan.forever_love_sword.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class VoidRiftTest {
    @Test
    void voidBreakerOpensRiftsDeepAndOffCooldownAndSuccessfulRiftsDropCrystals() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer high = new ServerPlayer(level);
        high.setPos(0, 60, 0);
        level.addFreshEntity(high);
        use(level, high);
        assertTrue(rifts(level).isEmpty());
        // At y 60 no rift opens and the player gets one message, so rifts need a position below
        // 60.
        assertEquals(1, high.getMessages().size());

        ServerPlayer deep = null;
        for (int i = 0; i < 40; i++) {
            deep = new ServerPlayer(level);
            // Players 10 blocks apart at y 59; each one's second use falls within the cooldown, so
            // each adds one rift.
            deep.setPos(i * 10, 59, 0);
            level.addFreshEntity(deep);
            use(level, deep);
            use(level, deep);
        }
        List<VoidRiftEntity> rifts = rifts(level);
        assertEquals(40, rifts.size());
        long successes = rifts.stream().filter(VoidRiftEntity::isSuccess).count();
        // Success is chosen per rift; out of 40 the test expects some to succeed and some to fail.
        assertTrue(successes > 0 && successes < 40);

        for (int i = 0; i < 80; i++) level.tick();
        List<ItemEntity> drops = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
        // One drop per successful rift, none for failed ones, each with 1 or 2 crystals at a
        // successful rift's x.
        assertEquals(successes, drops.size());
        for (ItemEntity drop : drops) {
            assertEquals(ModItems.STARSHINE_PHANTASM_CRYSTAL.get(), drop.getItem().getItem());
            assertTrue(drop.getItem().getCount() == 1 || drop.getItem().getCount() == 2);
            assertTrue(rifts.stream().anyMatch(r -> r.isSuccess() && r.getX() == drop.getX()));
        }
        for (int i = 80; i < 140; i++) level.tick();
        // By tick 140 every rift, successful or not, has been removed.
        assertTrue(rifts.stream().allMatch(VoidRiftEntity::isRemoved));

        // Its cooldown over, the player opens a rift again.
        use(level, deep);
        assertEquals(1, rifts(level).size());
    }

    /**
     * Each use puts a new breaker stack in the main hand, so the blocked second use in the loop is
     * not down to a used-up stack.
     */
    private static void use(ServerLevel level, ServerPlayer player) {
        ItemStack breaker = new ItemStack(ModItems.VOID_BREAKER.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, breaker);
        breaker.getItem().m_7203_(level, player, InteractionHand.MAIN_HAND);
    }

    private static List<VoidRiftEntity> rifts(ServerLevel level) {
        return level.getAllEntities().stream().filter(e -> e instanceof VoidRiftEntity).map(e -> (VoidRiftEntity) e).toList();
    }
}
