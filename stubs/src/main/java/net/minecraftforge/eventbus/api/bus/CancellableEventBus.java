// Stand-in for Forge's (EventBus 7) CancellableEventBus: a predicate listener that answers true cancels the event.
package net.minecraftforge.eventbus.api.bus;

import java.util.function.Predicate;

public class CancellableEventBus<T> extends EventBus<T> {
    private CancellableEventBus(BusGroup group, Class<T> type) {
        super(group, type);
    }

    public static <T> CancellableEventBus<T> create(BusGroup group, Class<T> type) {
        return new CancellableEventBus<>(group, type);
    }

    @SuppressWarnings("unchecked")
    public void addListener(Predicate<T> listener) {
        group.add(type, 0, false, e -> listener.test((T) e));
    }
}
