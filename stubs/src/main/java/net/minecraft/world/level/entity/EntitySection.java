// Stand-in for Minecraft's EntitySection: the entities of one 16x16x16 section.
package net.minecraft.world.level.entity;

import net.minecraft.util.ClassInstanceMultiMap;

public class EntitySection<T> {
    public final ClassInstanceMultiMap<T> f_156827_;

    public EntitySection(Class<T> type) {
        this.f_156827_ = new ClassInstanceMultiMap<>(type);
    }

    public void add(T entity) {
        f_156827_.add(entity);
    }

    public void m_188346_(T entity) {
        add(entity);
    }

    public boolean remove(T entity) {
        return f_156827_.remove(entity);
    }

    public boolean m_188355_(T entity) {
        return remove(entity);
    }

    public boolean isEmpty() {
        return f_156827_.isEmpty();
    }
}
