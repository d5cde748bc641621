/*
 * Serializable paging state: the caller sets pageNo and pageSize, and total and totalPage hold the
 * counts.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * One page of a list request: page number, page size and the total the server reports.
 */
public class Page implements Serializable {

    private static final long serialVersionUID = 1L;

    public int pageNo;
    public int pageSize;
    public int total;
    public int totalPage;

    public Page() {
    }

    /**
     * Leaves totalPage at 0; it is not derived from total and pageSize.
     */
    public Page(int pageNo, int pageSize, int total) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.total = total;
    }
}
