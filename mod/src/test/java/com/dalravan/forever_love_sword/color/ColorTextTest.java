/*
 * Checks the string and colour helpers in ColorText and ColorUtils without launching the game,
 * using only Component styles and java.awt.Color. The ColorText tests inspect the built text:
 * section-sign codes inside a plain String, or one styled sibling per character in a
 * MutableComponent. The ColorUtils tests pin channel order and scaling, hex parsing with and
 * without a leading #, failure on bad or empty hex, and a midpoint blend.
 */
package com.dalravan.forever_love_sword.color;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.junit.jupiter.api.Test;

class ColorTextTest {
    /**
     * The code characters in the order makeColour cycles through; the test fixes the order, not
     * where the cycle starts.
     */
    private static final String CODES = "6eb9d5";

    @Test
    void makeColourPutsRotatingCodesBeforeEachCharacter() {
        String out = ColorText.makeColour("abcdefg");
        // Each input character becomes three: the section sign, a code character, then the
        // character itself, so 7 give 21.
        assertEquals(21, out.length());
        // The first code may start anywhere in the cycle and each later one steps one place,
        // wrapping after six: a start at index 4 gives codes at 4, 5, 0, 1, 2, 3, 4.
        int first = CODES.indexOf(out.charAt(1));
        assertTrue(first >= 0);
        for (int i = 0; i < 7; i++) {
            assertEquals('\u00a7', out.charAt(3 * i));
            assertEquals(CODES.charAt((first + i) % 6), out.charAt(3 * i + 1));
            assertEquals("abcdefg".charAt(i), out.charAt(3 * i + 2));
        }
    }

    @Test
    void rainbowGradientStepsHueTenDegreesPerCharacter() {
        MutableComponent out = ColorText.rainbowGradient("abc");
        List<Component> chars = out.getSiblings();
        assertEquals(3, chars.size());
        assertEquals("abc", out.getString());
        float[] hues = new float[3];
        for (int i = 0; i < 3; i++) {
            Color c = new Color(chars.get(i).getStyle().getColor().getValue());
            // Each sibling's RGB is turned back into a hue in degrees so steps can be compared.
            hues[i] = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null)[0] * 360f;
        }
        for (int i = 1; i < 3; i++) {
            // Adding 360 before the second modulo keeps the step positive across the wrap: hues
            // 355 then 5 give (-350 % 360 + 360) % 360 = 10.
            float step = ((hues[i] - hues[i - 1]) % 360 + 360) % 360;
            // The 1.5 degree allowance absorbs rounding from the 8-bit channels.
            assertEquals(10f, step, 1.5f);
        }
    }

    @Test
    void animatedGradientBlendsBetweenTheTwoColours() {
        MutableComponent out = ColorText.animatedGradient("hello", Color.RED, Color.BLUE);
        assertEquals(5, out.getSiblings().size());
        for (Component c : out.getSiblings()) {
            int rgb = c.getStyle().getColor().getValue();
            int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
            assertEquals(0, g);
            // Between pure red and pure blue, green stays 0 and red plus blue stays within 1 of
            // 255 whatever the animation phase.
            assertTrue(Math.abs(r + b - 255) <= 1, Integer.toHexString(rgb));
        }
        // An empty string gives no siblings through the int-colour overload.
        assertEquals(0, ColorText.animatedGradient("", 0xFF0000, 0x0000FF).getSiblings().size());
    }

    @Test
    void colourConversionsGiveTheRightChannels() {
        // The alpha byte 0x7F is dropped and each channel is divided by 255, so 0x80 gives
        // 128/255.
        assertArrayEquals(new float[]{1f, 128 / 255f, 0f}, ColorUtils.argbToRgbFloat(0x7FFF8000), 1e-6f);
        assertArrayEquals(new float[]{1f, 0f, 51 / 255f}, ColorUtils.rgbToFloat(255, 0, 51), 1e-6f);
        assertEquals(0xFF8800, ColorUtils.parseHex("#FF8800"));
        assertEquals(0x00ff00, ColorUtils.parseHex("00ff00"));
        assertThrows(NumberFormatException.class, () -> ColorUtils.parseHex("#GG0000"));
        assertThrows(NumberFormatException.class, () -> ColorUtils.parseHex(""));
        // Halfway from black to white gives 0x7F per channel, 127 rather than 128; the mask drops
        // any alpha bits.
        assertEquals(0x7F7F7F, ColorUtils.lerpColor(0x000000, 0xFFFFFF, 0.5f) & 0xFFFFFF);
        // Hue 0 gives pure red.
        assertArrayEquals(new int[]{255, 0, 0}, ColorUtils.rainbow(0f));
        assertEquals(new Color(1, 2, 3), ColorUtils.fromArray(new int[]{1, 2, 3}));
    }
}
