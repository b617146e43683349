/*
 * Holds a fixed palette of shared java.awt.Color constants grouped by theme, plus static helpers;
 * the class has no instance fields. toArray and fromArray convert between a Color and a plain {r,
 * g, b} int array. Alpha is dropped going out and full opacity is restored coming back, so the
 * round trip keeps every palette entry unchanged. Both rainbow overloads go through
 * Color.HSBtoRGB; the one-argument form sets saturation and brightness to 1.
 */
package com.dalravan.forever_love_sword.color;

import java.awt.Color;

/**
 * Named colours used by the mod's text gradients and renderers, with conversions to and from
 * three-element {r, g, b} int arrays and an HSB rainbow helper.
 */
public class ExtendedColor {

    // Basic colours
    public static final Color RED = new Color(255, 0, 0);
    /**
     * Every constant uses the three-channel constructor, so each one is fully opaque (alpha 255).
     * Color has no setters, so a single instance can be shared by any number of renderers.
     */
    public static final Color GREEN = new Color(0, 255, 0);
    public static final Color BLUE = new Color(0, 0, 255);
    public static final Color YELLOW = new Color(255, 255, 0);
    public static final Color CYAN = new Color(0, 255, 255);
    public static final Color MAGENTA = new Color(255, 0, 255);
    public static final Color WHITE = new Color(255, 255, 255);
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color ORANGE = new Color(255, 165, 0);
    public static final Color PURPLE = new Color(128, 0, 128);
    public static final Color PINK = new Color(255, 192, 203);
    public static final Color GRAY = new Color(128, 128, 128);
    public static final Color LIGHT_GRAY = new Color(192, 192, 192);
    /**
     * The three greys step down by 64 per channel: LIGHT_GRAY 192, GRAY 128, DARK_GRAY 64. Each
     * has the same value in all channels, so none of them carries a hue.
     */
    public static final Color DARK_GRAY = new Color(64, 64, 64);
    public static final Color CHARCOAL = new Color(54, 69, 79);
    /**
     * Same channels as CYAN but a separate object. Compare the two with equals, which matches on
     * the RGB value, not with ==.
     */
    public static final Color AQUA = new Color(0, 255, 255);
    /**
     * Same value as MAGENTA: equal under equals, but a different instance.
     */
    public static final Color FUCHSIA = new Color(255, 0, 255);
    public static final Color TEAL = new Color(0, 128, 128);
    public static final Color NAVY = new Color(0, 0, 128);
    public static final Color MAROON = new Color(128, 0, 0);

    // Dark and deep variants
    public static final Color DARK_RED = new Color(139, 0, 0);
    public static final Color DARK_GREEN = new Color(0, 100, 0);
    public static final Color DARK_BLUE = new Color(0, 0, 139);
    public static final Color DARK_VIOLET = new Color(148, 0, 211);
    public static final Color DARK_ORCHID = new Color(153, 50, 204);
    public static final Color DARK_OLIVE_GREEN = new Color(85, 107, 47);
    /**
     * In its only nonzero channel, DEEP_RED (178) lies between DARK_RED (139) and RED (255).
     */
    public static final Color DEEP_RED = new Color(178, 0, 0);
    public static final Color DEEP_PINK = new Color(255, 20, 147);
    public static final Color DEEP_SKY_BLUE = new Color(0, 191, 255);
    public static final Color DEEP_TURQUOISE = new Color(0, 168, 168);
    public static final Color MIDNIGHT_BLUE = new Color(25, 25, 112);

    // Light variants
    public static final Color LIGHT_BLUE = new Color(173, 216, 230);
    public static final Color LIGHT_CYAN = new Color(224, 255, 255);
    public static final Color LIGHT_GREEN = new Color(144, 238, 144);
    public static final Color LIGHT_PINK = new Color(255, 182, 193);
    public static final Color LIGHT_PURPLE = new Color(204, 153, 255);
    public static final Color LIGHT_SKY_BLUE = new Color(135, 206, 250);

    // Medium variants
    public static final Color MEDIUM_BLUE = new Color(0, 0, 205);
    public static final Color MEDIUM_ORCHID = new Color(186, 85, 211);
    public static final Color MEDIUM_PURPLE = new Color(147, 112, 219);
    public static final Color MEDIUM_VIOLET_RED = new Color(199, 21, 133);

