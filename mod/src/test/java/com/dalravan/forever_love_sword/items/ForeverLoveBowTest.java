/*
 * Exercises the bow and its arrow on a launched server. Drawing and releasing the bow spawns an
 * arrow owned by the shooter. The arrow kills and lists a target in its path, then keeps flying.
 * Arrows that hit a sword holder or the shooter are removed without harm, and an arrow that
 * reaches a block is removed with a burst of particles. The fired arrow is the first
 * ForeverLoveArrowEntity found in the level.
 */
package com.dalravan.forever_love_sword.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.entity.ForeverLoveArrowEntity;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.list.DeathList;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class ForeverLoveBowTest {
    @Test
    void theBowFiresAnArrowThatKillsWhatItHitsButSparesHoldersAndItsShooter() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer shooter = new ServerPlayer(level);
        shooter.setPos(0.5, 150, 0.5);
        level.addFreshEntity(shooter);
        ItemStack bow = new ItemStack(ModItems.FOREVER_LOVE_BOW.get());
        shooter.setItemInHand(InteractionHand.MAIN_HAND, bow);

        bow.getItem().m_7203_(level, shooter, InteractionHand.MAIN_HAND);
        assertTrue(shooter.isUsingItem());
        // m_5551_ receives 72000 - 20 remaining use ticks. With a 72000-tick use duration, as
        // vanilla bows have, that is a 20-tick draw.
        bow.getItem().m_5551_(bow, level, shooter, 72000 - 20);
        ForeverLoveArrowEntity arrow = (ForeverLoveArrowEntity) level.getAllEntities().stream()
                .filter(e -> e instanceof ForeverLoveArrowEntity).findFirst().orElseThrow();
        assertSame(shooter, arrow.getOwner());
        assertTrue(arrow.getDeltaMovement().length() > 1);

        Mob target = new Mob(new EntityType<>("zombie"), level);
        // The target is placed half a tick's motion ahead and 0.5 lower, so one tick of movement
        // carries the arrow into it.
        Vec3 ahead = arrow.position().add(arrow.getDeltaMovement().scale(0.5));
        target.setPos(ahead.x, ahead.y - 0.5, ahead.z);
        level.addFreshEntity(target);
        arrow.tick();
        assertTrue(target.isRemoved());
        assertTrue(DeathList.isDeath(target));
        // A second tick must move the arrow more than one block (squared distance over 1) and
        // leave it alive, so the kill does not stop it.
        Vec3 at = arrow.position();
        arrow.tick();
        assertFalse(arrow.isRemoved());
        assertTrue(arrow.position().distanceToSqr(at) > 1);

        ServerPlayer holder = new ServerPlayer(level);
        level.addFreshEntity(holder);
        holder.getInventory().add(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()));
        // Both the player carrying the sword and the shooter itself are hit directly through
        // m_6532_. Each time, the arrow must be removed and the player must keep full health.
        for (ServerPlayer spared : new ServerPlayer[]{holder, shooter}) {
            ForeverLoveArrowEntity next = new ForeverLoveArrowEntity(shooter);
            level.addFreshEntity(next);
            next.m_6532_(new EntityHitResult(spared));
            assertTrue(next.isRemoved());
            assertFalse(spared.isRemoved());
            assertEquals(spared.getMaxHealth(), spared.getHealth());
        }

        ForeverLoveArrowEntity intoStone = new ForeverLoveArrowEntity(shooter);
        intoStone.setPos(20.5, 150, 0.5);
        intoStone.setDeltaMovement(0, -1, 0);
        level.addFreshEntity(intoStone);
        // The block is set just below the arrow, which moves straight down at speed 1, so the next
        // tick reaches it.
        level.setBlock(BlockPos.containing(intoStone.getX(), intoStone.getY() - 1, intoStone.getZ()), Blocks.f_50069_.defaultBlockState(), 3);
        // Particles already sent are counted first, so the check below needs at least 50 new ones
        // from this impact.
        int particles = level.getSentParticles().size();
        intoStone.tick();
        assertTrue(intoStone.isRemoved());
        assertTrue(level.getSentParticles().size() >= particles + 50);
    }
}
