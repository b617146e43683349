/*
 * Walks the oath table through a server level. A placed block is used to open its menu, and items
 * clicked into the grid make the result slot preview the sword; taking the result consumes one of
 * each key. A client screen built from the opening data draws two panels and the items. A side
 * item handler exposes the grid but not the result, and breaking the block drops the grid
 * contents. loadRecipe feeds the single RECIPE json to a level's recipe manager and is shared with
 * the JEI test.
 */
package com.dalravan.forever_love_sword.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dalravan.forever_love_sword.common.menu.StarshineOathTableMenu;
import com.dalravan.forever_love_sword.init.ModBlocks;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.init.ModMenuTypes;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class StarshineOathTableTest {
    /**
     * One row "AB": a display stand with a water bucket directly to its right gives the sword.
     */
    static final String RECIPE = "{\"type\":\"forever_love_sword:starshine_oath_table\",\"pattern\":[\"AB\"],"
            + "\"key\":{\"A\":{\"item\":\"forever_love_sword:display_stand\"},\"B\":{\"item\":\"forever_love_sword:water_bucket\"}},"
            + "\"result\":{\"item\":\"forever_love_sword:forever_love_sword\"}}";

    /** The recipe as a data pack gives it. */
    static void loadRecipe(Level level) {
        // The map holds just this one recipe, under the id forever_love_sword:test_sword.
        level.getRecipeManager().apply(Map.of(new ResourceLocation("forever_love_sword", "test_sword"), JsonParser.parseString(RECIPE)));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void tableOpensCraftsConsumesDrawsAndDropsItsGrid() throws Exception {
        Launcher.forge();
        ServerLevel level = Launcher.server().getLevel(Level.OVERWORLD);
        loadRecipe(level);
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        BlockPos pos = new BlockPos(-5, 80, -5);
        level.setBlock(pos, ModBlocks.STARSHINE_OATH_TABLE.get().defaultBlockState(), 3);
        player.setPos(-4.5, 80, -4.5);
        // The block is used from above at the player's spot, which opens the menu that the test
        // then reads back from getOpenedMenu.
        level.getBlockState(pos).getBlock().m_6227_(level.getBlockState(pos), level, pos, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(-4.5, 81, -4.5), Direction.UP, pos, false));
        StarshineOathTableMenu menu = (StarshineOathTableMenu) player.getOpenedMenu();
        // 118 slots; index 81 is the result, and 40, 41 and 32 are grid slots in the steps below.
        assertEquals(118, menu.f_38839_.size());

        Item a = ModItems.DISPLAY_STAND.get(), b = ModItems.WATER_BUCKET.get(), sword = ModItems.FOREVER_LOVE_SWORD.get();
        // Two display stands at 40 on their own don't match, so the result stays empty; adding the
        // bucket at 41 completes AB.
        place(menu, player, 40, new ItemStack(a, 2));
        assertTrue(menu.f_38839_.get(81).m_7993_().isEmpty());
        place(menu, player, 41, new ItemStack(b));
        assertSame(sword, menu.f_38839_.get(81).m_7993_().getItem());
        // Moving the bucket from 41 to 32 breaks the shape and empties the result, and moving it
        // back restores it, so the match depends on relative position and not only on which items
        // are present.
        menu.m_150399_(41, 0, ClickType.PICKUP, player);
        menu.m_150399_(32, 0, ClickType.PICKUP, player);
        assertTrue(menu.f_38839_.get(81).m_7993_().isEmpty());
        menu.m_150399_(32, 0, ClickType.PICKUP, player);
        menu.m_150399_(41, 0, ClickType.PICKUP, player);

        // Taking the result uses up one of each key: 2 stands become 1 and the single bucket is
        // gone.
        menu.m_150399_(81, 0, ClickType.PICKUP, player);
        assertSame(sword, menu.m_142621_().getItem());
        assertEquals(1, menu.f_38839_.get(40).m_7993_().getCount());
        assertTrue(menu.f_38839_.get(41).m_7993_().isEmpty());
        assertTrue(menu.f_38839_.get(81).m_7993_().isEmpty());
        menu.m_142503_(ItemStack.EMPTY);

        // The client's menu, made by its type from the opening's data: its screen draws both panels and the items.
        place(menu, player, 41, new ItemStack(b));
        // The bucket is put back at 41 first, so the grid holds a stand at 40 and a bucket at 41
        // when the client menu is built.
        StarshineOathTableMenu clientMenu = ModMenuTypes.STARSHINE_OATH_TABLE_MENU.get()
                .create(menu.f_38840_, player.getInventory(), player.getOpenedMenuData());
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) ((MenuScreens.ScreenConstructor) MenuScreens.SCREENS
                .get(ModMenuTypes.STARSHINE_OATH_TABLE_MENU.get())).m_96214_(clientMenu, player.getInventory(), Component.literal("t"));
        // With a 400 × 400 size, the asserted corners agree with centring. The first panel is 256
        // wide: (400 − 256) / 2 = 72. The second is 215 wide and starts where the first ends at
        // 244. The heights 212 + 124 = 336 give (400 − 336) / 2 = 32 at the top.
        screen.m_6575_(Minecraft.getInstance(), 400, 400);
        GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance(), null);
        screen.m_88315_(graphics, 0, 0, 0);
        List<GuiGraphics.Drawn> blits = graphics.drawn.stream().filter(d -> d.kind().equals("blit")).toList();
        assertEquals(List.of(72, 32, 328, 244), List.of(blits.get(0).x1(), blits.get(0).y1(), blits.get(0).x2(), blits.get(0).y2()));
        assertEquals(List.of(92, 244, 307, 368), List.of(blits.get(1).x1(), blits.get(1).y1(), blits.get(1).x2(), blits.get(1).y2()));
        // Three items: the stand at 40, the bucket at 41 and the previewed sword.
        assertEquals(3, graphics.drawn.stream().filter(d -> d.kind().equals("item")).count());

        // A hopper or pipe at a side reaches the grid, not the previewed result.
        List<IItemHandler> side = new ArrayList<>();
        level.getBlockEntity(pos).getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).ifPresent(side::add);
        // The side handler sees the bucket at the same index 41 as the menu.
        assertSame(b, side.get(0).getStackInSlot(41).getItem());
        for (int i = 0; i < side.get(0).getSlots(); i++) assertNotSame(sword, side.get(0).getStackInSlot(i).getItem());

        // Breaking it drops the grid; the previewed result is not an item to drop.
        level.destroyBlock(pos, false);
        List<Item> dropped = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem().getItem()).toList();
        assertEquals(List.of(a, b), dropped);
    }

    /**
     * Gives the stack to m_142503_ and then sends a PICKUP left-click on the slot; the stack moves
     * in the test use the same click without this first step.
     */
    private static void place(StarshineOathTableMenu menu, ServerPlayer player, int slot, ItemStack stack) {
        menu.m_142503_(stack);
        menu.m_150399_(slot, 0, ClickType.PICKUP, player);
    }
}
