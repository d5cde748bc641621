/*
 * Stand-in for the new-generation helper library's BasePaginationView (com.corelibs, not served
 * anywhere): the view side of a paged list, driven by PaginationSubscriber.
 */
package com.corelibs.base;

/**
 * A view showing a paged list.
 */
public interface BasePaginationView extends BaseView {

    /**
     * A page request has ended (with or without data); refresh and load-more indicators stop.
     */
    void onLoadingCompleted();

    /**
     * The last page has been loaded; no more pages should be requested.
     */
    void onAllPageLoaded();

    /**
     * Shows the list's empty hint: the first page came back empty. Screens with a hint override
     * this (BaseActivity and BaseFragment have it).
     */
    default void showEmptyHint() {
    }

    /**
     * Hides the list's empty hint: the first page came back with rows.
     */
    default void hideEmptyHint() {
    }
}
