/*
 * Paged coupon order or refund list: it receives pages, reports a deleted order by its list
 * position, and can clear or reload.
 */
package com.bm.zebralife.interfaces.usercenter.mycoupon;

import com.bm.zebralife.model.coupon.MyCouponDetailsBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

// 文件描述：优惠券订单或退款单View接口
public interface CouponStatusFragmentView extends BasePaginationView {
    void onMyCouponListGet(List<MyCouponDetailsBean> coupons);

    void onCoupOnOrderDeleted(int position);

    void clearList();

    void refreshData();
}
