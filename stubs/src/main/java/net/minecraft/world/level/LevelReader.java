// Stand-in for Minecraft's LevelReader.
package net.minecraft.world.level;

import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    /** The y above the highest block that the heightmap type counts in that column. */
    int getHeight(Heightmap.Types type, int x, int z);
}
