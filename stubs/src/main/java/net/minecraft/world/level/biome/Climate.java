// Stand-in for Minecraft's Climate.
package net.minecraft.world.level.biome;

public class Climate {
    /** The climate noise sampler (the void realm's biome source does not read it). */
    public static class Sampler {
    }

    public static Sampler empty() {
        return new Sampler();
    }
}
