/*
 * Covers two entities: ImmortalItemEntity, which the helmet creates in place of a plain drop, and
 * RainbowLightingEntity on the client level. The first test builds the custom entity through
 * hasCustomEntity and createEntity, checks that it outlasts 7000 ticks and explosion and fire
 * damage, and that it moves toward a player only when that player is close. The second ticks a
 * bolt beside a mob and shows it ends after a fixed span without harming the mob or setting it
 * alight, leaving two sounds behind.
 */
package com.dalravan.forever_love_sword.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class ImmortalItemAndRainbowLightningTest {
    @Test
    void droppedArmourNeverDespawnsIgnoresHarmAndFliesToANearPlayer() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ItemStack helmet = new ItemStack(ModItems.FOREVER_LOVE_HELMET.get());
        ItemEntity dropped = new ItemEntity(level, 0, 100, 0, helmet);
        assertTrue(helmet.getItem().hasCustomEntity(helmet));
        ImmortalItemEntity item = assertInstanceOf(ImmortalItemEntity.class, helmet.getItem().createEntity(level, dropped, helmet));
        // Gravity is turned off so the position and motion checks see only the entity's own pull
        // toward a player.
        item.setNoGravity(true);
        level.addFreshEntity(item);
        assertTrue(item.m_6128_());
        assertTrue(item.m_5825_());
        item.m_6469_(level.damageSources().source(DamageTypes.EXPLOSION), 100);
        item.m_6469_(level.damageSources().source(DamageTypes.IN_FIRE), 100);
        // 7000 ticks pass the 6000-tick age at which ordinary item entities despawn, and x stays
        // at 0 throughout.
        for (int i = 0; i < 7000; i++) level.tick();
        assertFalse(item.isRemoved());
        assertEquals(0, item.getX());

        ServerPlayer far = new ServerPlayer(level);
        // A player 8 blocks away along x leaves the zeroed motion at 0 after a tick, so 8 blocks
        // is outside the pull range.
        far.setPos(8, 100, 0);
        level.addFreshEntity(far);
        item.setDeltaMovement(0, 0, 0);
        level.tick();
        assertEquals(0, item.getDeltaMovement().length());
        ServerPlayer near = new ServerPlayer(level);
        // A player 6 blocks away along negative z is inside it: after one tick z motion is below
        // -4.5, pointing at that player.
        near.setPos(0, 100, -6);
        level.addFreshEntity(near);
        level.tick();
        assertTrue(item.getDeltaMovement().z < -4.5);
    }

    @Test
    void rainbowLightningOnlyFlashesAndSoundsThenEnds() throws Exception {
        Launcher.forge();
        ClientLevel client = Minecraft.getInstance().f_91073_;
        Mob mob = new Mob(new EntityType<>("zombie"), client);
        client.addFreshEntity(mob);
        RainbowLightingEntity bolt = ModEntities.RAINBOW_LIGHTING.get().create(client);
        client.addFreshEntity(bolt);
        float health = mob.getHealth();
        // The bolt survives 35 client ticks and is removed on the 36th.
        for (int i = 0; i < 35; i++) client.tick();
        assertFalse(bolt.isRemoved());
        client.tick();
        assertTrue(bolt.isRemoved());
        // The mob keeps its health and is not set on fire, so the bolt only shows and sounds.
        assertEquals(health, mob.getHealth());
        assertFalse(mob.isOnFire());
        // Exactly two recorded sounds have x 0, the bolt's position since it was never moved.
        assertEquals(2, client.playedSounds.stream().filter(s -> s.x() == 0).count());
    }
}
