/*
 * Part of the stand-in for the new-generation helper library's auto-load-more lists
 * (com.corelibs.views.ptr.loadmore, not served anywhere): the load-more state shared by the list
 * widgets.
 */
package com.corelibs.views.ptr.loadmore;

import android.view.View;

/**
 * The load-more state of one list: enabled or not, loading or not. The list calls
 * {@link #onScrolledToEnd()} whenever its last row is visible; the request goes out (from the
 * message queue, never during a layout pass) when loading is enabled and none is running.
 */
public class LoadMoreController {

    private final View list;

    private AutoLoadMoreView.OnLoadMoreListener listener;

    private boolean enabled = true;

    private boolean loading;

    private boolean pending;

    public LoadMoreController(View list) {
        this.list = list;
    }

    public void setOnLoadMoreListener(AutoLoadMoreView.OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Allows or stops further loads.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Ends the running load, so the next scroll to the end loads again.
     */
    public void loadCompleted() {
        loading = false;
    }

    /**
     * The list's last row is visible.
     */
    public void onScrolledToEnd() {
        if (!enabled || loading || pending || listener == null) {
            return;
        }
        pending = true;
        list.post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                if (enabled && !loading && listener != null && listener.onLoadMore()) {
                    loading = true;
                }
            }
        });
    }
}
