// Stand-in for Minecraft's TransientEntitySectionManager: the client level's entity storage (lookup and sections).
package net.minecraft.world.level.entity;

import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.Entity;

public class TransientEntitySectionManager<T extends Entity> {
    public final EntityLookup<T> f_157637_ = new EntityLookup<>();
    public final EntitySectionStorage<T> f_157638_;

    /**
     * Takes no level callback, so nothing hears of entities being added, moved or removed; the
     * game's manager takes one and notifies it.
     */
    public TransientEntitySectionManager(Class<T> type) {
        this.f_157638_ = new EntitySectionStorage<>(type);
    }

    public void addEntity(T entity) {
        f_157637_.m_156814_(entity);
        long key = SectionPos.m_175568_(entity.m_20183_());
        EntitySection<T> section = f_157638_.m_156893_(key);
        section.m_188346_(entity);
        entity.m_141960_(new EntityInLevelCallback() {
            private long currentKey = key;
            private EntitySection<T> current = section;

            @Override
            public void m_142044_() {
                long k = SectionPos.m_175568_(entity.m_20183_());
                if (k != currentKey) {
                    current.m_188355_(entity);
                    m_157648_(currentKey, current);
                    current = f_157638_.m_156893_(k);
                    current.m_188346_(entity);
                    currentKey = k;
                }
            }

            @Override
            public void m_142472_(Entity.RemovalReason reason) {
                current.m_188355_(entity);
                f_157637_.m_156822_(entity);
                entity.m_141960_(EntityInLevelCallback.NULL);
                m_157648_(currentKey, current);
            }
        });
    }

    public void m_157652_(T entity) {
        addEntity(entity);
    }

    public void removeSectionIfEmpty(long key, EntitySection<T> section) {
        if (section.isEmpty()) {
            f_157638_.remove(key);
        }
    }

    public void m_157648_(long key, EntitySection<T> section) {
        removeSectionIfEmpty(key, section);
    }

    public LevelEntityGetter<T> getEntityGetter() {
        return f_157637_;
    }

    public LevelEntityGetter<T> m_157645_() {
        return getEntityGetter();
    }
}
