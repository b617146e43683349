// Stand-in for Minecraft's Stats: the item-used statistic.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> ITEM_USED = new StatType<>("used");
    public static final StatType<Item> f_12982_ = ITEM_USED;
}
