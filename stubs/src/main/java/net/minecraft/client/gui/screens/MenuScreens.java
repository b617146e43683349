// Stand-in for Minecraft's MenuScreens: the screen constructor registered for each menu type.
package net.minecraft.client.gui.screens;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        // A duplicate keeps the first constructor here, whereas the game's put replaces it and
        // then throws.
        if (SCREENS.putIfAbsent(type, constructor) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    @FunctionalInterface
    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(M menu, Inventory inventory, Component title);
    }
}
