/*
 * Paginated view contract for the my-footprints list; pages of footprints arrive without a refresh
 * flag, and clearList empties the list.
 */
package com.bm.zebralife.interfaces.usercenter.footprint;

import com.bm.zebralife.model.footprint.FootPrintBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

/**
 * 我的足迹
 */

public interface MyFootPrintActivityView extends BasePaginationView {
    void onMyFootPrintListGet(List<FootPrintBean> list);

    void clearList();
}
