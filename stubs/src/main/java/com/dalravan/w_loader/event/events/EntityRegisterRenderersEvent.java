// Stand-in for the maker's loader (w_loader): collects the entity renderer factories.
package com.dalravan.w_loader.event.events;

import java.util.LinkedHashMap;
import java.util.Map;

import com.dalravan.w_loader.event.Event;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRegisterRenderersEvent extends Event {
    private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();

    public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        renderers.put(type, provider);
    }

    public Map<EntityType<?>, EntityRendererProvider<?>> getRenderers() {
        return renderers;
    }
}
