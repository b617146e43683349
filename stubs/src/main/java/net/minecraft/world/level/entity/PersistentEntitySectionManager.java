// Stand-in for Minecraft's PersistentEntitySectionManager: the server level's entity storage (lookup, UUIDs, sections).
package net.minecraft.world.level.entity;

import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.Entity;

public class PersistentEntitySectionManager<T extends Entity> {
    public final Set<UUID> f_157491_ = new HashSet<>();
    public final LevelCallback<T> f_157492_;
    public final EntityLookup<T> f_157494_ = new EntityLookup<>();
    public final EntitySectionStorage<T> f_157495_;
    public final Queue<ChunkEntities<T>> f_157500_ = new ConcurrentLinkedQueue<>();

    public PersistentEntitySectionManager(Class<T> type, LevelCallback<T> callbacks) {
        this.f_157492_ = callbacks;
        this.f_157495_ = new EntitySectionStorage<>(type);
    }

    /** Adds a new entity: refused when its UUID is known; else it goes into its section and the lookup and gets a callback. */
    public boolean addNewEntity(T entity) {
        if (!f_157491_.add(entity.getUUID())) {
            return false;
        }
        long key = SectionPos.m_175568_(entity.m_20183_());
        EntitySection<T> section = f_157495_.m_156893_(key);
        section.m_188346_(entity);
        entity.m_141960_(new Callback(entity, key, section));
        f_157492_.m_141989_(entity);
        startTracking(entity);
        return true;
    }

    public boolean m_157533_(T entity) {
        return addNewEntity(entity);
    }

    private void startTracking(T entity) {
        f_157494_.m_156814_(entity);
        f_157492_.m_141985_(entity);
    }

    /** stopTicking: the stand-in keeps no separate ticking set, so this is the tracking end seen by the level. */
    public void m_157570_(T entity) {
        f_157492_.m_141981_(entity);
    }

    /** stopTracking: the entity leaves the visible lookup. */
    public void m_157580_(T entity) {
        f_157494_.m_156822_(entity);
    }

    public void removeSectionIfEmpty(long key, EntitySection<T> section) {
        if (section.isEmpty()) {
            f_157495_.remove(key);
        }
    }

    public void m_157509_(long key, EntitySection<T> section) {
        removeSectionIfEmpty(key, section);
    }

    public LevelEntityGetter<T> getEntityGetter() {
        return f_157494_;
    }

    public LevelEntityGetter<T> m_157567_() {
        return getEntityGetter();
    }

    /** The entity's link to its section: follows it from section to section and takes it out on removal. */
    public class Callback implements EntityInLevelCallback {
        public final T f_157609_;
        public long f_157610_;
        public EntitySection<T> f_157611_;

        Callback(T entity, long key, EntitySection<T> section) {
            this.f_157609_ = entity;
            this.f_157610_ = key;
            this.f_157611_ = section;
        }

        @Override
        public void m_142044_() {
            long key = SectionPos.m_175568_(f_157609_.m_20183_());
            if (key != f_157610_) {
                f_157611_.m_188355_(f_157609_);
                m_157509_(f_157610_, f_157611_);
                f_157611_ = f_157495_.m_156893_(key);
                f_157611_.m_188346_(f_157609_);
                f_157610_ = key;
            }
        }

        @Override
        public void m_142472_(Entity.RemovalReason reason) {
            f_157611_.m_188355_(f_157609_);
            m_157580_(f_157609_);
            m_157570_(f_157609_);
            if (reason.shouldDestroy()) {
                f_157492_.m_141986_(f_157609_);
            }
            f_157491_.remove(f_157609_.getUUID());
            f_157609_.m_141960_(EntityInLevelCallback.NULL);
            m_157509_(f_157610_, f_157611_);
        }
    }
}
