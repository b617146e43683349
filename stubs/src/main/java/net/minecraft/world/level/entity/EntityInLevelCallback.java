// Stand-in for Minecraft's EntityInLevelCallback: how an entity tells its level's storage that it moved or left.
package net.minecraft.world.level.entity;

import net.minecraft.world.entity.Entity;

public interface EntityInLevelCallback {
    EntityInLevelCallback NULL = new EntityInLevelCallback() {
        @Override
        public void m_142044_() {
        }

        @Override
        public void m_142472_(Entity.RemovalReason reason) {
        }
    };
    EntityInLevelCallback f_156799_ = NULL;

    /** onMove */
    void m_142044_();

    /** onRemove */
    void m_142472_(Entity.RemovalReason reason);
}
