// Stand-in for Minecraft's ReloadableResourceManager: class-path resources plus the listeners a reload tells.
package net.minecraft.server.packs.resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ReloadableResourceManager implements ResourceManager {
    private final ResourceProvider source;
    private final List<ResourceManagerReloadListener> listeners = new ArrayList<>();

    public ReloadableResourceManager(ResourceProvider source) {
        this.source = source;
    }

    @Override
    public Optional<Resource> m_213713_(ResourceLocation location) {
        return source.m_213713_(location);
    }

    public void m_7217_(ResourceManagerReloadListener listener) {
        listeners.add(listener);
    }

    /** The host's reload: each listener in registration order. */
    public void reload() {
        for (ResourceManagerReloadListener listener : List.copyOf(listeners)) {
            listener.m_6213_(this);
        }
    }
}
