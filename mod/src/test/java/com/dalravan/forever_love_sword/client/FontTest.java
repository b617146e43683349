/*
 * Checks the custom tooltip fonts that items supply through IClientItemExtensions by drawing a
 * string and reading the font's drawn list. For the time clock, a registry-name string is split
 * into one entry per character. Each character entry is followed by a shadow one pixel lower and
 * coloured with a varying hue, while other text passes through as one plain entry. For the void
 * breaker, a string with a formatting code draws its four letters, and each opaque colour lies
 * between MYTHIC and CHARCOAL channel by channel.
 */
package com.dalravan.forever_love_sword.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.init.ModItems;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.loading.Launcher;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class FontTest {
    private static void draw(Font font, String text) {
        // Every call draws at x 10, y 20 in white, which the asserted positions and the
        // pass-through entry rely on.
        font.m_272077_(Component.m_237113_(text), 10, 20, 0xFFFFFF, false, new Matrix4f(), null, Font.DisplayMode.NORMAL, 0, 15728880);
    }

    @Test
    void registerNameFontColoursItsLinesCharacterByCharacter() throws Exception {
        Launcher.forge();
        ItemStack stack = new ItemStack(ModItems.TIME_CLOCK.get());
        Font font = IClientItemExtensions.of(stack).getFont(stack, IClientItemExtensions.FontContext.TOOLTIP);
        draw(font, "forever_love_sword:time_clock");
        List<Font.Drawn> drawn = font.drawn;
        // The name has 29 characters, each drawn twice, main then shadow, so main entries sit at
        // even indexes.
        assertEquals(2 * 29, drawn.size());
        for (int i = 0; i < 29; i++) {
            Font.Drawn main = drawn.get(2 * i), shadow = drawn.get(2 * i + 1);
            assertEquals("forever_love_sword:time_clock".substring(i, i + 1), main.text());
            // Each character moves right by Font.ADVANCE; for example, character 3 starts at 10 +
            // 3 × ADVANCE.
            assertEquals(10 + i * Font.ADVANCE, main.x());
            assertEquals(main.y() + 1, shadow.y());
            // A hue at saturation 0.8 and full value: its brightest channel is 255, its dimmest 51.
            int r = main.color() >> 16 & 255, g = main.color() >> 8 & 255, b = main.color() & 255;
            // With the brightest channel at 255 and saturation 0.8, the dimmest is 255 × (1 − 0.8)
            // = 51.
            assertEquals(List.of(255, 51), List.of(Math.max(r, Math.max(g, b)), Math.min(r, Math.min(g, b))));
        }
        // Characters 0 and 20 must differ in colour, so the hue changes along the line.
        assertNotEquals(drawn.get(0).color(), drawn.get(20).color());
        drawn.clear();
        draw(font, "Attack Damage");
        // Other text is kept as one entry with the original text, position and colour.
        assertEquals(List.of(new Font.Drawn("Attack Damage", 10, 20, 0xFFFFFF, false)), drawn);
    }

    @Test
    void colorfulFontBlendsEachCharacterBetweenItsTwoColours() throws Exception {
        Launcher.forge();
        ItemStack stack = new ItemStack(ModItems.VOID_BREAKER.get());
        Font font = IClientItemExtensions.of(stack).getFont(stack, IClientItemExtensions.FontContext.TOOLTIP);
        // The formatting code is not drawn, so only the four letters of "Void" appear.
        draw(font, "\u00a7cVoid");
        assertEquals(4, font.drawn.size());
        for (int i = 0; i < 4; i++) {
            Font.Drawn d = font.drawn.get(i);
            assertEquals("Void".substring(i, i + 1), d.text());
            assertEquals(10 + i * Font.ADVANCE, d.x());
            int r = d.color() >> 16 & 255, g = d.color() >> 8 & 255, b = d.color() & 255;
            // The unsigned shift reads the top byte as 0xFF rather than sign-extending it to −1.
            assertEquals(0xFF, d.color() >>> 24);
            assertTrue(between(r, ExtendedColor.MYTHIC.getRed(), ExtendedColor.CHARCOAL.getRed())
                    && between(g, ExtendedColor.MYTHIC.getGreen(), ExtendedColor.CHARCOAL.getGreen())
                    && between(b, ExtendedColor.MYTHIC.getBlue(), ExtendedColor.CHARCOAL.getBlue()), Integer.toHexString(d.color()));
        }
    }

    private static boolean between(int v, int a, int b) {
        // The bounds are ordered first, so the test holds whichever colour has the larger channel.
        return v >= Math.min(a, b) && v <= Math.max(a, b);
    }
}
