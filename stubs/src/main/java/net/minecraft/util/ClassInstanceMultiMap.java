// Stand-in for Minecraft's ClassInstanceMultiMap: every instance listed under each class key it is an instance of.
package net.minecraft.util;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClassInstanceMultiMap<T> extends AbstractCollection<T> {
    public final Map<Class<?>, List<T>> f_13527_ = new HashMap<>();
    public final Class<T> f_13528_;
    public final List<T> f_13529_ = new ArrayList<>();

    public ClassInstanceMultiMap(Class<T> baseClass) {
        this.f_13528_ = baseClass;
        f_13527_.put(baseClass, f_13529_);
    }

    @Override
    public boolean add(T value) {
        boolean added = false;
        for (Map.Entry<Class<?>, List<T>> e : f_13527_.entrySet()) {
            if (e.getKey().isInstance(value)) {
                added |= e.getValue().add(value);
            }
        }
        return added;
    }

    @Override
    public boolean remove(Object value) {
        boolean removed = false;
        for (Map.Entry<Class<?>, List<T>> e : f_13527_.entrySet()) {
            if (e.getKey().isInstance(value)) {
                removed |= e.getValue().remove(value);
            }
        }
        return removed;
    }

    @Override
    public Iterator<T> iterator() {
        // Iterates a copy, so the map may change mid-loop; Minecraft's iterator is an unmodifiable
        // view of the live list.
        return new ArrayList<>(f_13529_).iterator();
    }

    @Override
    public int size() {
        return f_13529_.size();
    }
}
