/*
 * Stand-in for the new-generation helper library's SwipeMenu
 * (com.corelibs.views.swipemenulistview, not served anywhere): the buttons of a row menu.
 */
package com.corelibs.views.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one row's menu, filled by a SwipeMenuCreator.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu() {
    }

    /**
     * Adds a button at the end.
     */
    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    /**
     * The buttons in order.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
