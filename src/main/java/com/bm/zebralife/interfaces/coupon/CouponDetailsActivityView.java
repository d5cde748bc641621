/*
 * View contract for coupon details; the implementer receives a single CouponDetailsBean through
 * one callback.
 */
package com.bm.zebralife.interfaces.coupon;

import com.bm.zebralife.model.coupon.CouponDetailsBean;
import com.corelibs.base.BaseView;

/**
 * 优惠券详情View
 */

public interface CouponDetailsActivityView extends BaseView {

    void onCouponDetailsGet(CouponDetailsBean model);
}
