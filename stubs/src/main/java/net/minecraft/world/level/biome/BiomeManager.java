// Stand-in for Minecraft's BiomeManager.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
