/*
 * Stand-in for RxGalleryFinal's RxBus: the gallery library's own event bus (RxJava 1 here).
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An event bus: each posted event goes to everyone subscribed at that moment.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    /**
     * @return the one bus
     */
    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * Hands an event to the bus's current subscribers.
     */
    public void post(Object event) {
        mBus.onNext(event);
    }
}
