/*
 * Starts the mod through Launcher.wLoader() and checks the sword as that loader sees it: its
 * registration, the rainbow bolt entity and its renderer, and the combat tab. It also covers
 * godhood for sword carriers who aren't sneaking, the restoring server tick, the bedrock use that
 * ends godhood, the release that kills all but carriers, melee and interaction, and the name and
 * tooltip. start reruns before each test, so every test gets fresh tabs, level and sword lookup,
 * and player() adds a player to that level, optionally with one sword.
 */
package com.dalravan.forever_love_sword.wloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.client.renderer.entity.RainbowLightingRenderer;
import com.dalravan.forever_love_sword.entity.RainbowLightingEntity;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.items.ItemForeverLoveSword;
import com.dalravan.forever_love_sword.util.GodList;
import com.dalravan.w_loader.event.events.CreativeTabEvent;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod under the maker's loader (w_loader stand-in). */
class WLoaderStartTest {
    /**
     * A plain mob type under test:mob gives ordinary targets that carry nothing from the mod.
     */
    private static final EntityType<Mob> MOB = EntityType.Builder.<Mob>of(Mob::new, MobCategory.MONSTER).build("test:mob");
    private CreativeTabEvent tabs;
    private ServerLevel level;
    private Item sword;

    @BeforeEach
    void start() throws Exception {
        tabs = Launcher.wLoader();
        level = Launcher.server().getLevel(Level.OVERWORLD);
        // The sword is taken from the item registry by its id, so the first test can compare it
        // with the instance ModItems keeps.
        sword = BuiltInRegistries.ITEM.get(new ResourceLocation("forever_love_sword", "forever_love_sword"));
    }

    private ServerPlayer player(boolean withSword) {
        ServerPlayer p = new ServerPlayer(level);
        level.addFreshEntity(p);
        if (withSword) {
            p.getInventory().add(new ItemStack(sword));
        }
        return p;
    }

    @Test
    void startRegistersTheSwordTheBoltItsRendererAndTheCombatTab() {
        assertInstanceOf(ItemForeverLoveSword.class, sword);
        assertEquals(sword, ModItems.itemForeverLoveSword);
        EntityType<RainbowLightingEntity> bolt = ModEntities.RAINBOW_LIGHTING.get();
        assertEquals(new ResourceLocation("forever_love_sword", "rainbow_lighting"), BuiltInRegistries.of(net.minecraft.core.registries.Registries.ENTITY_TYPE).getKey(bolt));
        EntityRendererProvider<?> provider = Launcher.wLoaderRenderers().getRenderers().get(bolt);
        assertInstanceOf(RainbowLightingRenderer.class, provider.m_174009_(EntityRendererProvider.Context.of(Minecraft.getInstance())));
        // Only the first tab entry is checked: its list holds the sword alone, and its key's path
        // is combat.
        assertEquals(List.of(sword), tabs.getAdded().values().iterator().next());
        assertEquals("combat", tabs.getAdded().keySet().iterator().next().location().getPath());
    }

    @Test
    void aGodIsSparedAttacksKillsAndDiscardsAndKeepsFullHealth() {
        ServerPlayer god = player(true);
        // Both players carry the sword; holding shift keeps sneaking out of the god list after the
        // tick.
        ServerPlayer sneaking = player(true);
        sneaking.setShiftKeyDown(true);
        level.tick();
        assertTrue(GodList.isGod(god));
        assertFalse(GodList.isGod(sneaking));

        assertFalse(god.hurt(level.damageSources().generic(), 5));
        // For a god, setHealth(3) doesn't stick, and kill followed by discard leaves it in place.
        // The mob below gets the same health and discard calls as a control and behaves normally.
        god.setHealth(3);
        assertEquals(god.getMaxHealth(), god.getHealth());
        god.kill();
        god.discard();
        assertFalse(god.isRemoved());

        Mob mob = new Mob(MOB, level);
        level.addFreshEntity(mob);
        mob.setHealth(3);
        assertEquals(3, mob.getHealth());
        mob.discard();
        assertTrue(mob.isRemoved());
    }

