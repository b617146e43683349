/*
 * Checks the Herta spawn item and HertaEntity in the mod's void realm and in the overworld. The
 * first test uses the spawn item through a helper that aims a UseOnContext at a block's top face,
 * and shows three outcomes: nothing in the overworld, a changed spawner type in the realm, and one
 * Herta placed at a fixed spot when used on an ordinary realm block. The second places a Herta in
 * the realm and shows that moving, pushing, damaging, killing, discarding and adding an effect
 * leave its position, health, presence and effects unchanged, while it holds the sword.
 */
package com.dalravan.forever_love_sword.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dalravan.forever_love_sword.init.ModDimensions;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class HertaTest {
    private static List<HertaEntity> hertas(ServerLevel level) {
        return level.getAllEntities().stream().filter(e -> e instanceof HertaEntity).map(e -> (HertaEntity) e).toList();
    }

    /**
     * The hit lands at the centre of the top face of pos, facing UP, and reaches the item's
     * m_6225_ through the main hand.
     */
    private static void useOn(ServerPlayer player, BlockPos pos) {
        player.getMainHandItem().getItem().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false)));
    }

    @Test
    void spawnItemWorksOnlyInTheRealmOnSpawnersOrAtTheArenaCentre() throws Exception {
        Launcher.forge();
        ServerLevel overworld = Launcher.server().getLevel(Level.OVERWORLD);
        ServerLevel realm = Launcher.server().getLevel(ModDimensions.FOREVER_LOVE_VOID_REALM_LEVEL_KEY);
        ServerPlayer outside = new ServerPlayer(overworld);
        overworld.addFreshEntity(outside);
        outside.getInventory().add(new ItemStack(ModItems.HERTA_SPAWN.get(), 3));
        overworld.tick();
        useOn(outside, new BlockPos(0, 64, 0));
        assertTrue(hertas(overworld).isEmpty());
        // In the overworld the stack is untouched and all 3 remain.
        assertEquals(3, outside.getMainHandItem().getCount());

        ServerPlayer player = new ServerPlayer(realm);
        realm.addFreshEntity(player);
        player.getInventory().add(new ItemStack(ModItems.HERTA_SPAWN.get(), 3));
        realm.tick();
        BlockPos spawner = new BlockPos(30, 90, 30);
        realm.setBlock(spawner, Blocks.SPAWNER.defaultBlockState(), 3);
        useOn(player, spawner);
        // On a spawner the item sets the spawner's entity type to HERTA and spawns no entity.
        assertSame(ModEntities.HERTA.get(), ((SpawnerBlockEntity) realm.getBlockEntity(spawner)).getEntityType());
        assertTrue(hertas(realm).isEmpty());

        useOn(player, new BlockPos(5, 65, 5));
        assertEquals(1, hertas(realm).size());
        // Used on the block at (5, 65, 5), the Herta appears at (0, 70, 0), not at the clicked
        // block.
        assertEquals(new Vec3(0, 70, 0), hertas(realm).get(0).position());
        // The count falls from 3 to 1 across the spawner use and this one, one item per successful
        // use.
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void hertaStaysAtTheCentreRefusesEveryChangeAndHoldsTheSword() throws Exception {
        Launcher.forge();
        ServerLevel realm = Launcher.server().getLevel(ModDimensions.FOREVER_LOVE_VOID_REALM_LEVEL_KEY);
        // A registered attribute supplier for HERTA is checked before the entity is built.
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.HERTA.get()));
        HertaEntity herta = new HertaEntity(ModEntities.HERTA.get(), realm);
        realm.addFreshEntity(herta);
        herta.m_6034_(0.5, 70, 0.5);
        // home is taken after m_6034_(0.5, 70, 0.5); the later m_6034_ to (40, 90, 40) and the
        // m_20256_ push must both be undone within one level tick.
        Vec3 home = herta.position();
        float health = herta.getHealth();

        herta.m_6034_(40, 90, 40);
        herta.m_20256_(new Vec3(3, 3, 3));
        realm.tick();
        assertEquals(home, herta.position());
        assertFalse(herta.hurt(realm.damageSources().generic(), 1000));
        herta.m_6074_();
        herta.m_142687_(Entity.RemovalReason.KILLED);
        herta.m_7292_(new net.minecraft.world.effect.MobEffectInstance(new net.minecraft.world.effect.MobEffect(0), 100));
        // After damage, m_6074_, m_142687_ with KILLED and m_7292_ with a new effect, health,
        // presence and the effect list all stay as before.
        assertEquals(health, herta.getHealth());
        assertFalse(herta.isRemoved());
        assertTrue(herta.getActiveEffects().isEmpty());
        // m_21205_ must give the Forever Love Sword.
        assertSame(ModItems.FOREVER_LOVE_SWORD.get(), herta.m_21205_().getItem());
        assertTrue(herta.m_5446_().getString().length() > 0);
    }
}
