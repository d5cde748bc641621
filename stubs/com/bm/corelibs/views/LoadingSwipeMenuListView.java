/*
 * Stand-in for the old helper library's LoadingSwipeMenuListView (com.bm.corelibs): the served
 * PullToRefresh base around a swipe-menu list.
 */
package com.bm.corelibs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * A pull-to-refresh {@link SwipeMenuListView}; {@link #OnLoadingFinished()} ends a load like a
 * refresh.
 */
public class LoadingSwipeMenuListView extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

    public LoadingSwipeMenuListView(Context context) {
        super(context);
    }

    public LoadingSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView list = new SwipeMenuListView(context, attrs);
        list.setId(android.R.id.list);
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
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
