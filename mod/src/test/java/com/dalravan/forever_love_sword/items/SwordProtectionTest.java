/*
 * Checks, against a live server level, how the mod's sword and armour guard whoever has them: one
 * level tick restores health, food and flight for a sword carrier or a full armour wearer, and
 * their hurt calls fail, while a second player without the item is left alone as a control. The
 * third test runs the two ForeverUtils classes on server players and then on the client player.
 * The fourth posts Forge attack and hurt events straight to the bus. Each test calls
 * Launcher.forge() before it reaches Launcher.server() or ModItems, and the private wear helper
 * fills all four armour slots.
 */
package com.dalravan.forever_love_sword.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.ForeverUtils;
import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.loading.Launcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SwordProtectionTest {
    @Test
    void carryingTheRegisteredSwordRestoresItsHolderAndCancelsAttacks() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer holder = new ServerPlayer(level);
        ServerPlayer other = new ServerPlayer(level);
        level.addFreshEntity(holder);
        level.addFreshEntity(other);
        // Only the holder gets the sword; other is set up the same way, so every later assertion
        // on it shows the effect is tied to carrying the item.
        holder.getInventory().add(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()));
        // Both players start at health 5, food 3 and without mayfly, so the tick has something to
        // restore.
        for (ServerPlayer p : new ServerPlayer[]{holder, other}) {
            p.setHealth(5);
            p.getFoodData().setFoodLevel(3);
            p.getAbilities().mayfly = false;
        }

        // A single tick is expected to bring the holder to max health, food 20 and mayfly true,
        // while other keeps 5, 3 and false.
        level.tick();

        assertEquals(holder.getMaxHealth(), holder.getHealth());
        assertEquals(20, holder.getFoodData().getFoodLevel());
        assertTrue(holder.getAbilities().mayfly);
        assertEquals(5, other.getHealth());
        assertEquals(3, other.getFoodData().getFoodLevel());
        assertFalse(other.getAbilities().mayfly);

        // For the holder hurt returns false and health stays at max; for other it returns true,
        // and 5 − 4 leaves health 1.
        assertFalse(holder.hurt(level.damageSources().generic(), 4));
        assertEquals(holder.getMaxHealth(), holder.getHealth());
        assertTrue(other.hurt(level.damageSources().generic(), 4));
        assertEquals(1, other.getHealth());
    }

    @Test
    void theWornArmourSetProtectsMasksAndResonatesInItsTooltip() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer wearer = new ServerPlayer(level);
        ServerPlayer partial = new ServerPlayer(level);
        level.addFreshEntity(wearer);
        level.addFreshEntity(partial);
        wear(wearer);
        wear(partial);
        // Clearing only the boots turns partial into a control: with three pieces its health stays
        // 5 and its hurt call succeeds, so the protection needs the whole set.
        partial.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        wearer.setHealth(5);
        partial.setHealth(5);

        level.tick();

        assertEquals(wearer.getMaxHealth(), wearer.getHealth());
        assertTrue(wearer.getAbilities().mayfly);
        assertEquals(5, partial.getHealth());
        assertFalse(wearer.hurt(level.damageSources().generic(), 4));
        assertTrue(partial.hurt(level.damageSources().generic(), 4));

        ItemStack helmet = wearer.getItemBySlot(EquipmentSlot.HEAD);
        // Five points of durability damage must leave the damage value at 0.
        helmet.hurtAndBreak(5, wearer, p -> {});
        assertEquals(0, helmet.getDamageValue());
        // The EnderMan gets a freshly built EntityType rather than a registered one; only the
        // helmet's own answer is under test.
        assertTrue(helmet.getItem().isEnderMask(helmet, wearer, new EnderMan(new EntityType<>("enderman"), level)));
        assertTrue(helmet.getItem().makesPiglinsNeutral(helmet, wearer));

        Player viewer = Minecraft.m_91087_().f_91074_;
        List<Component> plain = new ArrayList<>();
        helmet.getItem().m_7373_(helmet, level, plain, TooltipFlag.NORMAL);
        wear(viewer);
        List<Component> resonating = new ArrayList<>();
        helmet.getItem().m_7373_(helmet, level, resonating, TooltipFlag.NORMAL);
        assertEquals(plain.size() + 3, resonating.size());
        assertFalse(plain.get(1).getString().equals(resonating.get(1).getString()));
    }

    @Test
    void theOtherEntriesGiveOneSwordKeepTheHeldItemAndClearTheDeathScreenOnlyOnTheClient() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        Minecraft mc = Minecraft.getInstance();
        ServerPlayer first = new ServerPlayer(level);
        ServerPlayer second = new ServerPlayer(level);
        // Both server players hold TIME_CLOCK in the main hand, so the assertions can check that
        // the sword goes into the inventory without replacing the held item.
        for (ServerPlayer p : new ServerPlayer[]{first, second}) {
            level.addFreshEntity(p);
            p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TIME_CLOCK.get()));
        }
        // Both screen fields get the same DeathScreen, so each can be checked on its own
        // afterwards.
        mc.f_91080_ = mc.screen = new DeathScreen(Component.literal("dead"), false);

        // first only goes through defence from the utils package, while second goes through add
        // and then defence of the imported ForeverUtils. Both must end with exactly one sword, so
        // the calls must not stack copies.
        com.dalravan.forever_love_sword.utils.ForeverUtils.defence(first);
        ForeverUtils.add(second);
        ForeverUtils.defence(second);

        for (ServerPlayer p : new ServerPlayer[]{first, second}) {
            assertEquals(ModItems.TIME_CLOCK.get(), p.getMainHandItem().getItem());
            int swords = 0;
            for (ItemStack stack : p.getInventory()) {
                if (stack.getItem() == ModItems.FOREVER_LOVE_SWORD.get()) swords++;
            }
            assertEquals(1, swords);
        }
        // Acting on server players leaves the client's death screen in both fields.
        assertTrue(mc.f_91080_ instanceof DeathScreen && mc.screen instanceof DeathScreen);

        // The same three calls made with the client player f_91074_ must clear both fields to
        // null.
        com.dalravan.forever_love_sword.utils.ForeverUtils.defence(mc.f_91074_);
        ForeverUtils.add(mc.f_91074_);
        ForeverUtils.defence(mc.f_91074_);
        assertEquals(null, mc.f_91080_);
        assertEquals(null, mc.screen);
    }

    @Test
    void theOtherSwordCancelsTheHurtsAndAttacksOfItsHolderAlone() throws Exception {
        Launcher.forge();
        // An instance of the sword from the item package is built and thrown away before any event
        // is posted.
        new com.dalravan.forever_love_sword.item.ItemForeverLoveSword();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer holder = new ServerPlayer(level);
        ServerPlayer other = new ServerPlayer(level);
        // Neither player is added to the level; only holder goes through ForeverUtils.add.
        ForeverUtils.add(holder);

        // Visiting holder and other twice checks that the result depends only on the player and
        // not on earlier posts. post returns true, meaning cancelled, exactly when p is holder.
        for (ServerPlayer p : new ServerPlayer[]{holder, other, holder, other}) {
            boolean marked = p == holder;
            assertEquals(marked, MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(p, level.damageSources().generic(), 4)));
            assertEquals(marked, MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(p, level.damageSources().generic(), 4)));
        }
    }

    /**
     * Puts a fresh stack in each of the four armour slots; it takes a Player so it can dress the
     * client player too.
     */
    private static void wear(Player player) {
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.FOREVER_LOVE_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.FOREVER_LOVE_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.FOREVER_LOVE_LEGGINGS.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.FOREVER_LOVE_BOOTS.get()));
    }
}
