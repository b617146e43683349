// Stand-in for Minecraft's CrossbowItem: the static charge queries.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) {
        super(properties);
    }

    public static boolean m_40932_(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        return tag != null && tag.getBoolean("Charged");
    }

    /** 25 ticks; quick charge is not modelled. */
    public static int m_40939_(ItemStack stack) {
        return 25;
    }
}
