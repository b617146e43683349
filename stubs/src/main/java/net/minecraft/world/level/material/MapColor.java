// Stand-in for Minecraft's MapColor: the map colours that the mod's blocks name.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor f_283825_ = new MapColor(11, 0x707070);
    public static final MapColor f_283864_ = new MapColor(12, 0x4040FF);
    public static final MapColor f_283889_ = new MapColor(24, 0x7F3FB2);
    public static final MapColor f_283913_ = new MapColor(4, 0xFF0000);

    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
