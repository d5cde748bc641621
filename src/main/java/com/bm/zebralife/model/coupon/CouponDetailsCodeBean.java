/*
 * Holds one coupon code with its use status and a selection flag.
 */
package com.bm.zebralife.model.coupon;

public class CouponDetailsCodeBean {
    public boolean isSelected;
    public String serialNumber;//优惠券唯一编码
    public int status;//状态 1-未使用、2-已使用、3-已退款 --》如果是soap的话，status:1-未使用、2-已退款
}
