/*
 * Stand-in for the new-generation helper library's RxBus (com.corelibs, not served anywhere): an
 * event bus of tagged events over an Rx subject.
 */
package com.corelibs.utils.rxbus;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Sends events with a tag; a subscriber gets the events sent after it subscribed that carry its
 * tag and are of its type. Events are delivered on the sender's thread.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    /**
     * The application's bus.
     */
    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * Sends an event under a tag.
     */
    public void send(Object event, String tag) {
        bus.onNext(new TaggedEvent(event, tag));
    }

    /**
     * The events of this type sent under this tag.
     */
    public <T> Observable<T> toObservable(final Class<T> type, final String tag) {
        return bus.filter(new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object o) {
                TaggedEvent tagged = (TaggedEvent) o;
                return (tag == null ? tagged.tag == null : tag.equals(tagged.tag))
                        && type.isInstance(tagged.event);
            }
        }).map(new Func1<Object, T>() {
            @Override
            public T call(Object o) {
                return type.cast(((TaggedEvent) o).event);
            }
        });
    }

    private static final class TaggedEvent {
        final Object event;
        final String tag;

        TaggedEvent(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }
}
