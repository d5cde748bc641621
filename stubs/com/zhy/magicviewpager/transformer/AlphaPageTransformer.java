/*
 * Stand-in for MagicViewPager's AlphaPageTransformer: a ViewPager page transformer that fades
 * the pages beside the centred one and then applies another transformer.
 */
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Sets each page's alpha by its distance from the centre: 1 at position 0, down to
 * {@link #MIN_ALPHA} at one page away or more; then hands the page to the wrapped transformer.
 */
public class AlphaPageTransformer implements ViewPager.PageTransformer {

    /**
     * The alpha of a page one page or more away from the centre.
     */
    private static final float MIN_ALPHA = 0.5f;

    private final ViewPager.PageTransformer mPageTransformer;

    /**
     * @param pageTransformer applied after the alpha; may be null
     */
    public AlphaPageTransformer(ViewPager.PageTransformer pageTransformer) {
        mPageTransformer = pageTransformer;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - distance * (1f - MIN_ALPHA));
        if (mPageTransformer != null) mPageTransformer.transformPage(page, position);
    }
}
