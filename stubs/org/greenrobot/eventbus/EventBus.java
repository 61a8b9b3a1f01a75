package org.greenrobot.eventbus;

/** Stand-in for EventBus 3 EventBus (real name): getDefault, register, unregister; the rest is on c_2. */
public class EventBus extends c_2 {
    private static volatile EventBus defaultInstance;

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        a(subscriber);
    }

    public void unregister(Object subscriber) {
        b(subscriber);
    }
}
