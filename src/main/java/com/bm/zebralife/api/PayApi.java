/*
 * Holds the Retrofit calls that settle orders: getting payment information for orderNumbers with a
 * total price, pay type and subject, and two calls that report success for orderNumbers.
 * paySuccessCallBackTest and submitOrderNoMoney post to doPaySuccess and doPaySuccess.htm, which
 * are two distinct paths.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.PayOrderInfoTrueBean;
import com.bm.zebralife.model.base.BaseData;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PayApi {

    /**
     * Returns a PayOrderInfoTrueBean; payTotalPrice and payType are sent as strings.
     */
    @POST("payOrder/payOrder.htm")
    Observable<BaseData<PayOrderInfoTrueBean>> getPayOrderInfo(
            @Query("orderNumbers") String orderNumbers,
            @Query("payTotalPrice") String payTotalPrice,
            @Query("payType") String payType,
            @Query("subject") String subject);


    // 数据验证接口
    @POST("payOrder/doPaySuccess")
    Observable<BaseData> paySuccessCallBackTest(
            @Query("orderNumbers") String orderNumbers);


    /**
     * 提交订单到服务器（无需支付）
     */
    @POST("payOrder/doPaySuccess.htm")
    Observable<BaseData> submitOrderNoMoney(
            @Query("orderNumbers") String orderNumbers);
}
