// Stand-in for Minecraft's EntitySectionStorage: the sections by their packed SectionPos key.
package net.minecraft.world.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class EntitySectionStorage<T> {
    private final Class<T> type;
    private final Map<Long, EntitySection<T>> sections = new LinkedHashMap<>();

    public EntitySectionStorage(Class<T> type) {
        this.type = type;
    }

    public EntitySection<T> getOrCreateSection(long key) {
        return sections.computeIfAbsent(key, k -> new EntitySection<>(type));
    }

    public EntitySection<T> m_156893_(long key) {
        return getOrCreateSection(key);
    }

    public EntitySection<T> getSection(long key) {
        return sections.get(key);
    }

    public EntitySection<T> m_156895_(long key) {
        return getSection(key);
    }

    public void remove(long key) {
        sections.remove(key);
    }
}
