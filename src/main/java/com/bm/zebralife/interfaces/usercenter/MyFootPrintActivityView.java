/*
 * Paged footprint list view: it receives each page of entries and can clear what is shown; no
 * first-page flag is passed.
 */
package com.bm.zebralife.interfaces.usercenter;

import com.bm.zebralife.model.footprint.FootPrintBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

// 文件描述：我的足迹界面View接口
public interface MyFootPrintActivityView extends BasePaginationView {
    void onMyFootPrintListGet(List<FootPrintBean> footPrintBeanList);

    void clearList();
}
