// Stand-in for Minecraft's CustomBossEvents: the server's custom boss bars by id.
package net.minecraft.server.bossevents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class CustomBossEvents {
    /**
     * Unlike Minecraft's, this stub has no create, so it stays empty.
     */
    private final Map<ResourceLocation, CustomBossEvent> events = new LinkedHashMap<>();

    public void remove(CustomBossEvent event) {
        events.remove(event.getTextId());
    }

    public void m_136302_(CustomBossEvent event) {
        remove(event);
    }

    public Collection<CustomBossEvent> getEvents() {
        return new ArrayList<>(events.values());
    }

    public Collection<CustomBossEvent> m_136304_() {
        return getEvents();
    }
}
