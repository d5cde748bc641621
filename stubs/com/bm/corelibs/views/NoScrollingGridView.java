/*
 * Stand-in for the old helper library's NoScrollingGridView (com.bm.corelibs): a GridView that is as
 * tall as all its rows, for use inside a scrolling parent.
 */
package com.bm.corelibs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Measures itself with all rows shown, so it never scrolls itself.
 */
public class NoScrollingGridView extends GridView {

    public NoScrollingGridView(Context context) {
        super(context);
    }

    public NoScrollingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
