// Stand-in for Minecraft's StructureManager (the void realm places no structures).
package net.minecraft.world.level;

public class StructureManager {
}
