/*
 * Stand-in for the new-generation helper library's SwipeMenuListView
 * (com.corelibs.views.swipemenulistview, not served anywhere): a ListView whose rows have a menu
 * of buttons. Here the menu opens over the row's right end on a long press instead of a swipe.
 */
package com.corelibs.views.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A ListView whose rows get the menu built by the SwipeMenuCreator. A long press on a row opens
 * the menu over the row's right end; a tap on a button reports (row, menu, button index) to the
 * OnMenuItemClickListener and closes the menu unless the listener returns true. The row index
 * does not count header views.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;

    private OnMenuItemClickListener menuItemClickListener;

    private PopupWindow openMenu;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
                int index = position - getHeaderViewsCount();
                if (menuCreator == null || index < 0 || index >= getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
                    return false;
                }
                showMenu(row, index);
                return true;
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    private void showMenu(View row, final int position) {
        closeMenu();
        final SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        if (menu.getMenuItems().isEmpty()) {
            return;
        }
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int totalWidth = 0;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            ImageView button = new ImageView(getContext());
            button.setScaleType(ImageView.ScaleType.CENTER);
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            if (item.getIcon() != 0) {
                button.setImageResource(item.getIcon());
            }
            int width = item.getWidth() > 0 ? item.getWidth() : row.getHeight();
            totalWidth += width;
            bar.addView(button, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = menuItemClickListener != null
                            && menuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        closeMenu();
                    }
                }
            });
        }
        int[] location = new int[2];
        row.getLocationInWindow(location);
        openMenu = new PopupWindow(bar, totalWidth, Math.max(1, row.getHeight()), true);
        openMenu.setBackgroundDrawable(new ColorDrawable(0));
        openMenu.setOutsideTouchable(true);
        openMenu.showAtLocation(this, Gravity.NO_GRAVITY,
                location[0] + row.getWidth() - totalWidth, location[1]);
    }

    private void closeMenu() {
        if (openMenu != null) {
            if (openMenu.isShowing()) {
                openMenu.dismiss();
            }
            openMenu = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        closeMenu();
        super.onDetachedFromWindow();
    }

    /**
     * Told which button of which row's menu was tapped.
     */
    public interface OnMenuItemClickListener {

        /**
         * @param position the row (not counting header views)
         * @param menu the row's menu
         * @param index the button within the menu
         * @return true to keep the menu open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
