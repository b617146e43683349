// Stand-in for Minecraft's EntityTickList: the entities a level ticks, by id; iterated is the copy made while a tick runs.
package net.minecraft.world.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class EntityTickList {
    public Map<Integer, Entity> f_156903_ = new LinkedHashMap<>();
    public Map<Integer, Entity> f_156904_ = new LinkedHashMap<>();
    public Map<Integer, Entity> f_156905_;

    public void add(Entity entity) {
        f_156903_.put(entity.getId(), entity);
    }

    public void m_156908_(Entity entity) {
        add(entity);
    }

    public void remove(Entity entity) {
        f_156903_.remove(entity.getId());
        if (f_156905_ != null) {
            f_156905_.remove(entity.getId());
        }
    }

    public void m_156912_(Entity entity) {
        remove(entity);
    }
}
