/*
 * Part of the stand-in for the new-generation helper library's auto-load-more lists
 * (com.corelibs.views.ptr.loadmore, not served anywhere): what PtrAutoLoadMoreLayout needs from
 * its list.
 */
package com.corelibs.views.ptr.loadmore;

/**
 * A list that asks for more rows when it is scrolled to its end.
 */
public interface AutoLoadMoreView {

    /**
     * Sets who is asked for more rows.
     */
    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * The list's load-more state.
     */
    LoadMoreController getLoadMoreController();

    /**
     * Asked for more rows.
     */
    interface OnLoadMoreListener {

        /**
         * @return true when loading started (the list then waits for
         *         {@link LoadMoreController#loadCompleted()}); false when nothing was started
         */
        boolean onLoadMore();
    }
}
