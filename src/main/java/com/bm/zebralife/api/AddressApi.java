/*
 * Declares the Retrofit endpoints for a member's delivery addresses: listing them, choosing the
 * default, deleting, adding and editing one. Each method returns an RxJava Observable of the
 * server's BaseData wrapper, and the address list arrives inside BaseListData. Every argument is a
 * String sent as a URL query parameter on a POST.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.MyReceiveAddressTrueBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * setDefaultAddress needs both receiveAddressId and memberId, while deleteReceiveAddress sends
 * only the address id. addReceiveAddress is keyed by memberId and updateReceiveAddress by
 * receiveAddressId, and both send the same five address fields in the same order.
 */
public interface AddressApi {

    // 获取地址列表
    @POST("receiveAddress/getMyReceiveAddress")
    Observable<BaseData<BaseListData<MyReceiveAddressTrueBean>>> getMyReceiveAddress(
            @Query("memberId") String memberId);


    // 设置默认地址
    @POST("receiveAddress/settingDefault")
    Observable<BaseData> setDefaultAddress(
            @Query("receiveAddressId") String receiveAddressId,
            @Query("memberId") String memberId);

    // 删除地址
    @POST("receiveAddress/deleteReceiveAddress")
    Observable<BaseData> deleteReceiveAddress(
            @Query("receiveAddressId") String receiveAddressId);



    // 添加地址
    @POST("receiveAddress/addReceiveAddress")
    Observable<BaseData> addReceiveAddress(
            @Query("memberId") String memberId,
            @Query("receiveName") String receiveName,
            @Query("receivePhone") String receivePhone,
            @Query("areaId") String areaId,
            @Query("receiveAddress") String receiveAddress,
            @Query("postalcode") String postalcode);



    // 编辑地址
    @POST("receiveAddress/updateReceiveAddress")
    Observable<BaseData> updateReceiveAddress(
            @Query("receiveAddressId") String receiveAddressId,
            @Query("receiveName") String receiveName,
            @Query("receivePhone") String receivePhone,
            @Query("areaId") String areaId,
            @Query("receiveAddress") String receiveAddress,
            @Query("postalcode") String postalcode);
}
