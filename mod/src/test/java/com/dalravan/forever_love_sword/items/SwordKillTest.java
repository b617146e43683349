/*
 * Checks the forever love sword's killing paths on a launched server. These are a sneaking release
 * that clears non-players, the release of a directly built ItemForeverLoveSword, and left-click
 * kills through onLeftClickEntity with their side effects. A last test checks the entity-manager
 * state a kill leaves behind. Kills are confirmed by removal, DeathList membership, id lookup and
 * the level's entity list. mob places zombies at (x, 64, 0), so each mob is told apart by its x.
 */
package com.dalravan.forever_love_sword.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.entity.RainbowLightingEntity;
import com.dalravan.forever_love_sword.init.ModBlocks;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.list.DeathList;
import com.dalravan.forever_love_sword.network.ClientEntitiesRemovePacket;
import com.dalravan.forever_love_sword.network.util.NetworkHandler;
import com.dalravan.forever_love_sword.util.EntityReflectionUtils;
import com.dalravan.forever_love_sword.vanilla.DeathEntityInLevelCallback;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.ChunkEntities;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class SwordKillTest {
    private static Mob mob(ServerLevel level, double x) {
        Mob mob = new Mob(new EntityType<>("zombie"), level);
        mob.setPos(x, 64, 0);
        level.addFreshEntity(mob);
        return mob;
    }

    @Test
    void sneakReleaseKillsEveryNonPlayerWithin300Blocks() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer user = new ServerPlayer(level);
        ServerPlayer other = new ServerPlayer(level);
        level.addFreshEntity(user);
        level.addFreshEntity(other);
        Mob near = mob(level, 200);
        Mob far = mob(level, 400);
        ItemStack sword = new ItemStack(ModItems.FOREVER_LOVE_SWORD.get());

        // Without sneaking, the m_5551_ release must leave the mob alive.
        sword.getItem().m_5551_(sword, level, user, 0);
        assertTrue(near.isAlive());

        // With shift held, the same release must kill and list the mob at x=200 but spare the one
        // at x=400 and the other player.
        user.setShiftKeyDown(true);
        sword.getItem().m_5551_(sword, level, user, 0);
        assertTrue(near.isRemoved());
        assertTrue(DeathList.isDeath(near));
        assertFalse(far.isRemoved());
        assertFalse(other.isRemoved());
        // The last delivery on the channel must carry a ClientEntitiesRemovePacket.
        var deliveries = NetworkHandler.CHANNEL.getDeliveries();
        assertTrue(deliveries.get(deliveries.size() - 1).received() instanceof ClientEntitiesRemovePacket);
    }

    @Test
    void theOtherSwordsReleaseSweepsNonPlayersAndKeepsTheChunksBlockEntities() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer user = new ServerPlayer(level);
        level.addFreshEntity(user);
        Mob near = mob(level, 20);
        BlockPos pos = new BlockPos(2, 64, 2);
        level.setBlock(pos, ModBlocks.DISPLAY_STAND.get().defaultBlockState(), 3);

        // The sword item is built here instead of taken from ModItems, while the stack holds the
        // registered sword. The release must clear the mob at x=20, keep the user and leave the
        // DISPLAY_STAND's block entity at (2, 64, 2).
        new com.dalravan.forever_love_sword.item.ItemForeverLoveSword().releaseUsing(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()), level, user, 0);
        assertTrue(near.isRemoved());
        assertFalse(user.isRemoved());
        assertTrue(level.getBlockEntity(pos) != null);
    }

    @Test
    void leftClickKillsThroughKillEntityButSparesASwordHolder() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer attacker = new ServerPlayer(level);
        ServerPlayer holder = new ServerPlayer(level);
        level.addFreshEntity(attacker);
        level.addFreshEntity(holder);
        ItemStack sword = new ItemStack(ModItems.FOREVER_LOVE_SWORD.get());
        holder.getInventory().add(sword.copy());
        Mob target = mob(level, 3);
        // The TIME_CLOCK on the target's head is expected back as an item entity after the kill.
        target.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.TIME_CLOCK.get()));

        // One left click must remove and list the target and make it unfindable through m_6815_
        // and the entity list. It must also spawn three RainbowLightingEntity and one explosion.
        sword.getItem().onLeftClickEntity(sword, attacker, target);
        assertTrue(target.isRemoved());
        assertTrue(DeathList.isDeath(target));
        assertNull(level.m_6815_(target.getId()));
        assertFalse(level.getAllEntities().contains(target));
        assertEquals(3, level.getAllEntities().stream().filter(e -> e instanceof RainbowLightingEntity).count());
        assertEquals(1, level.getExplosions().size());
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().getItem() == ModItems.TIME_CLOCK.get()));

        Mob parent = mob(level, 50);
        // Hitting only the part must remove the parent mob as well.
        PartEntity<Mob> part = new PartEntity<>(parent);
        sword.getItem().onLeftClickEntity(sword, attacker, part);
        assertTrue(parent.isRemoved());
        assertTrue(part.isRemoved());

        // A player carrying a copy of the sword is spared: not removed and still at full health.
        sword.getItem().onLeftClickEntity(sword, attacker, holder);
        assertFalse(holder.isRemoved());
        assertEquals(holder.getMaxHealth(), holder.getHealth());
    }

    @Test
    void killLeavesOtherChunksPendingEntitiesAndRemovalCallbackUntracksItsEntity() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer attacker = new ServerPlayer(level);
        level.addFreshEntity(attacker);
        // The manager is fetched through EntityReflectionUtils so that its fields can be read and
        // changed directly.
        PersistentEntitySectionManager<Entity> manager = EntityReflectionUtils.getInstance().getEntityManager(level);
        // A pending chunk at (40, 40) holding one zombie is queued in f_157500_ before the kill.
        ChunkEntities<Entity> pending = new ChunkEntities<>(new ChunkPos(40, 40), List.of(new Mob(new EntityType<>("zombie"), level)));
        manager.f_157500_.add(pending);

        ItemStack sword = new ItemStack(ModItems.FOREVER_LOVE_SWORD.get());
        sword.getItem().onLeftClickEntity(sword, attacker, mob(level, 7));
        // The kill near x=7 must leave that queued chunk in place with its single entity.
        assertTrue(manager.f_157500_.contains(pending));
        assertEquals(1, pending.f_156787_.size());

        Mob removed = mob(level, 9);
        // Builds the callback for removed on the section found from its position and reports a
        // DISCARDED removal. Afterwards the entity must not be found by id, and its UUID must be
        // gone from f_157491_.
        new DeathEntityInLevelCallback(manager.f_157495_.m_156893_(SectionPos.m_175568_(removed.m_20183_())), removed, level)
                .m_142472_(Entity.RemovalReason.DISCARDED);
        assertNull(level.m_6815_(removed.getId()));
        assertFalse(manager.f_157491_.contains(removed.getUUID()));
    }
}
