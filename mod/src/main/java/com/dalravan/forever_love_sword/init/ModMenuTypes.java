/*
 * Registers the Starshine Oath Table menu type, whose client-side factory rebuilds the menu from
 * the block position sent with the open request; register must receive the mod event bus for the
 * entry to exist.
 */
package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.common.menu.StarshineOathTableMenu;
import com.dalravan.forever_love_sword.entity.block.StarshineOathTableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Handles menu type registration.
 */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "forever_love_sword");

    public static final RegistryObject<MenuType<StarshineOathTableMenu>> STARSHINE_OATH_TABLE_MENU =
            MENUS.register("starshine_oath_table_menu", () -> IForgeMenuType.create((windowId, inv, data) -> {
                // The position is read from the extra data buffer, so whatever opens the menu must
                // write it there first.
                BlockPos pos = data.m_130135_();
                // The block entity at that position in the player's level must be a
                // StarshineOathTableBlockEntity for this cast to succeed.
                StarshineOathTableBlockEntity blockEntity = (StarshineOathTableBlockEntity) inv.f_35978_.m_9236_().m_7702_(pos);
                return new StarshineOathTableMenu(windowId, inv, blockEntity, pos);
            }));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
