/*
 * Stand-in for the old helper library's ScrollerNumberPicker (com.bm.corelibs): the same one-column
 * picker of strings as the new helper library's, which it extends, so that the city picker layout
 * that both generations inflate holds one view both can cast.
 */
package com.bm.corelibs.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The new library's picker with the old library's listener type and selected index.
 */
public class ScrollerNumberPicker extends com.corelibs.views.ScrollerNumberPicker {

    /**
     * Told while and after a row is selected.
     */
    public interface OnSelectListener extends com.corelibs.views.ScrollerNumberPicker.OnSelectListener {
    }

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSelected() {
        return getData().indexOf(getSelectedText());
    }

    public void setOnSelectListener(OnSelectListener listener) {
        super.setOnSelectListener(listener);
    }
}
