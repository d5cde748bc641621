/*
 * Defines the Retrofit calls for activities: a paged and filtered list, one activity's detail,
 * enrolling in it, the member's own paged activity list, the participant list, and a confirm step.
 * Enrolling returns the OrderInfoBean from the main model package, the same type that CouponApi's
 * purchase call returns. getJoinCampaignPeopleList lists people for an activityId, optionally
 * narrowed by account and nickname. sureJoinCampaignPeople then confirms one of those people by
 * toMemberId, acting as memberId.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.bm.zebralife.model.campaign.JoindPeopleBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CampaignApi {

    // 获取活动列表
    @POST("activity/getAllActivities")
    Observable<BaseData<BaseListData<CampaignBean>>> getCampaignList(
            @Query("pageNO") String pageNO,
            @Query("pageSize") String pageSize,
            @Query("activityType") String activityType,
            @Query("cityName") String cityName);


    // 活动报名
    @POST("activity/rightAwayEroll.htm")
    Observable<BaseData<OrderInfoBean>> signInCampaign(
            @Query("memberId") String memberId,
            @Query("activityId") String activityId,
            @Query("activityPrice") String activityPrice,
            @Query("enrollNumber") String enrollNumber);



    // 获取活动详细
    @POST("activity/getActivityByActivityId")
    Observable<BaseData<CampaignBean>> getCampaignDetail(
            @Query("memberId") String memberId,
            @Query("activityId") String activityId);



    // 获取我的活动列表
    @POST("activity/getMyParticipateActivities")
    Observable<BaseData<BaseListData<CampaignBean>>> getMyCampaignList(
            @Query("pageNo") String pageNO,
            @Query("pageSize") String pageSize,
            @Query("memberId") String memberId);



    // 获取参加人信息
    @POST("activity/getMembersOfParticipateActivity")
    Observable<BaseData<BaseListData<JoindPeopleBean>>> getJoinCampaignPeopleList(
            @Query("memberId") String memberId,
            @Query("activityId") String activityId,
            @Query("account") String account,
            @Query("nickname") String nickname);



    // 确认参加
    @POST("activity/verifyParticipateActivityMember")
    Observable<BaseData> sureJoinCampaignPeople(
            @Query("memberId") String memberId,
            @Query("toMemberId") String toMemberId,
            @Query("activityId") String activityId);

}
