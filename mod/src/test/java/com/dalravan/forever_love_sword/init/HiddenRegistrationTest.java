/*
 * Checks that every item in ModItems.REGISTRY is built as a hidden class unless its source class
 * carries NoHidden. For a NoHidden item the registered class is the source class itself, and
 * exactly ten items take that plain path.
 */
package com.dalravan.forever_love_sword.init;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalravan.forever_love_sword.api.NoHidden;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class HiddenRegistrationTest {
    @Test
    void itemsWithoutNoHiddenAreHiddenClassesAndNoHiddenItemsArePlain() throws Exception {
        Launcher.forge();
        int plain = 0;
        for (RegistryObject<Item> entry : ModItems.REGISTRY.getEntries()) {
            Class<?> built = entry.get().getClass();
            // A hidden class's name is its source class name followed by a slash and a suffix, so
            // cutting from the first slash recovers the source name.
            Class<?> source = Class.forName(built.getName().replaceAll("/.*", ""));
            boolean noHidden = source.isAnnotationPresent(NoHidden.class);
            assertEquals(!noHidden, built.isHidden(), entry.getId().toString());
            if (noHidden) {
                assertEquals(source, built);
                plain++;
            }
        }
        assertEquals(10, plain);
    }
}
