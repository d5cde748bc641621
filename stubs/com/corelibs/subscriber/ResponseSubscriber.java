/*
 * Stand-in for the new-generation helper library's ResponseSubscriber (com.corelibs, not served
 * anywhere): splits the backend's answers into success and refused requests.
 */
package com.corelibs.subscriber;

import android.util.Log;

import com.corelibs.base.BaseView;
import com.corelibs.utils.ToastMgr;

import java.lang.reflect.Field;

import rx.Subscriber;

/**
 * Receives one backend answer. An answer in the backend's envelope (a public int field
 * {@code status} and a String field {@code msg}) with status 0, or an answer without such a
 * field, goes to {@link #success(Object)}; any other status goes to
 * {@link #operationError(Object, int, String)}. A failed request (no answer) shows a toast.
 * When a view was given, its loading indicator is hidden on every outcome.
 *
 * @param <T> the answer type
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "ResponseSubscriber";

    private static final String NETWORK_ERROR = "网络异常";

    private final BaseView loadingView;

    /**
     * A subscriber that leaves the loading indicator to the caller.
     */
    public ResponseSubscriber() {
        this(null);
    }

    /**
     * A subscriber that hides this view's loading indicator when the answer arrives.
     */
    public ResponseSubscriber(BaseView view) {
        this.loadingView = view;
    }

    /**
     * Called with an accepted answer.
     */
    public abstract void success(T data);

    /**
     * Called with a refused answer: shows the message and hides the view's loading indicator.
     *
     * @return false (the error was not consumed)
     */
    public boolean operationError(T data, int status, String message) {
        if (message != null && message.length() > 0) {
            ToastMgr.show(message);
        }
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        return false;
    }

    @Override
    public void onNext(T data) {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        Field statusField = envelopeField(data, "status");
        if (statusField == null || statusField.getType() != int.class) {
            success(data);
            return;
        }
        int status;
        try {
            status = statusField.getInt(data);
        } catch (IllegalAccessException e) {
            success(data);
            return;
        }
        if (status == 0) {
            success(data);
        } else {
            Field msgField = envelopeField(data, "msg");
            String message = null;
            try {
                Object value = msgField == null ? null : msgField.get(data);
                message = value == null ? null : value.toString();
            } catch (IllegalAccessException ignored) {
                // No message.
            }
            operationError(data, status, message);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        ToastMgr.show(NETWORK_ERROR);
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void onCompleted() {
    }

    /**
     * The public field of that name on the answer, or null.
     */
    static Field envelopeField(Object data, String name) {
        if (data == null) {
            return null;
        }
        try {
            return data.getClass().getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
