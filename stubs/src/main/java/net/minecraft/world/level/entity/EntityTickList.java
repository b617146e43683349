// Stand-in for Minecraft's EntityTickList: the entities a level ticks, by id; iterated is the copy made while a tick runs.
package net.minecraft.world.level.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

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

    public boolean contains(Entity entity) {
        return f_156903_.containsKey(entity.getId());
    }

    public boolean m_156914_(Entity entity) {
        return contains(entity);
    }

    public void forEach(Consumer<Entity> action) {
        f_156905_ = f_156903_;
        try {
            for (Entity entity : new ArrayList<>(f_156903_.values())) {
                action.accept(entity);
            }
        } finally {
            f_156905_ = null;
        }
    }

    public void m_156910_(Consumer<Entity> action) {
        forEach(action);
    }
}
