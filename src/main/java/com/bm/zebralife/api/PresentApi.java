/*
 * Defines the Retrofit calls for gifts: the gifts a member has sent, the people shown for a given
 * gift, and receiving a gift from a sender by a chosen receiveWay.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.present.MyPresentInfosBean;
import com.bm.zebralife.model.present.PresentPeopleListBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PresentApi {

    // 获取我发出的礼物
    @POST("gift/getMySendGift")
    Observable<BaseData<MyPresentInfosBean>> getMySendingPresent(
            @Query("memberId") String memberId);


    /**
     * Filters by age and sex and returns a single PresentPeopleListBean rather than a
     * BaseListData.
     */
    @POST("gift/browseGift")
    Observable<BaseData<PresentPeopleListBean>> getSendThisPresentPeople(
            @Query("memberId") String memberId,
            @Query("giftId") String giftId,
            @Query("age") String age,
            @Query("sex") String sex);


    // 领取礼物
    @POST("gift/receiveGift")
    Observable<BaseData> getPresent(
            @Query("memberId") String memberId,
            @Query("sendMemberId") String sendMemberId,
            @Query("giftId") String giftId,
            @Query("receiveWay") String receiveWay);

}
