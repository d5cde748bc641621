/*
 * Coupon refund callbacks: one loads the coupon's details, and the others report a refund result,
 * either as a bare success or with a BaseData payload.
 */
package com.bm.zebralife.interfaces.usercenter.mycoupon;

import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.coupon.MyCouponDetailsBean;
import com.corelibs.base.BaseView;

// 文件描述：申请退款View接口
public interface ApplyRefundActivityView extends BaseView{
    void onApplyRefundSuccess();

    void onCouponDetailsGet(MyCouponDetailsBean orderDetail);

    void onApplyForRefundOfCoupon(BaseData baseData);
}
