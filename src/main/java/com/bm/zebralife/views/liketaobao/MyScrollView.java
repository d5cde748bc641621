/*
 * A ScrollView that passes every change of scroll position on to one optional listener.
 */
package com.bm.zebralife.views.liketaobao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports its scrolling to a listener.
 */
public class MyScrollView extends ScrollView {

    private ScrollViewListener mListener;

    /**
     * Told the new and old scroll positions.
     */
    public interface ScrollViewListener {
        /**
         * The new position comes first, then the old one.
         */
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base class updates itself first, so the listener sees the view already at the new
        // position.
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, scrolling is not reported.
        if (mListener != null) mListener.onScrollChanged(x, y, oldX, oldY);
    }
}
