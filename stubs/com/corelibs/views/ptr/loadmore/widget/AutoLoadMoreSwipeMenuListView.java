/*
 * Stand-in for the new-generation helper library's AutoLoadMoreSwipeMenuListView
 * (com.corelibs.views.ptr.loadmore.widget, not served anywhere): a SwipeMenuListView that asks
 * for more rows when scrolled to its end.
 */
package com.corelibs.views.ptr.loadmore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.corelibs.views.ptr.loadmore.AutoLoadMoreView;
import com.corelibs.views.ptr.loadmore.LoadMoreController;
import com.corelibs.views.swipemenulistview.SwipeMenuListView;

/**
 * A SwipeMenuListView that asks for more rows once its last row (of at least one adapter row)
 * is shown. A scroll listener set by the caller still receives every event.
 */
public class AutoLoadMoreSwipeMenuListView extends SwipeMenuListView implements AutoLoadMoreView {

    private final LoadMoreController controller = new LoadMoreController(this);

    private OnScrollListener userScrollListener;

    public AutoLoadMoreSwipeMenuListView(Context context) {
        this(context, null);
    }

    public AutoLoadMoreSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
                if (rows > 0 && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    controller.onScrolledToEnd();
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        controller.setOnLoadMoreListener(listener);
    }

    @Override
    public LoadMoreController getLoadMoreController() {
        return controller;
    }
}
