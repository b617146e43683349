/*
 * Checks two swords' melee hits on a launched server. The fake sword hits a player and a mob, and
 * the cute diamond sword hits a second mob. Outcomes are read from each victim's combat tracker,
 * whose first entry is the hit under test because each victim is attacked once.
 */
package com.dalravan.forever_love_sword.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModDamageTypes;
import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class FakeAndCuteSwordTest {
    @Test
    void fakeSwordKillsPlayersByForeverLoveAndHitsOthersForMaxValueCuteSwordAddsItsDamage() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        ServerPlayer attacker = new ServerPlayer(level);
        ServerPlayer victim = new ServerPlayer(level);
        Mob mob = new Mob(new EntityType<>("zombie"), level);
        Mob other = new Mob(new EntityType<>("zombie"), level);
        level.addFreshEntity(attacker);
        level.addFreshEntity(victim);
        level.addFreshEntity(mob);
        level.addFreshEntity(other);
        attacker.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FOREVER_LOVE_FAKE_SWORD.get()));

        attacker.attack(victim);
        attacker.attack(mob);

        // The player victim must end at 0 health, with its recorded hit using the FOREVER_LOVE
        // damage type and damage 20. The mob's hit must record Integer.MAX_VALUE as a float.
        assertEquals(0, victim.getHealth());
        assertTrue(victim.isDeadOrDying());
        CombatTracker.Entry hit = victim.getCombatTracker().getEntries().get(0);
        assertTrue(hit.source().is(ModDamageTypes.FOREVER_LOVE));
        assertEquals(20, hit.damage());
        assertEquals((float) Integer.MAX_VALUE, mob.getCombatTracker().getEntries().get(0).damage());

        attacker.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CUTE_DIAMOND_SWORD.get()));
        attacker.attack(other);
        // base is the attacker's attack damage, read after the cute sword is in hand. The hit must
        // equal base + 30 + 3, so with a base of 1 the expected damage is 34.
        float base = (float) attacker.getAttributeValue(Attributes.ATTACK_DAMAGE);
        assertEquals(base + 30 + 3, other.getCombatTracker().getEntries().get(0).damage());
    }
}
