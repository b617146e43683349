// Stand-in for Minecraft's Items: the vanilla items the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_41852_ = AIR;
    public static final Item BUCKET = new BucketItem(() -> net.minecraft.world.level.material.Fluids.EMPTY, new Item.Properties().stacksTo(16));
    public static final Item f_42446_ = BUCKET;
}
