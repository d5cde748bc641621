/*
 * Stand-in for the new-generation helper library's DisplayUtil (com.corelibs, not served
 * anywhere): unit conversion.
 */
package com.corelibs.utils;

import android.content.Context;

/**
 * Display unit conversion.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * Converts density-independent pixels to pixels, rounded.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
