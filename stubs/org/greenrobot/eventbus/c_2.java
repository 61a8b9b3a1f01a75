/*
 * Unlike EventBus, handlers here carry no priority or sticky flag, so delivery follows the handler
 * list's order and a stored sticky event reaches a handler only through a later post, never at
 * registration.
 */
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for EventBus 3 EventBus (obfuscated name): a working bus over reflection on @Subscribe / @k. */
// A working bus whose handlers are the methods annotated @Subscribe or @k.
// a(Object)=register, b(Object)=unregister, c=post, d=postSticky, a(Class)=getStickyEvent,
// e=removeStickyEvent.
public class c_2 {
    private static final class Registration {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final ThreadMode mode;

        Registration(Object subscriber, Method method, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.mode = mode;
        }
    }

    private final List<Registration> handlers = new ArrayList<>();
    private final Map<Class<?>, Object> stickyEvents = new HashMap<>();

    /** register */
    public void a(Object subscriber) {
        List<Registration> found = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("java.") || c.getName().startsWith("android.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                ThreadMode mode = modeOf(m);
                // Non-public annotated methods are accepted here through setAccessible; EventBus's
                // default lookup ignores methods that are not public.
                if (mode == null || m.getParameterCount() != 1 || m.isBridge() || m.isSynthetic()) {
                    continue;
                }
                boolean overridden = false;
                for (Registration h : found) {
                    overridden |= h.method.getName().equals(m.getName()) && h.eventType == m.getParameterTypes()[0];
                }
                if (!overridden) {
                    m.setAccessible(true);
                    found.add(new Registration(subscriber, m, mode));
                }
            }
        }
        if (found.isEmpty()) {
            throw new RuntimeException("Subscriber " + subscriber.getClass()
                    + " and its super classes have no public methods with the @Subscribe annotation");
        }
        synchronized (this) {
            for (Registration h : handlers) {
                if (h.subscriber == subscriber) {
                    throw new RuntimeException("Subscriber " + subscriber.getClass()
                            + " already registered to event " + h.eventType);
                }
            }
            handlers.addAll(found);
        }
    }

    private static ThreadMode modeOf(Method m) {
        Subscribe s = m.getAnnotation(Subscribe.class);
        if (s != null) {
            return s.threadMode();
        }
        k obf = m.getAnnotation(k.class);
        return obf != null ? obf.a() : null;
    }

    /** unregister */
    public synchronized void b(Object subscriber) {
        if (!handlers.removeIf(h -> h.subscriber == subscriber)) {
            Log.w("EventBus", "Subscriber to unregister was not registered before: " + subscriber.getClass());
        }
    }

    /** post */
    public void c(Object event) {
        // An event no handler matches is just dropped; EventBus by default logs it and posts a
        // NoSubscriberEvent.
        List<Registration> targets = new ArrayList<>();
        synchronized (this) {
            for (Registration h : handlers) {
                if (h.eventType.isInstance(event)) {
                    targets.add(h);
                }
            }
        }
        for (Registration h : targets) {
            if (h.mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> deliver(h, event));
            } else {
                deliver(h, event);
            }
        }
    }

    private void deliver(Registration h, Object event) {
        synchronized (this) {
            if (!handlers.contains(h)) {
                return;
            }
        }
        try {
            h.method.invoke(h.subscriber, event);
        } catch (InvocationTargetException e) {
            // A handler's exception is only logged here; EventBus by default also posts a
            // SubscriberExceptionEvent.
            Log.e("EventBus", "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + h.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** postSticky */
    public void d(Object event) {
        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass(), event);
        }
        c(event);
    }

    /** getStickyEvent */
    public <T> T a(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    /** removeStickyEvent */
    public boolean e(Object event) {
        synchronized (stickyEvents) {
            Class<?> type = event.getClass();
            if (event.equals(stickyEvents.get(type))) {
                stickyEvents.remove(type);
                return true;
            }
            return false;
        }
    }
}