    // Reds, pinks and oranges
    public static final Color CRIMSON = new Color(220, 20, 60);
    public static final Color INDIAN_RED = new Color(205, 92, 92);
    public static final Color HOT_PINK = new Color(255, 105, 180);
    public static final Color ROSE_PINK = new Color(255, 102, 204);
    public static final Color MISTY_ROSE = new Color(255, 228, 225);
    public static final Color ORANGE_RED = new Color(255, 69, 0);
    public static final Color BURNT_ORANGE = new Color(204, 85, 0);
    public static final Color SUNSET_ORANGE = new Color(253, 94, 83);
    public static final Color PEACH_PUFF = new Color(255, 218, 185);

    // Yellows and browns
    public static final Color GOLDENROD = new Color(218, 165, 32);
    public static final Color GOLDEN_YELLOW = new Color(255, 223, 0);
    public static final Color LEMON_YELLOW = new Color(255, 247, 0);
    public static final Color CANARY_YELLOW = new Color(255, 239, 0);
    public static final Color WHEAT = new Color(245, 222, 179);
    public static final Color BEIGE = new Color(245, 245, 220);
    public static final Color TAN = new Color(210, 180, 140);
    public static final Color SANDY_BROWN = new Color(244, 164, 96);
    public static final Color PERU = new Color(205, 133, 63);

    // Greens
    public static final Color SPRING_GREEN = new Color(0, 255, 127);
    public static final Color MINT_GREEN = new Color(152, 255, 152);
    public static final Color SEA_GREEN = new Color(46, 139, 87);
    public static final Color FOREST_GREEN = new Color(34, 139, 34);
    public static final Color OLIVE_DRAB = new Color(107, 142, 35);
    public static final Color AQUAMARINE = new Color(127, 255, 212);

    // Blues
    public static final Color SKY_BLUE = new Color(135, 206, 235);
    public static final Color ARCTIC_BLUE = new Color(160, 220, 250);
    public static final Color ALICE_BLUE = new Color(240, 248, 255);
    public static final Color AZURE = new Color(0, 127, 255);
    public static final Color CORNFLOWER_BLUE = new Color(100, 149, 237);
    public static final Color DODGER_BLUE = new Color(30, 144, 255);
    public static final Color ROYAL_BLUE = new Color(65, 105, 225);
    public static final Color COBALT = new Color(0, 71, 171);
    public static final Color ELECTRIC_BLUE = new Color(125, 249, 255);

    // Purples
    public static final Color VIOLET = new Color(238, 130, 238);
    public static final Color BLUE_VIOLET = new Color(138, 43, 226);
    public static final Color INDIGO = new Color(75, 0, 130);
    public static final Color ORCHID = new Color(218, 112, 214);
    public static final Color PLUM = new Color(221, 160, 221);
    public static final Color LAVENDER = new Color(230, 230, 250);
    public static final Color SOFT_PURPLE = new Color(186, 140, 220);

    // Whites
    public static final Color IVORY = new Color(255, 255, 240);
    public static final Color GHOST_WHITE = new Color(248, 248, 255);
    public static final Color FLORAL_WHITE = new Color(255, 250, 240);
    public static final Color MINT_CREAM = new Color(245, 255, 250);

    // Metals and gems
    public static final Color GOLD = new Color(255, 215, 0);
    /**
     * Same value as LIGHT_GRAY (192, 192, 192), so equals treats the two as the same colour.
     */
    public static final Color SILVER = new Color(192, 192, 192);
    public static final Color BRONZE = new Color(205, 127, 50);
    public static final Color COPPER = new Color(184, 115, 51);
    public static final Color PLATINUM = new Color(229, 228, 226);
    public static final Color ADAMANTITE = new Color(221, 50, 85);
    public static final Color EMERALD = new Color(80, 200, 120);
    public static final Color SAPPHIRE = new Color(15, 82, 186);
    public static final Color AMETHYST = new Color(153, 102, 204);

    // Elements
    public static final Color FIRE = new Color(255, 87, 34);
    public static final Color WATER = new Color(64, 164, 223);
    public static final Color ICE = new Color(185, 232, 255);
    public static final Color LIGHTNING = new Color(255, 250, 120);
    public static final Color EARTH = new Color(139, 90, 43);
    public static final Color WIND = new Color(176, 230, 200);
    public static final Color POISON = new Color(120, 200, 40);
    public static final Color SHADOW = new Color(50, 40, 70);
    public static final Color LIGHT = new Color(255, 255, 224);
    public static final Color HOLY = new Color(255, 240, 180);
    public static final Color ARCANE = new Color(150, 80, 255);

