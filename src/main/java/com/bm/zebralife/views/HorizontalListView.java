/*
 * A single horizontal LinearLayout inside the scroll view holds one view per adapter item. fill
 * clears it and rebuilds every item whenever an adapter is set or its data changes. The adapter's
 * change notice reaches fill through the observer field.
 */
package com.bm.zebralife.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's items that scrolls sideways; a tap reports the item to the item click
 * listener.
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout mRow;
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mListener;
    /**
     * Kept in a field so that the same instance can later be unregistered from the old adapter.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        addView(mRow);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops a replaced adapter from rebuilding this row. Passing null clears the
        // row.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
    }

    private void fill() {
        mRow.removeAllViews();
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A final copy of the index so that each click handler reports its own item.
            final int position = i;
            // No view is ever recycled, because convertView is always null. Every change rebuilds
            // all the item views from scratch.
            View item = mAdapter.getView(i, null, mRow);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The parent argument is null because this class is not an AdapterView, so
                        // listeners must not use it. A click with no listener set does nothing.
                        mListener.onItemClick(null, v, position, mAdapter.getItemId(position));
                    }
                }
            });
            mRow.addView(item);
        }
    }
}
