/*
 * Stand-in for the new-generation helper library's PtrAutoLoadMoreLayout
 * (com.corelibs.views.ptr.layout, not served anywhere): pull-to-refresh around an auto-load-more
 * list, reporting both to one callback.
 */
package com.corelibs.views.ptr.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.loadmore.AutoLoadMoreView;

/**
 * A pull-to-refresh frame around one list from the loadmore.widget package (its XML child).
 * A pull by the user or {@link #setRefreshing()} calls
 * {@link RefreshLoadCallback#onRefreshing(PtrFrameLayout)}; scrolling the list to its end calls
 * {@link RefreshLoadCallback#onLoading(PtrFrameLayout)} while loading is enabled and no refresh
 * is running. {@link #complete()} ends both.
 *
 * @param <T> the type of the list
 */
public class PtrAutoLoadMoreLayout<T extends View> extends PtrFrameLayout {

    private RefreshLoadCallback callback;

    public PtrAutoLoadMoreLayout(Context context) {
        this(context, null);
    }

    public PtrAutoLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        hookList();
    }

    private void hookList() {
        View list = getContent();
        if (list instanceof AutoLoadMoreView) {
            ((AutoLoadMoreView) list).setOnLoadMoreListener(new AutoLoadMoreView.OnLoadMoreListener() {
                @Override
                public boolean onLoadMore() {
                    if (callback == null || isRefreshing()) {
                        return false;
                    }
                    callback.onLoading(PtrAutoLoadMoreLayout.this);
                    return true;
                }
            });
        }
    }

    /**
     * The list inside (the first child).
     */
    @SuppressWarnings("unchecked")
    public T getPtrView() {
        return (T) getContent();
    }

    /**
     * Sets the callback told about refreshes and loads.
     */
    public void setRefreshLoadCallback(RefreshLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Same as {@link #setRefreshLoadCallback(RefreshLoadCallback)}.
     */
    public void setRefreshCallback(RefreshLoadCallback callback) {
        setRefreshLoadCallback(callback);
    }

    /**
     * Starts a refresh from code (isAutoRefresh() is then true in the callback); does nothing
     * while one is running.
     */
    public void setRefreshing() {
        autoRefresh();
    }

    /**
     * Ends the running refresh and the running load.
     */
    public void complete() {
        refreshComplete();
        View list = getContent();
        if (list instanceof AutoLoadMoreView) {
            ((AutoLoadMoreView) list).getLoadMoreController().loadCompleted();
        }
    }

    /**
     * Lets the list ask for more rows again.
     */
    public void enableLoading() {
        setLoadingEnabled(true);
    }

    /**
     * Stops the list from asking for more rows (all pages are loaded).
     */
    public void disableLoading() {
        setLoadingEnabled(false);
    }

    private void setLoadingEnabled(boolean enabled) {
        View list = getContent();
        if (list instanceof AutoLoadMoreView) {
            ((AutoLoadMoreView) list).getLoadMoreController().setEnabled(enabled);
        }
    }

    @Override
    protected void onRefreshBegin(boolean auto) {
        if (callback != null) {
            callback.onRefreshing(this);
        }
    }

    /**
     * Told when a refresh starts and when more rows are wanted.
     */
    public interface RefreshLoadCallback {

        /**
         * A refresh started; frame.isAutoRefresh() tells whether code started it.
         */
        void onRefreshing(PtrFrameLayout frame);

        /**
         * The list was scrolled to its end and wants more rows.
         */
        void onLoading(PtrFrameLayout frame);
    }
}
