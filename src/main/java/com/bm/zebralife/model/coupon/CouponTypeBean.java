/*
 * Pairs a coupon type name with its numeric type id and a selection flag.
 */
package com.bm.zebralife.model.coupon;

public class CouponTypeBean {
    public String couponTypeName;
    public boolean isSelected;
    public int couponTypeId;//优惠券类型id:1-代金券 2-折扣券 3-套餐券 4-商品礼品券 5-优惠券 6-礼品券

    /**
     * Sets only the name and id, so isSelected starts as false.
     */
    public CouponTypeBean(String couponTypeName, int couponTypeId) {
        this.couponTypeName = couponTypeName;
        this.couponTypeId = couponTypeId;
    }
}
