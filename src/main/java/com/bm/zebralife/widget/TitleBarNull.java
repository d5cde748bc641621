/*
 * Navigation bar variant that uses the title_bar_null layout and, when initialized, only sets the
 * status bar color from a color resource.
 */
package com.bm.zebralife.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bm.zebralife.R;
import com.corelibs.views.navigation.TranslucentNavBar;

public class TitleBarNull extends TranslucentNavBar {

    public TitleBarNull(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        setStatusBarColorRes(R.color.status_bar_color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.title_bar_null;
    }
}
