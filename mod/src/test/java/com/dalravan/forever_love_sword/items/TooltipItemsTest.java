/*
 * Reads item tooltips as plain strings: the star rail's first two lines switch language between
 * 3-second windows, and the clock and the three crystals have fixed line counts and text.
 */
package com.dalravan.forever_love_sword.items;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalravan.forever_love_sword.init.ModItems;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class TooltipItemsTest {
    @Test
    void starRailAlternatesLanguageEveryThreeSecondsAndClockAndCrystalsShowTheirLore() throws Exception {
        Launcher.forge();
        ItemStack rail = new ItemStack(ModItems.STAR_RAIL.get());
        for (int turn = 0; turn < 2; turn++) {
            // window is the index of the current 3-second period. If the read straddles a
            // boundary, the turn is repeated. Even windows are English; for example 7,500 ms gives
            // window 2.
            long window = System.currentTimeMillis() / 3000;
            List<String> lines = text(rail);
            if (window != System.currentTimeMillis() / 3000) { turn--; continue; }
            boolean english = window % 2 == 0;
            assertEquals(english ? "Honkai: Star Rail" : "崩坏：星穹铁道", lines.get(0));
            assertEquals(english ? "Trailblazer Creed" : "开拓者信条", lines.get(1));
            assertEquals(9, lines.size());
            // Sleeps until 50 ms past the next boundary so the second turn sees the other
            // language: at 7,500 ms it waits 3000 − 1500 + 50 = 1,550 ms and lands in window 3.
            Thread.sleep(3000 - System.currentTimeMillis() % 3000 + 50);
        }

        List<String> clock = text(new ItemStack(ModItems.TIME_CLOCK.get()));
        assertEquals(List.of("「时静雨谧之表」", "此物品在此mod版本无法使用"), clock.subList(0, 2));
        assertEquals(8, clock.size());
        for (var crystal : List.of(ModItems.ETERNAL_HEART_STARCRYSTAL, ModItems.ETERNAL_HEART_STAR_SHARD_CRYSTAL, ModItems.STARSHINE_PHANTASM_CRYSTAL)) {
            assertEquals(8, text(new ItemStack(crystal.get())).size(), crystal.getId().toString());
        }
        assertEquals("星辉幻晶，是星光在物质世界中的稳定形态。", text(new ItemStack(ModItems.STARSHINE_PHANTASM_CRYSTAL.get())).get(1));
    }

    private static List<String> text(ItemStack stack) {
        // Passes a null player and strips every § together with the character after it, which are
        // the formatting codes, before comparing.
        return stack.getTooltipLines(null, TooltipFlag.NORMAL).stream().map(c -> c.getString().replaceAll("\u00a7.", "")).toList();
    }
}