    @Test
    void serverTickRestoresCarriersAndAGodGetsTheSwordBack() {
        // Starting at food 2, health 4 and 5 seconds of fire, one server tick must give food 20,
        // saturation 20.0, max health and no fire.
        ServerPlayer carrier = player(true);
        carrier.getFoodData().setFoodLevel(2);
        carrier.setHealth(4);
        carrier.setSecondsOnFire(5);
        Launcher.server().tick();
        assertEquals(20, carrier.getFoodData().getFoodLevel());
        assertEquals(20.0F, carrier.getFoodData().getSaturationLevel());
        assertEquals(carrier.getMaxHealth(), carrier.getHealth());
        assertFalse(carrier.isOnFire());

        for (ItemStack s : carrier.getInventory()) {
            if (s.getItem() == sword) {
                // A count of 0 empties each sword stack in place; the player's own tick must bring
                // a sword back.
                s.setCount(0);
            }
        }
        carrier.tick();
        assertTrue(carrier.getInventory().contains(new ItemStack(sword)));
    }

    @Test
    void usingTheSwordOnBedrockEndsGodhoodAndTakesTheSword() {
        ServerPlayer god = player(true);
        // The tick makes the player a god before the blocks are used.
        level.tick();
        BlockPos stone = new BlockPos(0, 10, 0);
        BlockPos bedrock = new BlockPos(1, 10, 0);
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(bedrock, Blocks.BEDROCK.defaultBlockState(), 3);
        // Stone comes first: using the sword on it keeps both godhood and the sword, and bedrock
        // then removes both. The hit point is Vec3.ZERO each time, so only the block differs.
        for (BlockPos pos : new BlockPos[]{stone, bedrock}) {
            sword.useOn(new UseOnContext(god, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false)));
            assertEquals(pos == stone, GodList.isGod(god));
            assertEquals(pos == stone, god.getInventory().contains(new ItemStack(sword)));
        }
    }

    @Test
    void releasingTheSwordKillsEveryoneButCarriersAndStrikesRainbowBolts() {
        ServerPlayer user = player(true);
        ServerPlayer bystander = player(false);
        Mob mob = new Mob(MOB, level);
        // The dragon gets its own freshly built type; the test only needs it to be an EnderDragon.
        EnderDragon dragon = new EnderDragon(EntityType.Builder.<EnderDragon>of(EnderDragon::new, MobCategory.MONSTER).build("test:dragon"), level);
        level.addFreshEntity(mob);
        level.addFreshEntity(dragon);
        ItemStack stack = new ItemStack(sword);

        // Released with 100 ticks left. The mob is removed. The dragon stays in the world but is
        // in phase DYING with 0 health. The bystander without a sword is removed, and the user is
        // kept.
        sword.releaseUsing(stack, level, user, 100);

        assertTrue(mob.isRemoved());
        assertEquals(EnderDragonPhase.DYING, dragon.getPhaseManager().getCurrentPhase());
        assertEquals(0, dragon.getHealth());
        assertTrue(bystander.isRemoved());
        assertFalse(user.isRemoved());
        assertTrue(level.getSentParticles().size() >= 20);
        // Exactly 120 bolts must exist, alongside at least 20 sent particles.
        assertEquals(120, level.getAllEntities().stream().filter(e -> e instanceof RainbowLightingEntity).count());
    }

    @Test
    void hittingKillsAndUsingOnAMobDiscardsIt() {
        ServerPlayer user = player(true);
        Mob hit = new Mob(MOB, level);
        Mob used = new Mob(MOB, level);
        level.addFreshEntity(hit);
        level.addFreshEntity(used);
        // A hit removes the first mob; the interaction removes the second with reason DISCARDED.
        sword.hurtEnemy(new ItemStack(sword), hit, user);
        sword.interactLivingEntity(new ItemStack(sword), user, used, InteractionHand.MAIN_HAND);
        assertTrue(hit.isRemoved());
        assertEquals(Entity.RemovalReason.DISCARDED, used.getRemovalReason());
    }

    @Test
    void theSwordHasARainbowNameAndSevenTooltipLines() {
        ItemStack stack = new ItemStack(sword);
        assertEquals("永爱之刃", sword.getName(stack).getString().replaceAll("\u00a7.", ""));
        List<Component> lines = new java.util.ArrayList<>();
        sword.appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        assertEquals(7, lines.size());
        assertEquals("Take me where your monsters hide", lines.get(5).getString());
        assertTrue(lines.get(0).getSiblings().size() > 1);
    }
}
