/*
 * Stand-in for the old helper library's AutoLoadingListView (com.bm.corelibs): the served
 * PullToRefresh list, pulling down to refresh and loading more at the end.
 */
package com.bm.corelibs.views;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A pull-to-refresh ListView; {@link #OnLoadingFinished()} ends a load like a refresh.
 */
public class AutoLoadingListView extends PullToRefreshListView {

    public AutoLoadingListView(Context context) {
        super(context);
    }

    public AutoLoadingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void OnLoadingFinished() {
        onRefreshComplete();
    }

    public void enablePullDownToRefresh() {
        setMode(Mode.PULL_FROM_START);
    }

    public void enableLoading() {
        setMode(Mode.BOTH);
    }

    public void disableLoading() {
        setMode(Mode.PULL_FROM_START);
    }
}
