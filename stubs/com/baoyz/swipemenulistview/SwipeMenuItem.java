/*
 * Stand-in for swipemenulistview's SwipeMenuItem (com.baoyz): one button of a row's menu.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A menu button: title, icon, background and width.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private String mTitle;
    private int mIcon;
    private Drawable mBackground;
    private int mTitleColor;
    private int mTitleSize;
    private int mWidth;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Only the resource id is stored here. The library's SwipeMenuItem instead loads the drawable
     * for that id from the context's resources.
     */
    public void setIcon(int icon) {
        mIcon = icon;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public void setWidth(int width) {
        mWidth = width;
    }
}
