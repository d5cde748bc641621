/*
 * Stand-in for the new-generation helper library's BasePresenter (com.corelibs, not served
 * anywhere): holds the attached view and ends the presenter's Rx streams when the view goes.
 */
package com.corelibs.base;

import android.content.Context;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base of every presenter. The screen attaches itself in onCreate (then {@link #onViewAttach()}
 * and, after the screen's init, {@link #onStart()} run) and detaches in onDestroy, which ends
 * every stream composed with {@link #bindToLifeCycle()}.
 *
 * @param <V> the view interface
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * The attached view; null once detached.
     */
    protected V view;

    private final PublishSubject<Object> detachEvent = PublishSubject.create();

    /**
     * Attaches the view, then calls {@link #onViewAttach()}.
     */
    public void attachView(V view) {
        this.view = view;
        onViewAttach();
    }

    /**
     * Ends the streams bound to the lifecycle and drops the view.
     */
    public void detachView() {
        detachEvent.onNext(Boolean.TRUE);
        view = null;
    }

    /**
     * Called right after the view is attached; presenters create their services and event
     * subscriptions here.
     */
    protected void onViewAttach() {
    }

    /**
     * Called once the screen has run its own init.
     */
    public abstract void onStart();

    /**
     * The attached view, or null once detached.
     */
    public V getView() {
        return view;
    }

    /**
     * The attached view's context, or null once detached.
     */
    public Context getContext() {
        return view == null ? null : view.getViewContext();
    }

    /**
     * A transformer that ends the stream when the view detaches.
     */
    public <T> Observable.Transformer<T, T> bindToLifeCycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(detachEvent);
            }
        };
    }
}
