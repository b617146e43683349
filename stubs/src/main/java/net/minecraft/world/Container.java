// Stand-in for Minecraft's Container (1.20.1 SRG names).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    ItemStack m_7407_(int slot, int amount);

    void m_6836_(int slot, ItemStack stack);

    /**
     * Empty default here; abstract in Minecraft.
     */
    default void m_6596_() {
    }
}
