/*
 * Stand-in for swipemenulistview's SwipeMenuCreator (com.baoyz): fills a row's menu.
 */
package com.baoyz.swipemenulistview;

/**
 * Adds the items of a row's menu.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
