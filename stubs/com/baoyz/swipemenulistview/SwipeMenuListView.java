/*
 * Stand-in for swipemenulistview's SwipeMenuListView (com.baoyz): a ListView whose rows have a
 * menu; here a long press on a row runs its menu's first item (no swipe gesture).
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Keeps the menu creator and the item listener; a long press clicks the row's first menu item.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mMenuItemClickListener;

    /**
     * Called with the row, its menu and the index of the clicked item.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return clickMenuItem(position - getHeaderViewsCount(), 0);
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    /**
     * Clicks item index of the menu of row position.
     *
     * @return whether a listener handled it
     */
    public boolean clickMenuItem(int position, int index) {
        if (mMenuCreator == null || mMenuItemClickListener == null) return false;
        SwipeMenu menu = new SwipeMenu(getContext());
        mMenuCreator.create(menu);
        if (index >= menu.getMenuItems().size()) return false;
        // The listener's boolean is ignored here, and true is always returned. In the library,
        // that boolean decides whether the opened menu stays open (true) or closes.
        mMenuItemClickListener.onMenuItemClick(position, menu, index);
        return true;
    }
}
