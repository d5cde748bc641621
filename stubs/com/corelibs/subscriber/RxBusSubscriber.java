/*
 * Stand-in for the new-generation helper library's RxBusSubscriber (com.corelibs, not served
 * anywhere): receives events from RxBus.
 */
package com.corelibs.subscriber;

import android.util.Log;

import rx.Subscriber;

/**
 * Receives RxBus events. An exception thrown while handling one event is logged and the
 * subscription stays alive for the next event.
 *
 * @param <T> the event type
 */
public abstract class RxBusSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "RxBusSubscriber";

    /**
     * Handles one event.
     */
    public abstract void receive(T event);

    @Override
    public void onNext(T event) {
        try {
            receive(event);
        } catch (RuntimeException e) {
            Log.e(TAG, "event handler failed", e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "event stream failed", e);
    }

    @Override
    public void onCompleted() {
    }
}
