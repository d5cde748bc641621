/*
 * Stand-in for the new-generation helper library's PagePresenter (com.corelibs, not served
 * anywhere): keeps the page number of a paged list.
 */
package com.corelibs.pagination.presenter;

import com.corelibs.base.BasePaginationView;
import com.corelibs.base.BasePresenter;

/**
 * A presenter for a paged list. Before each request the caller asks {@link #doPagination(boolean)}
 * (a refresh restarts at page 1, a load-more moves to the next page) and sends
 * {@link #getPageNo()} and {@link #getPageSize()}; PaginationSubscriber reports the answer back,
 * which tells whether every page has been loaded.
 *
 * @param <V> the view interface
 */
public abstract class PagePresenter<V extends BasePaginationView> extends BasePresenter<V> {

    private static final int DEFAULT_PAGE_SIZE = 10;

    /** The page of the latest request; 0 before any. */
    private int pageNo;

    private boolean allPageLoaded;

    /** Counts refreshes, so an answer requested before the latest refresh can be ignored. */
    private int generation;

    /**
     * Moves to the page to request next.
     *
     * @param isRefresh true to start again at page 1
     * @return true when a request should be made; false when every page is already loaded
     */
    public boolean doPagination(boolean isRefresh) {
        if (isRefresh) {
            generation++;
            pageNo = 1;
            allPageLoaded = false;
            return true;
        }
        if (allPageLoaded) {
            return false;
        }
        pageNo++;
        return true;
    }

    /**
     * The page to request (1 for the first).
     */
    public int getPageNo() {
        return pageNo > 0 ? pageNo : 1;
    }

    /**
     * The number of rows per page.
     */
    public int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    /**
     * The refresh count when a request is made; PaginationSubscriber compares it on the answer.
     */
    public int getPaginationGeneration() {
        return generation;
    }

    /**
     * Records an accepted page (used by PaginationSubscriber).
     *
     * @param page the page that was requested
     * @param totalPage the total number of pages reported, or a negative number when unknown
     * @param hasItems whether the page held any row
     * @return true when every page has now been loaded
     */
    public boolean onPaginationResult(int page, int totalPage, boolean hasItems) {
        if (!hasItems || (totalPage >= 0 && page >= totalPage)) {
            allPageLoaded = true;
        }
        return allPageLoaded;
    }

    /**
     * Steps back after a failed request so the next load-more asks for the same page again (used
     * by PaginationSubscriber).
     */
    public void onPaginationFailed(int page) {
        if (pageNo == page) {
            pageNo = page - 1;
        }
    }
}
