package com.bm.zebralife.api;

import com.bm.zebralife.constant.Urls;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.vipcard.MerchantHaveVipCardBean;
import com.bm.zebralife.model.vipcard.VipCardInfosBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * VIP (times) cards: the cards on sale, buying one, the merchants that take them and signing up
 * to a campaign with one.
 */
public interface VipApi {

    /**
     * 会员开店: orders a VIP card; the answer is the order to pay.
     */
    @FormUrlEncoded
    @POST(Urls.BUY_VIP_CARD)
    Observable<BaseData<OrderInfoBean>> buyVipCard(
            @Field("memberId") String memberId,
            @Field("vipCardId") String vipCardId);


    /**
     * 会员卡报名活动: signs the member up to a campaign, paid with one use of its VIP card.
     */
    @FormUrlEncoded
    @POST(Urls.CARD_PAY_FOR_CAMPAIGN)
    Observable<BaseData> cardPayForCampaign(
            @Field("memberId") String memberId,
            @Field("activityId") String activityId);


    /**
     * 获取有会员卡的商家列表: one page of the merchants that take VIP cards.
     */
    @FormUrlEncoded
    @POST(Urls.GET_HAVE_VIP_CARD_MERCHANT)
    Observable<BaseData<BaseListData<MerchantHaveVipCardBean>>> getHaveVipCardMerchantList(
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize,
            @Field("cityName") String cityName);


    /**
     * 获取用户身上的计次卡信息: the uses left on the member's VIP card.
     */
    @FormUrlEncoded
    @POST(Urls.GET_TIMES_CARD_NUM)
    Observable<BaseData<Integer>> getTimesCardNum(
            @Field("memberId") String memberId);


    /**
     * 获取开店会员开卡列表: the VIP cards a merchant sells and the member's own card (the caller
     * passes the merchant's id and the member's id).
     */
    @FormUrlEncoded
    @POST(Urls.GET_VIP_CARD_LIST)
    Observable<BaseData<VipCardInfosBean>> getVipCardList(
            @Field("businessId") String businessId,
            @Field("memberId") String memberId);
}
