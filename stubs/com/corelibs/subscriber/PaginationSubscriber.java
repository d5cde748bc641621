/*
 * Stand-in for the new-generation helper library's PaginationSubscriber (com.corelibs, not served
 * anywhere): receives one page of a paged list and tells the view and presenter how far it got.
 */
package com.corelibs.subscriber;

import com.corelibs.base.BasePaginationView;
import com.corelibs.pagination.presenter.PagePresenter;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Receives one page. Must be created right after the presenter's doPagination, for the page it
 * set. On an accepted answer whose data is present, {@link #onDataNotNull(Object)} hands the
 * rows to the view, {@link #getCondition(Object, boolean)} gives the total page count and
 * {@link #getListResult(Object, boolean)} the page's rows; then the view hears
 * onLoadingCompleted and, when this was the last page (or the page was empty), onAllPageLoaded;
 * a first page shows the view's empty hint when it has no rows and hides it otherwise.
 * A refused or failed request ends the loading and lets the same page be asked again. An answer
 * requested before the latest refresh is ignored.
 *
 * @param <T> the answer type
 */
public abstract class PaginationSubscriber<T> extends ResponseSubscriber<T> {

    private final BasePaginationView paginationView;

    private final PagePresenter pagePresenter;

    private final int requestedPage;

    private final int requestedGeneration;

    /**
     * @param view the list's view
     * @param presenter the list's presenter, which has just run doPagination
     * @param isRefresh whether this request restarted the list at page 1
     */
    public PaginationSubscriber(BasePaginationView view, PagePresenter presenter, boolean isRefresh) {
        this.paginationView = view;
        this.pagePresenter = presenter;
        this.requestedPage = presenter.getPageNo();
        this.requestedGeneration = presenter.getPaginationGeneration();
    }

    /**
     * Hands the answer's rows to the view.
     */
    protected abstract void onDataNotNull(T data);

    /**
     * The total number of pages (a number or its text).
     */
    protected abstract Object getCondition(T data, boolean dataNotNull);

    /**
     * The rows of this page, or null.
     */
    protected abstract List getListResult(T data, boolean dataNotNull);

    private boolean isStale() {
        return requestedGeneration != pagePresenter.getPaginationGeneration();
    }

    @Override
    public void success(T data) {
        if (isStale()) {
            return;
        }
        boolean dataNotNull = data != null && innerDataPresent(data);
        int totalPage = -1;
        List list = null;
        if (dataNotNull) {
            onDataNotNull(data);
            totalPage = toInt(getCondition(data, true));
            list = getListResult(data, true);
        }
        boolean allLoaded = pagePresenter.onPaginationResult(requestedPage, totalPage,
                list != null && !list.isEmpty());
        if (requestedPage == 1) {
            if (list == null || list.isEmpty()) {
                paginationView.showEmptyHint();
            } else {
                paginationView.hideEmptyHint();
            }
        }
        paginationView.hideLoading();
        paginationView.onLoadingCompleted();
        if (allLoaded) {
            paginationView.onAllPageLoaded();
        }
    }

    @Override
    public boolean operationError(T data, int status, String message) {
        if (!isStale()) {
            pagePresenter.onPaginationFailed(requestedPage);
            paginationView.hideLoading();
            paginationView.onLoadingCompleted();
        }
        return super.operationError(data, status, message);
    }

    @Override
    public void onError(Throwable e) {
        if (!isStale()) {
            pagePresenter.onPaginationFailed(requestedPage);
            paginationView.hideLoading();
            paginationView.onLoadingCompleted();
        }
        super.onError(e);
    }

    /**
     * False when the envelope's {@code data} field is null.
     */
    private static boolean innerDataPresent(Object data) {
        Field field = envelopeField(data, "data");
        if (field == null) {
            return true;
        }
        try {
            return field.get(data) != null;
        } catch (IllegalAccessException e) {
            return true;
        }
    }

    private static int toInt(Object condition) {
        if (condition instanceof Number) {
            return ((Number) condition).intValue();
        }
        if (condition != null) {
            try {
                return Integer.parseInt(condition.toString().trim());
            } catch (NumberFormatException ignored) {
                // Unknown total.
            }
        }
        return -1;
    }
}
