// Stand-in for Forge's (EventBus 7) per-event EventBus.
package net.minecraftforge.eventbus.api.bus;

import java.util.function.Consumer;

public class EventBus<T> {
    protected final BusGroup group;
    protected final Class<T> type;

    protected EventBus(BusGroup group, Class<T> type) {
        this.group = group;
        this.type = type;
    }

    public static <T> EventBus<T> create(BusGroup group, Class<T> type) {
        return new EventBus<>(group, type);
    }

    @SuppressWarnings("unchecked")
    public void addListener(Consumer<T> listener) {
        // The priority is fixed at 0 and no listener handle is returned, unlike in Forge.
        group.add(type, 0, false, e -> {
            listener.accept((T) e);
            return false;
        });
    }
}
