/*
 * Stand-in for the new-generation helper library's SwipeMenuCreator
 * (com.corelibs.views.swipemenulistview, not served anywhere).
 */
package com.corelibs.views.swipemenulistview;

/**
 * Fills a row's menu with its buttons.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
