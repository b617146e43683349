/*
 * Drives the mod's Forge event listeners through a launched server overworld: left-click and
 * block-break events for the mod's tools, tooltip text and tooltip colour events, and joining and
 * ticking for entities on the death list. start must run first in each test, because it fills the
 * level and player fields that breakBlock, drops and the assertions read. Results are read back
 * from the world: block states at given positions, and item entities near a position as counted by
 * drops.
 */
package com.dalravan.forever_love_sword.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.list.DeathList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class VanillaEventTest {
    /**
     * Both fields are set by start and stay null until it runs.
     */
    private ServerLevel level;
    private ServerPlayer player;

    /**
     * Launches Forge, then adds a fresh server player to the overworld with the supplied item in
     * its main hand. The supplier is only called after Launcher.forge() has run and the player
     * exists.
     */
    private void start(java.util.function.Supplier<Item> held) throws Exception {
        Launcher.forge();
        level = Launcher.server().getLevel(Level.OVERWORLD);
        player = new ServerPlayer(level);
        level.addFreshEntity(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held.get()));
        // The drop counts compare against asItem() of these three blocks. A BlockItem is built
        // only for a block whose asItem() is null, so a block that already has an item is left
        // alone.
        for (Block b : List.of(Blocks.STONE, Blocks.SMOOTH_STONE, Blocks.CHERRY_LOG)) {
            if (b.asItem() == null) new BlockItem(b, new Item.Properties()); // the game's own block items
        }
    }

    /**
     * Returns the stacks of every item entity whose Manhattan distance from near is under 8; an
     * item at (5, 64, 5) counts for near (3, 64, 3), since 2 + 0 + 2 = 4. Earlier drops in the
     * same level count too. The positions used here, such as (0, 40, 0) and (20, 64, 20), lie far
     * more than 8 apart, so their drops do not mix.
     */
    private List<ItemStack> drops(BlockPos near) {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity && Math.abs(e.getX() - near.getX()) + Math.abs(e.getY() - near.getY()) + Math.abs(e.getZ() - near.getZ()) < 8)
                .map(e -> ((ItemEntity) e).getItem()).toList();
    }

    /**
     * Posts a break event for whatever block is at pos. Forge's post returns true when a listener
     * cancelled the event, and that is what the assertTrue calls check.
     */
    private boolean breakBlock(BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.getBlockState(pos), player));
    }

    /**
     * With a GACHA in hand the stone must be untouched. Each of the two tools must then turn
     * freshly placed stone into air with a single left click.
     */
    @Test
    void leftClickWithSwordOrPickaxeBreaksTheBlockAtOnceWithLootAndOneMore() throws Exception {
        start(ModItems.GACHA);
        BlockPos pos = new BlockPos(3, 64, 3);
        level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, Direction.UP));
        assertEquals(Blocks.STONE, level.getBlockState(pos).getBlock());
        for (Item tool : List.of(ModItems.FOREVER_LOVE_SWORD.get(), ModItems.FOREVER_LOVE_PICKAXE.get())) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(tool));
            // Stone is placed again before each click because the previous click left air.
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, Direction.UP));
            assertTrue(level.getBlockState(pos).isAir());
        }
        // Two breaks must yield four stone stacks near pos, so each break is expected to drop two.
        assertEquals(4, drops(pos).stream().filter(s -> s.getItem() == Blocks.STONE.asItem()).count());
    }

    /**
     * The pickaxe break must spread through touching stone and add a smelted result. The axe break
     * then clears a small cherry tree.
     */
    @Test
    void pickaxeMinesTheVeinAndSmeltsAndAxeFellsTheTree() throws Exception {
        start(ModItems.FOREVER_LOVE_PICKAXE);
        // Leaves a single recipe, smelting stone into smooth stone. The drop check below expects
        // exactly one smooth stone stack.
        level.getRecipeManager().replaceRecipes(List.of(new SmeltingRecipe(new ResourceLocation("smooth_stone"),
                Ingredient.of(Blocks.STONE), new ItemStack(Blocks.SMOOTH_STONE))));
        BlockPos ore = new BlockPos(0, 40, 0);
        // The four stones form a chain. ore and ore.above share a face, and ore.offset(1, 1, 0)
        // sits beside ore.above. ore.offset(-1, -1, 0) meets ore only at an edge, so the vein must
        // follow diagonal contact too.
        for (BlockPos p : List.of(ore, ore.above(), ore.offset(1, 1, 0), ore.offset(-1, -1, 0)))
            level.setBlock(p, Blocks.STONE.defaultBlockState(), 3);
        // A fifth stone three blocks along x touches none of the others and must survive.
        level.setBlock(ore.offset(3, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(breakBlock(ore));
        for (BlockPos p : List.of(ore, ore.above(), ore.offset(1, 1, 0), ore.offset(-1, -1, 0)))
            assertTrue(level.getBlockState(p).isAir(), p.toString());
        assertEquals(Blocks.STONE, level.getBlockState(ore.offset(3, 0, 0)).getBlock());
        // The four broken stones must give four stone stacks plus one smooth stone stack.
        assertEquals(4, drops(ore).stream().filter(s -> s.getItem() == Blocks.STONE.asItem()).count());
        assertEquals(1, drops(ore).stream().filter(s -> s.getItem() == Blocks.SMOOTH_STONE.asItem()).count());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FOREVER_LOVE_AXE.get()));
        BlockPos root = new BlockPos(20, 64, 20);
        // The tree has a four-log trunk at root and one side log at the top. One leaf block sits
        // on the trunk, and another sits two blocks off the trunk's top without touching any log.
        for (int y = 0; y < 4; y++) level.setBlock(root.above(y), Blocks.CHERRY_LOG.defaultBlockState(), 3);
        level.setBlock(root.offset(1, 3, 0), Blocks.CHERRY_LOG.defaultBlockState(), 3);
        level.setBlock(root.above(4), Blocks.CHERRY_LEAVES.defaultBlockState(), 3);
        level.setBlock(root.offset(0, 3, -2), Blocks.CHERRY_LEAVES.defaultBlockState(), 3);
        assertTrue(breakBlock(root));
        for (BlockPos p : List.of(root, root.above(3), root.offset(1, 3, 0), root.above(4), root.offset(0, 3, -2)))
            assertTrue(level.getBlockState(p).isAir(), p.toString());
        // Five logs were placed, four in the trunk and one at the side, and five log stacks are
        // expected. The leaves must be gone but are not counted.
        assertEquals(5, drops(root).stream().filter(s -> s.getItem() == Blocks.CHERRY_LOG.asItem()).count());
    }

    @Test
    void swordTooltipShowsInfinityAndOnePointSixAndTooltipColoursAnimate() throws Exception {
        start(ModItems.FOREVER_LOVE_SWORD);
        // The regex removes each section sign and the character after it, which are Minecraft's
        // formatting codes, so the comparisons see plain text.
        List<String> lines = new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()).getTooltipLines(player, TooltipFlag.NORMAL)
                .stream().map(c -> c.getString().replaceAll("\u00a7.", "")).toList();
        assertTrue(lines.contains(" Infinity 攻击伤害"), lines.toString());
        assertTrue(lines.contains(" 1.6 攻击速度"), lines.toString());
        // A line still holding attribute.name would mean an attribute name was shown as its raw
        // key.
        assertFalse(lines.stream().anyMatch(l -> l.contains("attribute.name")), lines.toString());

        // For each of these four items, the Color event must come back with a non-zero background
        // start and border start. The border start must also differ after 150 ms, so it depends on
        // time.
        for (Item item : List.of(ModItems.FOREVER_LOVE_SWORD.get(), ModItems.DEAD.get(), ModItems.HERTA_SPAWN.get(), ModItems.TRANSFER.get())) {
            int[] first = colours(item);
            assertTrue(first[0] != 0 && first[2] != 0, item.toString());
            Thread.sleep(150);
            assertNotEquals(first[2], colours(item)[2], item.toString());
        }
        // The event is built with every colour at 0, so a background start of 0 for GACHA means no
        // listener changed it.
        assertEquals(0, colours(ModItems.GACHA.get())[0]);
    }

    /**
     * Posts a tooltip Color event with only the stack set and nulls or zeros everywhere else.
     * Returns [background start, background end, border start, border end].
     */
    private static int[] colours(Item item) {
        RenderTooltipEvent.Color e = new RenderTooltipEvent.Color(new ItemStack(item), null, 0, 0, null, 0, 0, 0, List.of());
        MinecraftForge.EVENT_BUS.post(e);
        return new int[]{e.getBackgroundStart(), e.getBackgroundEnd(), e.getBorderStart(), e.getBorderEnd()};
    }

    /**
     * A death-list entity already in the world must be killed by the next level tick, and one
     * listed before it joins must be refused.
     */
    @Test
    void deathListEntitiesAreRefusedOnJoiningAndKilledOnTick() throws Exception {
        start(ModItems.GACHA);
        Mob present = new Mob(new EntityType<>("zombie"), level);
        level.addFreshEntity(present);
        DeathList.addDeath(present);
        level.tick();
        // Either removal or dying is accepted.
        assertTrue(present.isRemoved() || present.isDeadOrDying());
        Mob newcomer = new Mob(new EntityType<>("zombie"), level);
        // The newcomer is listed before it is ever added, so addFreshEntity must return false and
        // leave it out of the entity list.
        DeathList.addDeath(newcomer);
        assertFalse(level.addFreshEntity(newcomer));
        assertFalse(level.getAllEntities().contains(newcomer));
    }
}
