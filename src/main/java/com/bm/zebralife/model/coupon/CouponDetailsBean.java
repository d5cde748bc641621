package com.bm.zebralife.model.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed whole between screens; every nested type it holds
 * (CouponDetailsMerchantBean and its service times) must stay Serializable too, or serialization
 * fails at runtime.
 */
public class CouponDetailsBean implements Serializable {
    public String address;
    public String businessAddress;
    public String businessCode;
    public int businessId;
    public String businessName;
    public String businessShopIds;
    /**
     * Codes 0, 1 and 2 each select a different list; callers must branch on the number, not on a
     * name.
     */
    public int circleTypeId;//0:便利商家List 1:有线服务集合List-必传 2:探索测集合List
    public String contactPerson;
    public String contactPhone;
    public int couponId;//优惠券id
    public String couponName;
    public int couponTypeId;//优惠券类型id:1-代金券 2-折扣券 3-套餐券 4-商品礼品券 5-优惠券 6-礼品券
    public String createDate;
    public String descriptions;
    public String imageUrl;
    public String[] imageUrls;
    public int isRefund;//是否允许退款:0-允许 1-不允许
    public boolean isStore;//是否收藏
    public String label;//标签
    public double price;//销售价格
    public double rackRate;//划线价格
    public String refundExplain;//退款说明
    public int sales;//已售数量
    public List<CouponDetailsMerchantBean> shop;
    public int status;
    public String storeId;//收藏id
    public int supplyCount;//可供应数量
    public String useEndDate;//定时生效-结束时间
    public String useRange;//使用范围
    public String useStartDate;//定时生效-开始时间
    /**
     * Held as a String though the comment lists codes 1 and 2, so compare against "1" or "2", not
     * ints.
     */
    public String validityDate;//有效期-1:固定日期 2：动态多少天
    public String validityEndDate;//有效期-固定日期结束
    public String validityInstruction;//有效期说明
    public String validityStartDate;//有效期-固定日期开始
}
