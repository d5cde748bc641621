package com.bm.zebralife.api;

import com.bm.zebralife.constant.Urls;
import com.bm.zebralife.model.MySignBean;
import com.bm.zebralife.model.base.BaseData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Daily sign-in: the member's sign-in state and the sign-in itself.
 */
public interface SignApi {

    /**
     * 获取签到状态: whether the member signed in today, the days in a row and the grade.
     */
    @FormUrlEncoded
    @POST(Urls.GET_SIGN_STATUS)
    Observable<BaseData<MySignBean>> getSignInfo(
            @Field("memberId") String memberId);


    /**
     * 签到: signs the member in for today.
     */
    @FormUrlEncoded
    @POST(Urls.SIGN_IN)
    Observable<BaseData> signIn(
            @Field("memberId") String memberId);
}
