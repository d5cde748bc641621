/*
 * View contract for the after-sale service screen, which receives one after-sale message bean.
 */
package com.bm.zebralife.interfaces.usercenter;

import com.bm.zebralife.model._AfterSaleBean;
import com.corelibs.base.BaseView;

/**
 * 售后服务
 */

public interface AfterSaleServiceActivityView extends BaseView {
    void onAfterSaleMessageGet(_AfterSaleBean afterSaleBean);
}
