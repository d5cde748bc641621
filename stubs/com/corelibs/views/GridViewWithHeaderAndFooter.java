/*
 * Stand-in for the new-generation helper library's GridViewWithHeaderAndFooter
 * (com.corelibs.views, not served anywhere): a GridView with full-width header and footer rows.
 */
package com.corelibs.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above the cells and footer views below them, each taking a whole
 * row. Add them before {@link #setAdapter(ListAdapter)}. The item click listener gets positions
 * of the caller's adapter (headers not counted) and is not told about header or footer taps.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<FullWidthRow> headers = new ArrayList<>();

    private final List<FullWidthRow> footers = new ArrayList<>();

    private WrapperAdapter wrapper;

    private int columns = 1;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a full-width row above the cells.
     */
    public void addHeaderView(View view) {
        headers.add(new FullWidthRow(view));
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    /**
     * Adds a full-width row below the cells.
     */
    public void addFooterView(View view) {
        footers.add(new FullWidthRow(view));
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (wrapper != null) {
            wrapper.release();
        }
        wrapper = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - headers.size() * columns;
                if (wrapper != null && index >= 0 && index < wrapper.inner.getCount()) {
                    listener.onItemClick(parent, view, index, id);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measured = Math.max(1, getNumColumns());
        if (measured != columns) {
            columns = measured;
            if (wrapper != null) {
                wrapper.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds a header or footer and measures itself as wide as the grid, so it spans the row.
     */
    private final class FullWidthRow extends FrameLayout {

        FullWidthRow(View content) {
            super(content.getContext());
            addView(content);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * An invisible cell filling the rest of a header or footer row (as tall as that row) or the
     * end of the last cell row.
     */
    private static final class Filler extends View {

        private final View rowHead;

        Filler(Context context, View rowHead) {
            super(context);
            this.rowHead = rowHead;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = rowHead == null ? 0 : rowHead.getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    /**
     * Lays headers, cells (padded to whole rows) and footers out as grid cells.
     */
    private final class WrapperAdapter extends BaseAdapter {

        final ListAdapter inner;

        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        WrapperAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        void release() {
            inner.unregisterDataSetObserver(observer);
        }

        private int headerCells() {
            return headers.size() * columns;
        }

        private int innerCells() {
            int count = inner.getCount();
            return (count + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            return headerCells() + innerCells() + footers.size() * columns;
        }

        @Override
        public Object getItem(int position) {
            int index = position - headerCells();
            return index >= 0 && index < inner.getCount() ? inner.getItem(index) : null;
        }

        @Override
        public long getItemId(int position) {
            int index = position - headerCells();
            return index >= 0 && index < inner.getCount() ? inner.getItemId(index) : -1;
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - headerCells();
            return index >= 0 && index < inner.getCount()
                    ? inner.getItemViewType(index) : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = position - headerCells();
            return index >= 0 && index < inner.getCount() && inner.isEnabled(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerCells = headerCells();
            if (position < headerCells) {
                return fullWidthCell(headers.get(position / columns), position % columns, parent);
            }
            int index = position - headerCells;
            if (index < inner.getCount()) {
                return inner.getView(index, convertView, parent);
            }
            if (index < innerCells()) {
                return new Filler(parent.getContext(), null);
            }
            int footerCell = index - innerCells();
            return fullWidthCell(footers.get(footerCell / columns), footerCell % columns, parent);
        }

        private View fullWidthCell(FullWidthRow row, int column, ViewGroup parent) {
            if (column > 0) {
                return new Filler(parent.getContext(), row);
            }
            if (row.getParent() instanceof ViewGroup && row.getParent() != parent) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            return row;
        }
    }
}
