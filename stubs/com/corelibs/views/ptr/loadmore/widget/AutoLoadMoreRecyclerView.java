/*
 * Stand-in for the new-generation helper library's AutoLoadMoreRecyclerView
 * (com.corelibs.views.ptr.loadmore.widget, not served anywhere): a RecyclerView with header views
 * that asks for more rows when scrolled to its end.
 */
package com.corelibs.views.ptr.loadmore.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.corelibs.views.ptr.loadmore.AutoLoadMoreView;
import com.corelibs.views.ptr.loadmore.LoadMoreController;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows header views above the adapter's rows (spanning every column of a
 * staggered grid) and asks for more rows once it cannot scroll further down. The adapter's
 * positions do not count the headers.
 */
public class AutoLoadMoreRecyclerView extends RecyclerView implements AutoLoadMoreView {

    private final LoadMoreController controller = new LoadMoreController(this);

    private final List<View> headerViews = new ArrayList<>();

    private final HeaderAdapter headerAdapter = new HeaderAdapter();

    public AutoLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkEnd();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkEnd();
                }
            }
        });
    }

    private void checkEnd() {
        if (headerAdapter.inner != null && headerAdapter.inner.getItemCount() > 0 && !canScrollVertically(1)) {
            controller.onScrolledToEnd();
        }
    }

    /**
     * Adds a view above the rows.
     */
    public void addHeaderView(View header) {
        headerViews.add(header);
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps the given adapter instead of installing it, so getAdapter() returns the header adapter
     * rather than the one passed in, unlike a plain RecyclerView; passing null still leaves the
     * headers shown.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        headerAdapter.setInner(adapter);
        if (getAdapter() != headerAdapter) {
            super.setAdapter(headerAdapter);
        }
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        controller.setOnLoadMoreListener(listener);
    }

    @Override
    public LoadMoreController getLoadMoreController() {
        return controller;
    }

    /**
     * Puts the header views before the rows of the caller's adapter.
     */
    private final class HeaderAdapter extends Adapter<ViewHolder> {

        private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;

        Adapter inner;

        /**
         * Each change reported by the caller's adapter, ranged or not, is passed on as a full
         * notifyDataSetChanged, so the item animations that ranged notices give a plain
         * RecyclerView adapter are not played here.
         */
        private final AdapterDataObserver forward = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        @SuppressWarnings("unchecked")
        void setInner(Adapter adapter) {
            if (inner != null) {
                inner.unregisterAdapterDataObserver(forward);
            }
            inner = adapter;
            if (inner != null) {
                inner.registerAdapterDataObserver(forward);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + (inner == null ? 0 : inner.getItemCount());
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                return HEADER_TYPE_BASE + position;
            }
            return inner.getItemViewType(position - headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int headerIndex = viewType - HEADER_TYPE_BASE;
            if (headerIndex >= 0 && headerIndex < headerViews.size()) {
                View header = headerViews.get(headerIndex);
                if (header.getParent() instanceof ViewGroup && header.getParent() != AutoLoadMoreRecyclerView.this) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < headerViews.size()) {
                if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    StaggeredGridLayoutManager.LayoutParams spanParams =
                            params instanceof StaggeredGridLayoutManager.LayoutParams
                                    ? (StaggeredGridLayoutManager.LayoutParams) params
                                    : new StaggeredGridLayoutManager.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    spanParams.setFullSpan(true);
                    holder.itemView.setLayoutParams(spanParams);
                }
                return;
            }
            inner.onBindViewHolder(holder, position - headerViews.size());
        }
    }
}
