/*
 * View contract for the paginated coupon list, extending BasePaginationView with callbacks for
 * coupon types and pages of coupons.
 */
package com.bm.zebralife.interfaces.coupon;

import com.bm.zebralife.model.coupon.CouponDetailsBean;
import com.bm.zebralife.model.coupon.CouponTypeBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

/**
 * 优惠券列表
 */

public interface CouponListActivityView extends BasePaginationView {

    void onCouponTypesGet(List<CouponTypeBean> list);

    /**
     * The haveMore flag is delivered together with each list of coupons.
     */
    void onCouponListGet(List<CouponDetailsBean> bean, boolean haveMore);

    void onCouponListRefreshNull(boolean haveMore);
}
