/*
 * Stand-in for the com.ypy.eventbus copy of EventBus that the older screens name: it hands every
 * call on to the served greenrobot EventBus 2.4.0 (same onEvent* subscriber methods).
 */
package com.ypy.eventbus;

/**
 * The default bus: register/unregister subscribers and post events to their onEvent* methods.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus(de.greenrobot.event.EventBus.getDefault());

    private final de.greenrobot.event.EventBus mBus;

    private EventBus(de.greenrobot.event.EventBus bus) {
        mBus = bus;
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        mBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        mBus.unregister(subscriber);
    }

    public void post(Object event) {
        mBus.post(event);
    }
}
