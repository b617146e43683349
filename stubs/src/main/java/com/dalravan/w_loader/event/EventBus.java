// Stand-in for the maker's loader (w_loader): its one event bus of @Subscribe handlers.
package com.dalravan.w_loader.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.dalravan.w_loader.annotation.Subscribe;

public final class EventBus {
    private static final List<Object[]> HANDLERS = new ArrayList<>();

    private EventBus() {
    }

    public static synchronized void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(Subscribe.class) && m.getParameterCount() == 1) {
                HANDLERS.add(new Object[]{target, m});
            }
        }
    }

    /** Runs each handler that takes the event; true when the event ends cancelled. */
    public static <E extends Event> boolean post(E event) {
        List<Object[]> now;
        synchronized (EventBus.class) {
            now = new ArrayList<>(HANDLERS);
        }
        for (Object[] h : now) {
            Method m = (Method) h[1];
            if (!m.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                m.invoke(h[0], event);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Handler " + m + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCancelled();
    }
}
