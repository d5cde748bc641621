/*
 * Stand-in for the new-generation helper library's RoundedImageView
 * (com.corelibs.views.roundedimageview, not served anywhere): the served makeramen
 * RoundedImageView under the library's name; setCornerRadius(int, int, int, int) resolves to its
 * setCornerRadius(float, float, float, float) (top-left, top-right, bottom-left, bottom-right,
 * in pixels).
 */
package com.corelibs.views.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView with rounded corners.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
