/*
 * View contract for the coupon order screen; one callback carries an OrderInfoBean, and the other
 * takes no data.
 */
package com.bm.zebralife.interfaces.coupon;

import com.bm.zebralife.model.OrderInfoBean;
import com.corelibs.base.BaseView;

/**
 * 优惠券下单页面View
 */

public interface SubmitCouponOrderActivityView extends BaseView {

    void onCouponPayInfoGet(OrderInfoBean bean);

    void onFreeCouponGetSuccess();
}
