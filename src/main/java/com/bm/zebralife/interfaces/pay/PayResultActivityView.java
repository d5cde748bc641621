package com.bm.zebralife.interfaces.pay;

import com.corelibs.base.BaseView;

/**
 * 支付结果页面View
 */

public interface PayResultActivityView extends BaseView {
}
