/*
 * Coupon order detail callbacks: they receive the order details, confirm that the order was
 * deleted, and provide refreshData to reload.
 */
package com.bm.zebralife.interfaces.usercenter.mycoupon;

import com.bm.zebralife.model.coupon.MyCouponDetailsBean;
import com.corelibs.base.BaseView;

// 文件描述：优惠券订单详情View接口
public interface CouponOrderDetailsActivityView extends BaseView {
    void onCouponOrderDetailsGet(MyCouponDetailsBean couponDetail);

    void onCouponOrderDeleteSuccess();

    void refreshData();
}
