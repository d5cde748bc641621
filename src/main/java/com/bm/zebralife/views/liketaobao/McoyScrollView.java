/*
 * A ScrollView that adds nothing; both constructors pass straight to it, so it can be used in
 * layouts under its own name.
 */
package com.bm.zebralife.views.liketaobao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling top page of the product details.
 */
public class McoyScrollView extends ScrollView {

    public McoyScrollView(Context context) {
        super(context);
    }

    public McoyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
