// Stand-in for Forge's BusGroup, and the one listener store behind every bus of the stand-in host.
package net.minecraftforge.eventbus.api.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Listeners are kept with the event type they take. Annotated methods give it by their parameter;
 * a lambda handed to addListener without a type is tried on each event, and a cast refused on
 * entering the lambda marks that event type as not its own.
 */
public class BusGroup implements IEventBus {
    /** The game bus: MinecraftForge.EVENT_BUS and the static BUS fields of the events. */
    public static final BusGroup DEFAULT = new BusGroup("default");

    private final String name;
    /**
     * Each group keeps one list for all event types, both annotation kinds and the per-event buses
     * made on it, whereas Forge's EventBus 7 keeps a listener list per event type.
     */
    private final List<Listener> listeners = new ArrayList<>();

    public BusGroup(String name) {
        this.name = name;
    }

    private static final class Listener {
        final Class<?> type;
        final int priority;
        final boolean receiveCanceled;
        final Predicate<Object> body;
        final Set<Class<?>> refused = new HashSet<>();

        Listener(Class<?> type, int priority, boolean receiveCanceled, Predicate<Object> body) {
            this.type = type;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.body = body;
        }
    }

    synchronized void add(Class<?> type, int priority, boolean receiveCanceled, Predicate<Object> body) {
        listeners.add(new Listener(type, priority, receiveCanceled, body));
        listeners.sort(Comparator.comparingInt((Listener l) -> -l.priority));
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Method m : cls.getMethods()) {
            int priority;
            boolean receiveCanceled;
            net.minecraftforge.eventbus.api.SubscribeEvent old = m.getAnnotation(net.minecraftforge.eventbus.api.SubscribeEvent.class);
            net.minecraftforge.eventbus.api.listener.SubscribeEvent neu = m.getAnnotation(net.minecraftforge.eventbus.api.listener.SubscribeEvent.class);
            if (old != null) {
                // Both annotation kinds share one scale: HIGHEST gives 2, NORMAL 0 and LOWEST -2,
                // set against the byte priority of the newer annotation. The sort runs from high
                // to low and keeps registration order among equal priorities.
                priority = 2 - old.priority().ordinal();
                receiveCanceled = old.receiveCanceled();
            } else if (neu != null) {
                priority = neu.priority();
                receiveCanceled = false;
            } else {
                continue;
            }
            if (isClass != Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1) {
                continue;
            }
            Object receiver = isClass ? null : target;
            Class<?> type = m.getParameterTypes()[0];
            found++;
            add(type, priority, receiveCanceled, e -> {
                try {
                    Object r = m.invoke(receiver, e);
                    return r instanceof Boolean b && b;
                } catch (InvocationTargetException ex) {
                    throw rethrow(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            });
        }
        if (found == 0) {
            throw new IllegalArgumentException("No @SubscribeEvent methods on " + cls.getName());
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        addListener(EventPriority.NORMAL, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        add(null, 2 - priority.ordinal(), false, e -> {
            ((Consumer<Object>) (Consumer<?>) listener).accept(e);
            return false;
        });
    }

    @Override
    public boolean post(Event event) {
        List<Listener> now;
        synchronized (this) {
            now = new ArrayList<>(listeners);
        }
        for (Listener l : now) {
            // A listener with no type is tried on each new event type until a cast refuses it,
            // whereas Forge resolves a lambda's event type once, when the listener is added.
            if (l.type != null ? !l.type.isInstance(event) : l.refused.contains(event.getClass())) {
                continue;
            }
            if (event.isCanceled() && !l.receiveCanceled) {
                continue;
            }
            try {
                if (l.body.test(event)) {
                    event.setCanceled(true);
                }
            } catch (ClassCastException ex) {
                // The lambda's own frame is hidden: a cast refused on entry shows this class on top.
                StackTraceElement[] st = ex.getStackTrace();
                if (l.type != null || st.length == 0 || !(st[0].getClassName().contains("$$Lambda")
                        || st[0].getClassName().equals(BusGroup.class.getName()))) {
                    throw ex;
                }
                l.refused.add(event.getClass());
            }
        }
        return event.isCanceled();
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException r) {
            return r;
        }
        if (t instanceof Error err) {
            throw err;
        }
        return new IllegalStateException(t);
    }
}
