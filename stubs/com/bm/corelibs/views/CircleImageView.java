/*
 * Stand-in for the old helper library's CircleImageView (com.bm.corelibs): a round image, drawn by
 * the served de.hdodenhof CircleImageView.
 */
package com.bm.corelibs.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image cropped to a circle.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
