/*
 * Starts the mod through the test launcher and checks what it registered. That covers the sword
 * and its single creative tab, exact entry counts in many registries, and the shaders, model
 * loaders, particle providers, entity renderers, JEI category and the mod's void dimension. The
 * counts are exact, so adding or removing any registration means updating the numbers here.
 */
package com.dalravan.forever_love_sword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRegistersEverythingAndTheOneTabListsTheItems() throws Exception {
        // The launcher must hand back the mod's main instance, and every lookup below runs after
        // it.
        assertInstanceOf(ModMain.class, Launcher.forge());
        Item sword = BuiltInRegistries.ITEM.get(new ResourceLocation("forever_love_sword", "forever_love_sword"));
        CreativeModeTab tab = BuiltInRegistries.of(Registries.CREATIVE_MODE_TAB).get(new ResourceLocation("forever_love_sword", "forever"));

        assertEquals(sword, tab.getIconItem().getItem());
        // The tab's 27 entries match the item registry count checked below, and the sword is
        // listed first.
        assertEquals(27, tab.getDisplayItems().size());
        ItemStack shown = tab.getDisplayItems().get(0);
        assertEquals(sword, shown.getItem());
        assertEquals(1, BuiltInRegistries.of(Registries.CREATIVE_MODE_TAB).keySet().size());
        String title = tab.getDisplayName().getString();
        // The title's § formatting codes are stripped before the text is compared. The regex then
        // requires exactly four characters, each preceded by one § code from 6, e, b, 9, d or 5.
        assertEquals("永爱之刃", title.replaceAll("\u00a7.", ""));
        assertTrue(title.matches("(\u00a7[6eb9d5].){4}"), title);

        Map<String, Integer> counts = new HashMap<>();
        BuiltInRegistries.all().forEach(r -> counts.put(r.key().location().getPath(), r.keySet().size()));
        // Only these keys are compared, so extra registries in counts don't fail here. A missing
        // one puts null into Map.of, which throws instead of failing the assertion.
        assertEquals(Map.of("item", 27, "block", 4, "block_entity_type", 2, "entity_type", 7, "fluid", 4,
                "fluid_type", 2, "menu", 1, "recipe_type", 1, "recipe_serializer", 1, "particle_type", 1),
                Map.of("item", counts.get("item"), "block", counts.get("block"), "block_entity_type", counts.get("block_entity_type"),
                        "entity_type", counts.get("entity_type"), "fluid", counts.get("fluid"), "fluid_type", counts.get("fluid_type"),
                        "menu", counts.get("menu"), "recipe_type", counts.get("recipe_type"),
                        "recipe_serializer", counts.get("recipe_serializer"), "particle_type", counts.get("particle_type")));
        assertEquals(2, counts.get("sound_event"));
        assertEquals(1, counts.get("worldgen/chunk_generator"));
        assertEquals(1, counts.get("worldgen/biome_source"));
        assertEquals(19, Launcher.shaders().shaders.size());
        assertTrue(Launcher.geometryLoaders().loaders.containsKey("cosmic"));
        assertEquals(1, Launcher.particleProviders().providers.size());
        // Seven renderers, the same number as the entity types counted above.
        assertEquals(7, Minecraft.getInstance().m_91290_().renderers.size());
        assertEquals(1, Launcher.jei().categories.size());
        assertTrue(Launcher.server().getLevel(ResourceKey.create(Level.DIMENSION,
                new ResourceLocation("forever_love_sword", "forever_love_void_realm"))) != null);
    }
}
