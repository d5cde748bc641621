/*
 * Stand-in for the new-generation helper library's AutoLoadMoreGridView
 * (com.corelibs.views.ptr.loadmore.widget, not served anywhere): a GridView that asks for more
 * cells when scrolled to its end.
 */
package com.corelibs.views.ptr.loadmore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

import com.corelibs.views.ptr.loadmore.AutoLoadMoreView;
import com.corelibs.views.ptr.loadmore.LoadMoreController;

/**
 * A GridView that asks for more cells once its last cell is shown. A scroll listener set by the
 * caller still receives every event.
 */
public class AutoLoadMoreGridView extends GridView implements AutoLoadMoreView {

    private final LoadMoreController controller = new LoadMoreController(this);

    private OnScrollListener userScrollListener;

    public AutoLoadMoreGridView(Context context) {
        this(context, null);
    }

    public AutoLoadMoreGridView(Context context, AttributeSet attrs) {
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
                if (totalItemCount > 0 && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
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
