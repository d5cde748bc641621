/*
 * A plain TextView that adds setMText, which passes a SpannableString straight to setText so its
 * image spans are drawn.
 */
package com.bm.zebralife.views;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for text mixed with images (emoji spans).
 */
public class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(SpannableString text) {
        setText(text);
    }
}
