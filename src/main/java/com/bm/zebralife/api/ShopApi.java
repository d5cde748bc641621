/*
 * Declares the Retrofit calls for product shopping: product detail, order information before
 * buying, submitting an order, the member's orders by type and status, order detail, receipt
 * confirmation, cancelling and deleting, and the return flow. A return is its own record:
 * applyRefund creates one from an order, and addTransportInfo, cancelProductRefund and
 * deleteRefundOrder then address it by salesReturnId. Two classes named OrderInfoBean are used
 * here. getProductOrderInfo returns the one imported from the shop package, while submitOrder
 * names com.bm.zebralife.model.OrderInfoBean in full, the type that CouponApi and CampaignApi
 * return.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.ProductDetailBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.myorder.ShopOrderBean;
import com.bm.zebralife.model.myorder.ShopOrderDetailBean;
import com.bm.zebralife.model.shop.OrderInfoBean;
import com.bm.zebralife.model.shop.RefundOrderBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ShopApi {

    // 获取商品详情
    @POST("product/getProductByProductId")
    Observable<BaseData<ProductDetailBean>> getProductDetails(
            @Query("productId") String productId,
            @Query("memberId") String memberId);


    // 获取下单信息
    @POST("product/rightAwayBuy.htm")
    Observable<BaseData<OrderInfoBean>> getProductOrderInfo(
            @Query("memberId") String memberId,
            @Query("productId") String productId,
            @Query("specificationsId") String specificationsId,
            @Query("count") String count,
            @Query("productServiceType") String productServiceType,
            @Query("businessShopId") String businessShopId,
            @Query("businessShopServiceTimeId") String businessShopServiceTimeId,
            @Query("businessShopServiceDate") String businessShopServiceDate
            );


    // 提交订单
    @POST("order/submitOrder.htm")
    @FormUrlEncoded
    Observable<BaseData<com.bm.zebralife.model.OrderInfoBean>> submitOrder(
            @Query("memberId") String memberId,
            @Query("productIds") String productId,
            @Query("specificationsIds") String specificationsId,
            @Query("counts") String counts,
            @Query("receivingWay") String receivingWay,
            @Query("receiveAddressId") String receiveAddressId,
            @Field("buyProductInfo") String productInfo,
            @Query("type") String type
    );



    // 获取我的订单列表
    @POST("order/getAllMyOrders.htm")
    Observable<BaseData<BaseListData<ShopOrderBean>>> getMyOrdersByStatus(
            @Query("memberId") String memberId,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("orderType") String orderType,
            @Query("status") String status
    );



    // 获取我的退款订单列表
    @POST("order/getAllMySalesReturns")
    Observable<BaseData<BaseListData<RefundOrderBean>>> getMyRefundOrderList(
            @Query("memberId") String memberId,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize);



    // 获取订单详细
    @POST("order/getOrderByOrderId.htm")
    Observable<BaseData<ShopOrderDetailBean>> getOrderDetails(
            @Query("orderId") String orderId);


    // 确认收货
    @POST("order/confirmReceiving")
    Observable<BaseData> sureOrder(
            @Query("orderId") String orderId);




    // 申请退货
    @POST("order/applySalesReturn.htm")
    Observable<BaseData> applyRefund(
            @Query("memberId") String memberId,
            @Query("orderId") String orderId,
            @Query("orderNumber") String orderNumber,
            @Query("productId") String productId,
            @Query("specificationsId") String specificationsId,
            @Query("salesReturnType") String salesReturnType,
            @Query("salesReturnReason") String salesReturnReason,
            @Query("salesReturnPrice") String salesReturnPrice,
            @Query("salesReturnCount") String salesReturnCount,
            @Query("salesReturnInstruction") String salesReturnInstruction,
            @Query("imageUrls") String imageUrls);



    // 退款订单添加物流信息
    @POST("order/addOriginalToRefundOrder")
    Observable<BaseData> addTransportInfo(
            @Query("memberId") String memberId,
            @Query("salesReturnId") String salesReturnId,
            @Query("gogisticsCompany") String gogisticsCompany,
            @Query("gogisticsNumber") String gogisticsNumber);




    // 取消退款订单
    @POST("order/cancelSalesReturn")
    Observable<BaseData> cancelProductRefund(
            @Query("salesReturnId") String salesReturnId);




    // 取消订单
    @POST("order/cancelOrder")
    Observable<BaseData> cancelOrder(
            @Query("orderId") String orderId);


    // 删除订单
    @POST("order/deleteOrder.htm")
    Observable<BaseData> deleteOrder(
            @Query("orderId") String orderId);


    // 删除退款订单
    @POST("order/deleteSalesReturn")
    Observable<BaseData> deleteRefundOrder(
            @Query("salesReturnId") String salesReturnId);
}
