/*
 * Lists the Retrofit calls for coupons: browsing with filters and a sort, the coupon types used as
 * a filter, one coupon's detail, order information for a purchase, the member's own coupons by
 * status, one owned coupon's detail, refund, and order deletion. Browsing is keyed by couponId,
 * but the member's own coupons are addressed by orderId, so a bought coupon is handled as an
 * order. getCouponPayInfo returns the OrderInfoBean from the main model package, the same type
 * that CampaignApi's enrolment call returns.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.coupon.CouponDetailsBean;
import com.bm.zebralife.model.coupon.CouponTypeBean;
import com.bm.zebralife.model.coupon.MyCouponDetailsBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CouponApi {

    // 获取优惠券列表
    @POST("coupon/getAllCoupons")
    Observable<BaseData<BaseListData<CouponDetailsBean>>> getCouponsList(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("keyWord") String keyWord,
            @Query("circleTypeId") String circleTypeId,
            @Query("couponTypeId") String couponTypeId,
            @Query("businessId") String businessId,
            @Query("startPrice") String startPrice,
            @Query("endPrice") String endPrice,
            @Query("cityName") String cityName,
            @Query("sort") String sort
    );


    // 获取优惠券类型
    @POST("coupon/findAllCouponType")
    Observable<BaseData<BaseListData<CouponTypeBean>>> getCouponTypes();



    // 获取优惠券详情
    @POST("coupon/getCouponByCouponId")
    Observable<BaseData<CouponDetailsBean>> getCouponDetails(
            @Query("couponId") String couponId,
            @Query("memberId") String memberId);


    // 获取下单信息
    @POST("coupon/rightAwayBuy.htm")
    Observable<BaseData<OrderInfoBean>> getCouponPayInfo(
            @Query("memberId") String memberId,
            @Query("couponId") String couponId,
            @Query("businessId") String businessId,
            @Query("couponPrice") String couponPrice,
            @Query("couponAmount") String couponAmount);


    // 我的优惠券列表
    @POST("coupon/getAllMyCoupons")
    Observable<BaseData<BaseListData<MyCouponDetailsBean>>> getMyCouponList(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("memberId") String memberId,
            @Query("status") String status);



    // 我的优惠券详情
    @POST("coupon/getMyCouponDetails")
    Observable<BaseData<MyCouponDetailsBean>> getMyCouponDetails(
            @Query("orderId") String orderId);




    // 申请优惠券退款
    @POST("coupon/applyForRefundOfCoupon")
    Observable<BaseData> applyForRefundCoupon(
            @Query("orderId") String orderId,
            @Query("serialNumber") String serialNumber);

    /**
     * Deletes a coupon order by orderId alone, whereas applyForRefundCoupon also sends a
     * serialNumber.
     */
    @POST("coupon/deleteCouponOrderById")
    Observable<BaseData> deleteCouponOrder(
            @Query("orderId") String orderId);
}
