package com.bm.zebralife.model.coupon;

import java.util.List;

public class MyCouponDetailsBean {
    public String address;
    public int businessId;//合作商ID
    public String businessName;
    /**
     * An int here, while CouponDetailsBean keeps businessShopIds as a String; values do not
     * convert between them directly.
     */
    public int businessShopIds;
    public int count;//优惠券数量
    public int couponId;//优惠券id
    public String couponName;
    /**
     * As a primitive double, a null from the server reads as 0.0, so 0 can mean missing rather
     * than free.
     */
    public double couponPrice;//优惠券价格--》soap的话null,取优惠券信息的userPrice
    public int id;//会员优惠券id
    public String imageUrl;
    public int isRefund;//是否允许退款:0-允许 1-不允许
    public int isShare;//是否分享 0.否 1.是
    public List<CouponDetailsCodeBean> items;//优惠券唯一编码集合
    public String orderDate;
    public String orderNumber;
    /**
     * Minus one marks an invalid order, so checks like orderStatus > 0 also exclude pending
     * payment.
     */
    public int orderStatus;//订单状态 -1-无效订单 0--待付款 1-待使用 2-已使用 3-已退款
    public String payDate;
    public double payPrice;
    public String phone;
    public List<CouponDetailsMerchantBean> shops;//合作商集合
    public String validityDate;//有效期-1:固定日期 2：动态多少天
}