    // Rarities
    public static final Color COMMON = new Color(255, 255, 255);
    public static final Color UNCOMMON = new Color(30, 255, 0);
    public static final Color RARE = new Color(0, 112, 221);
    public static final Color EPIC = new Color(163, 53, 238);
    public static final Color LEGENDARY = new Color(255, 128, 0);
    public static final Color ARTIFACT = new Color(230, 204, 128);
    public static final Color MYTHIC = new Color(255, 50, 80);

    // Minecraft materials
    public static final Color MC_DIAMOND = new Color(74, 237, 217);
    /**
     * MC_EMERALD (23, 221, 98) and EMERALD (80, 200, 120) are different values despite the shared
     * name. The same holds for MC_GOLD against GOLD and MC_AMETHYST against AMETHYST.
     */
    public static final Color MC_EMERALD = new Color(23, 221, 98);
    public static final Color MC_GOLD = new Color(255, 170, 0);
    public static final Color MC_NETHERITE = new Color(68, 58, 59);
    public static final Color MC_REDSTONE = new Color(220, 20, 20);
    public static final Color MC_LAPIS = new Color(38, 97, 156);
    public static final Color MC_AMETHYST = new Color(154, 92, 198);

    // Neon colours
    public static final Color NEON_RED = new Color(255, 7, 58);
    public static final Color NEON_GREEN = new Color(57, 255, 20);
    public static final Color NEON_BLUE = new Color(31, 81, 255);
    public static final Color NEON_PINK = new Color(255, 16, 240);
    public static final Color NEON_PURPLE = new Color(188, 19, 254);

    // Material Design 500 shades
    public static final Color MATERIAL_AMBER = new Color(255, 193, 7);
    public static final Color MATERIAL_BLUE = new Color(33, 150, 243);
    public static final Color MATERIAL_LIGHT_BLUE = new Color(3, 169, 244);
    public static final Color MATERIAL_PURPLE = new Color(156, 39, 176);
    public static final Color MATERIAL_YELLOW = new Color(255, 235, 59);

    /**
     * Returns the colour's channels as {r, g, b}, each 0..255; alpha is dropped.
     */
    public static int[] toArray(Color color) {
        // Example: toArray(ORANGE) returns {255, 165, 0}. A half-transparent new Color(255, 0, 0,
        // 128) gives {255, 0, 0}, the same as RED. Each call allocates a new array, so a caller
        // can change it without affecting the constant.
        return new int[]{color.getRed(), color.getGreen(), color.getBlue()};
    }

    /**
     * Builds an opaque colour from the first three entries {r, g, b}, each 0..255.
     */
    public static Color fromArray(int[] rgb) {
        // Reads indexes 0, 1 and 2 only. Extra entries in a longer array are ignored, and a
        // shorter array throws ArrayIndexOutOfBoundsException. Any entry outside 0..255 makes the
        // Color constructor throw IllegalArgumentException.
        return new Color(rgb[0], rgb[1], rgb[2]);
    }

    /**
     * Fully saturated, full-brightness colour at the given hue.
     *
     * @param hue fraction of a turn (0..1); only its fractional part counts, as in Color.HSBtoRGB
     */
    public static Color rainbow(float hue) {
        // Example: rainbow(0f) gives (255, 0, 0) and rainbow(0.5f) gives (0, 255, 255), equal to
        // CYAN. rainbow(1.25f) lands on the same hue as 0.25f, which is (128, 255, 0).
        return rainbow(hue, 1.0f, 1.0f);
    }

    /**
     * Colour at the given hue, saturation and brightness.
     *
     * @param hue fraction of a turn (0..1); only its fractional part counts, as in Color.HSBtoRGB
     * @param saturation 0..1
     * @param brightness 0..1
     */
    public static Color rainbow(float hue, float saturation, float brightness) {
        // HSBtoRGB packs alpha as 0xFF and Color(int) reads only the low 24 bits, so the result is
        // always opaque. With saturation 0 the hue is ignored and the result is a grey: every
        // channel is brightness × 255 rounded, so 0.5f gives 128. Brightness 0 gives BLACK
        // whatever the other two values are.
        return new Color(Color.HSBtoRGB(hue, saturation, brightness));
    }
}
