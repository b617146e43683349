/*
 * Static helpers for the client's resource manager. They open a resource as a stream, look
 * resources up by location or plain string, register reload listeners, and read a resource as text
 * lines. Every helper except loadResource goes through getResourceManager, which casts Minecraft's
 * manager to ReloadableResourceManager.
 */
package com.dalravan.forever_love_sword.client.renderer.comic;

import com.dalravan.forever_love_sword.util.ResourceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ResourceUtils {
    public static InputStream getResourceAsStream(ResourceLocation location) throws IOException {
        return getResource(location).m_215507_();
    }

    public static ReloadableResourceManager getResourceManager()
    {
        return (ReloadableResourceManager)Minecraft.m_91087_().m_91098_();
    }

    public static Resource getResource(String location) throws IOException {
        return getResource(ResourceUtil.createInstanceNoNamespace(location));
    }

    public static Resource getResource(ResourceLocation location) throws IOException {
        return getResourceManager().m_215593_(location);
    }

    public static void registerReloadListener(ResourceManagerReloadListener reloadListener) {
        getResourceManager().m_7217_(reloadListener);
    }

    /**
     * The whole resource is read into a list before the reader closes. Any IOException, from the
     * lookup or the read, becomes a RuntimeException that names the path. The message says MTL,
     * but any text resource is read the same way.
     */
    public static List<String> loadResource(ResourceProvider resourceProvider, ResourceLocation path) {

        try {
            Resource resource = resourceProvider.m_215593_(path);
            try (BufferedReader reader = resource.m_215508_()) {
                return reader.lines().toList();
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to load MTL file: " + path, e);
        }
    }

}
