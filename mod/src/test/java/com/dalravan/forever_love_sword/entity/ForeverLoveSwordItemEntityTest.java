/*
 * Follows a dropped Forever Love Sword from an ordinary ItemEntity to the mod's
 * ForeverLoveSwordItemEntity in a server level. Adding the plain drop is refused, and the level
 * ends up holding a sword entity that carries over the same stack, position, motion and pickup
 * delay. The test then shows that damage and long ticking leave it in place, that m_146870_
 * removes it only once a player stands at its spot, and that unloading with its chunk removes it
 * regardless.
 */
package com.dalravan.forever_love_sword.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class ForeverLoveSwordItemEntityTest {
    @Test
    void aDroppedSwordBecomesItsOwnEntityThatOnlyAPlayerCloseByCanTake() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ItemStack sword = new ItemStack(ModItems.FOREVER_LOVE_SWORD.get());
        ItemEntity dropped = new ItemEntity(level, 30, 70, 30, sword, 0.1, 0.2, 0.3);
        dropped.setPickUpDelay(40);

        // The plain drop is swapped rather than added: addFreshEntity returns false, it is marked
        // removed, and a ForeverLoveSwordItemEntity takes its place.
        assertFalse(level.addFreshEntity(dropped));
        assertTrue(dropped.isRemoved());
        Entity entity = level.getAllEntities().stream().filter(e -> e instanceof ForeverLoveSwordItemEntity).findFirst().orElseThrow();
        ForeverLoveSwordItemEntity swordEntity = (ForeverLoveSwordItemEntity) entity;
        // The same ItemStack instance is carried over, as assertSame demands.
        assertSame(sword, swordEntity.getItem());
        assertEquals(new Vec3(30, 70, 30), swordEntity.position());
        assertEquals(new Vec3(0.1, 0.2, 0.3), swordEntity.getDeltaMovement());
        // The pickup delay of 40 set on the plain drop shows up in f_31986_.
        assertEquals(40, swordEntity.f_31986_);

        assertFalse(swordEntity.m_6469_(level.damageSources().generic(), 100));
        // 7000 ticks pass the 6000-tick age at which ordinary item entities despawn.
        for (int i = 0; i < 7000; i++) {
            swordEntity.tick();
        }
        swordEntity.m_146870_();
        // With no player near, m_146870_ leaves the entity in place.
        assertFalse(swordEntity.isRemoved());

        ServerPlayer player = new ServerPlayer(level);
        player.setPos(swordEntity.getX(), swordEntity.getY(), swordEntity.getZ());
        level.addFreshEntity(player);
        swordEntity.m_146870_();
        // Once a player stands at the entity's position, the same call removes it.
        assertTrue(swordEntity.isRemoved());

        // With no player near, its chunk unloading still takes it out, and a tick does not undo that.
        ForeverLoveSwordItemEntity unloaded = new ForeverLoveSwordItemEntity(ModEntities.FOREVER_LOVE_SWORD.get(), level);
        unloaded.setPos(60, 70, 60);
        level.addFreshEntity(unloaded);
        unloaded.m_142467_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        unloaded.m_8119_();
        assertTrue(unloaded.isRemoved());
    }
}
