/*
 * Stand-in for the new-generation helper library's ResponseTransformer (com.corelibs, not served
 * anywhere): runs a request off the main thread, delivers on it, and ends with the presenter.
 */
package com.corelibs.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subscribes on the IO scheduler, observes on the main thread and, when given, applies the
 * presenter's lifecycle transformer (so the stream ends when the view detaches).
 *
 * @param <T> the response type
 */
public class ResponseTransformer<T> implements Observable.Transformer<T, T> {

    private final Observable.Transformer lifecycle;

    /**
     * A transformer with no lifecycle binding.
     */
    public ResponseTransformer() {
        this(null);
    }

    /**
     * A transformer bound to the given lifecycle (from BasePresenter.bindToLifeCycle()).
     */
    public ResponseTransformer(Observable.Transformer lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<T> call(Observable<T> source) {
        Observable<T> result = source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycle != null) {
            result = result.compose((Observable.Transformer<T, T>) lifecycle);
        }
        return result;
    }
}
