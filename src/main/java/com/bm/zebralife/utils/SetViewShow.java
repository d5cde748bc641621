/*
 * Static helpers that write sizes into a view's layout params and convert dp to pixels. Each
 * sizing method does nothing for a null view. When the view has no params yet, it creates plain
 * ViewGroup params. It then sets the params back on the view so the view lays itself out again.
 */
package com.bm.zebralife.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views in code: heights as a ratio of a width, fixed pixel sizes, and dp to pixel
 * conversion.
 */
public class SetViewShow {

    /**
     * Makes the view as tall as the width times the ratio, e.g. width 1080 and ratio 0.5 give a
     * height of 540 px; the view's width is left as it is.
     */
    public static void setViewHeightAccordingRatio(int width, double ratio, View view) {
        if (view == null) {
            return;
        }
        // The product is truncated toward zero, e.g. width 375 and ratio 0.333 give 124.875 and so
        // 124 px.
        int height = (int) (width * ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // With no existing params, the width falls back to MATCH_PARENT.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        // Setting the params back, rather than only editing the object, is what requests a new
        // layout.
        view.setLayoutParams(params);
    }

    /**
     * Gives the view the given width and height in pixels.
     */
    public static void setViewAccordingRatioHeightAndWidth(int width, int height, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Converts dp to pixels for the screen density of the context, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }
}
