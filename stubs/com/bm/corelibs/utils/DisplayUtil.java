/*
 * Stand-in for the old helper library's DisplayUtil (com.bm.corelibs): screen size and units.
 */
package com.bm.corelibs.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit conversion and the screen's size.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return the screen's width and height in pixels
     */
    public static int[] getScreenDispaly(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
