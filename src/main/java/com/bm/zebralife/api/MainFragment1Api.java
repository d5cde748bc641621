/*
 * Supplies the home screen's Retrofit calls: recommended task nodes for a member and a paged list
 * of recommended members.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.task.TaskNodeBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MainFragment1Api {


    // 获取首页推荐栏目
    @POST("index/getBannerOfIndex")
    Observable<BaseData<BaseListData<TaskNodeBean>>> getRecommendTask(
            @Query("memberId") String memberId);




    /**
     * Filters recommended members by sex, isTalent and a hobby tag. The Java parameter hobbyTagId
     * is sent under the plural key hobbyTagsId.
     */
    @POST("index/getRecommendMemberOfIndex")
    Observable<BaseData<BaseListData<UserInfoListBean>>> getHaveSameInterestUser(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("memberId") String memberId,
            @Query("sex") String sex,
            @Query("isTalent") String isTalent,
            @Query("hobbyTagsId") String hobbyTagId);
}
