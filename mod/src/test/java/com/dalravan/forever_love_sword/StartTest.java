package com.dalravan.forever_love_sword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.item.ItemForeverLoveSword;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRegistersTheSwordAndItsTab() throws Exception {
        assertInstanceOf(ModMain.class, Launcher.forge());
        Item sword = BuiltInRegistries.ITEM.get(new ResourceLocation("forever_love_sword", "forever_love_sword"));
        assertInstanceOf(ItemForeverLoveSword.class, sword);
        CreativeModeTab tab = BuiltInRegistries.of(Registries.CREATIVE_MODE_TAB).get(new ResourceLocation("forever_love_sword", "forever"));

        assertEquals(sword, tab.getIconItem().getItem());
        assertEquals(1, tab.getDisplayItems().size());
        ItemStack shown = tab.getDisplayItems().get(0);
        assertEquals(sword, shown.getItem());
        String title = tab.getDisplayName().getString();
        assertEquals("永爱之刃", title.replaceAll("\u00a7.", ""));
        assertTrue(title.matches("(\u00a7[6eb9d5].){4}"), title);
    }
}
