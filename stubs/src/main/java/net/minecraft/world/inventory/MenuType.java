// Stand-in for Minecraft's MenuType: makes its menu, with the extra data Forge sends on opening.
package net.minecraft.world.inventory;

import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }
}
