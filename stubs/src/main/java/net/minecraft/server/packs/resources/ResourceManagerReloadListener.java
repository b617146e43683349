// Stand-in for Minecraft's ResourceManagerReloadListener: told when the resources reload.
package net.minecraft.server.packs.resources;

@FunctionalInterface
public interface ResourceManagerReloadListener {
    void m_6213_(ResourceManager resourceManager);
}
