/*
 * Stand-in for MagicViewPager's ScaleInTransformer: a ViewPager page transformer that shows the
 * centred page at full size and its neighbours smaller.
 */
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Scales each page by its distance from the centre: 1 at position 0, down to
 * {@link #MIN_SCALE} at one page away or more, pivoting on the side facing the centre.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    /**
     * The scale of a page one page or more away from the centre.
     */
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - distance * (1f - MIN_SCALE);
        int width = page.getWidth();
        page.setPivotY(page.getHeight() / 2f);
        // A page left of centre shrinks towards its right edge, one right of it towards its left.
        float pivot = 0.5f - Math.max(-1f, Math.min(1f, position)) * 0.5f;
        page.setPivotX(width * pivot);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
