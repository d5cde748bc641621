/*
 * Treats a given root view as the upper page of a McoySnapPage pair. The page always counts as at
 * its top, and it counts as at its bottom once its scroll view is scrolled to the end.
 */
package com.bm.zebralife.views.liketaobao;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/**
 * The top page of the product details: at the bottom when its scroll view is scrolled to the end.
 */
public class McoyProductDetailInfoPage implements McoySnapPageLayout.McoySnapPage {

    private final View mRootView;

    public McoyProductDetailInfoPage(Context context, View rootView) {
        mRootView = rootView;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public boolean isAtTop() {
        return true;
    }

    @Override
    public boolean isAtBottom() {
        // A root that is not a ScrollView cannot scroll, so it always counts as at the bottom.
        if (!(mRootView instanceof ScrollView)) return true;
        ScrollView scroll = (ScrollView) mRootView;
        View child = scroll.getChildAt(0);
        // At the end when the scroll offset plus the visible height reaches the child's height,
        // for example 600 + 800 ≥ 1400. A scroll view with no child also counts as at the end.
        return child == null || scroll.getScrollY() + scroll.getHeight() >= child.getHeight();
    }
}
