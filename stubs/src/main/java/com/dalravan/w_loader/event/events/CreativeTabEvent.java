// Stand-in for the maker's loader (w_loader): adds items to creative tabs by the tab's key.
package com.dalravan.w_loader.event.events;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.dalravan.w_loader.event.Event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class CreativeTabEvent extends Event {
    private final Map<ResourceKey<CreativeModeTab>, List<Item>> added = new LinkedHashMap<>();

    public void addToTab(ResourceKey<CreativeModeTab> tab, Item item) {
        added.computeIfAbsent(tab, k -> new ArrayList<>()).add(item);
    }

    public Map<ResourceKey<CreativeModeTab>, List<Item>> getAdded() {
        return added;
    }
}
