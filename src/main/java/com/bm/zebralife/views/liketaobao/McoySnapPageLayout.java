/*
 * A vertical LinearLayout that holds the two pages' root views, each full size, and shows only one
 * of them at a time. Snapping is just a switch of visibility with no animation.
 */
package com.bm.zebralife.views.liketaobao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Two pages one above the other: the top page shows first, {@link #snapToNext()} shows the
 * bottom one and {@link #snapToPrev()} the top one again.
 */
public class McoySnapPageLayout extends LinearLayout {

    /**
     * Set together in setSnapPages. Until then both are null, and the snap methods do nothing.
     */
    private McoySnapPage mTop;
    private McoySnapPage mBottom;

    /**
     * One of the two pages.
     */
    public interface McoySnapPage {
        View getRootView();

        boolean isAtTop();

        boolean isAtBottom();
    }

    public McoySnapPageLayout(Context context) {
        this(context, null);
    }

    public McoySnapPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Must be called before snapping. Calling it again removes the earlier pages and starts over
     * with the top page showing.
     */
    public void setSnapPages(McoySnapPage top, McoySnapPage bottom) {
        mTop = top;
        mBottom = bottom;
        removeAllViews();
        addView(top.getRootView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(bottom.getRootView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hidden at the start so the top page fills the layout first.
        bottom.getRootView().setVisibility(GONE);
    }

    /**
     * isAtTop and isAtBottom are never consulted here; deciding when to snap is up to the caller.
     */
    public void snapToNext() {
        if (mTop == null) return;
        mTop.getRootView().setVisibility(GONE);
        mBottom.getRootView().setVisibility(VISIBLE);
    }

    public void snapToPrev() {
        if (mTop == null) return;
        mBottom.getRootView().setVisibility(GONE);
        mTop.getRootView().setVisibility(VISIBLE);
    }
}
