/*
 * Stand-in for the new-generation helper library's NoScrollingGridView (com.corelibs.views, not
 * served anywhere): a GridView for use inside a scrolling parent.
 */
package com.corelibs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, so it can sit inside a ScrollView or a list row.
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
