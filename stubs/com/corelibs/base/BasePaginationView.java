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
     * Shows the list's empty hint (a first page without rows).
     */
    void showEmptyHint();

    /**
     * Hides the list's empty hint (a first page with rows).
     */
    void hideEmptyHint();
}
