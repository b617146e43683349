// Stand-in for Minecraft's ChunkStatus.
package net.minecraft.world.level.chunk;

/**
 * Only four statuses exist here; the game defines many more.
 */
public class ChunkStatus {
    public static final ChunkStatus EMPTY = new ChunkStatus("empty");
    public static final ChunkStatus NOISE = new ChunkStatus("noise");
    public static final ChunkStatus FEATURES = new ChunkStatus("features");
    public static final ChunkStatus FULL = new ChunkStatus("full");
    public static final ChunkStatus f_62326_ = FULL;

    private final String name;

    private ChunkStatus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
