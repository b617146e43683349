// Stand-in for Minecraft's ModelState: a model's rotation and UV lock.
package net.minecraft.client.resources.model;

public interface ModelState {
    default boolean m_7538_() {
        return false;
    }
}
