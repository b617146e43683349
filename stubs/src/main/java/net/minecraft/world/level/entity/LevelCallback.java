// Stand-in for Minecraft's LevelCallback: the level's hooks for entities entering and leaving its storage.
package net.minecraft.world.level.entity;

public interface LevelCallback<T> {
    /** onCreated */
    void m_141989_(T entity);

    /** onDestroyed */
    void m_141986_(T entity);

    /** onTrackingStart */
    void m_141985_(T entity);

    /** onTrackingEnd */
    void m_141981_(T entity);
}
