/*
 * Holds the Retrofit calls for talent-show posts, which the server paths call circles. Four list
 * calls return paged TalentShowBean lists: the home feed with a search term, posts under a hobby
 * tag, one member's posts, and the posts the member has liked. The detail, delete and like calls
 * address one post by circleId together with the acting memberId. publishCircle is overloaded onto
 * the same path, so either form creates a post.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talentshow.TalentShowBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In getCircleListOfUser, memberId is the viewer, and the Java parameter searchMemberId is sent as
 * toMemberId to name the member whose posts are listed. getCircleList sends its hobbyTag parameter
 * under the key hobbyTagId. The short publishCircle overload sends only memberId, title, content,
 * hobbyTagId and urls, so the video fields and isTask are absent from the request rather than
 * empty. urls is a single String, not a list.
 */
public interface CircleApi {

    // 获取首页才艺秀列表
    @POST("index/homeTalentShow")
    Observable<BaseData<BaseListData<TalentShowBean>>> getTalentShow(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("memberId") String memberId,
            @Query("search") String search
    );



    // 获取才艺秀列表
    @POST("circle/getCircles")
    Observable<BaseData<BaseListData<TalentShowBean>>> getCircleList(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("hobbyTagId") String hobbyTag,
            @Query("memberId") String memberId
            );



    // 获取用户的才艺秀列表
    @POST("circle/getCirclesOfMember")
    Observable<BaseData<BaseListData<TalentShowBean>>> getCircleListOfUser(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("memberId") String memberId,
            @Query("toMemberId") String searchMemberId
            );


    // 获取才艺秀点赞列表
    @POST("circle/getMemberFavorCircle")
    Observable<BaseData<BaseListData<TalentShowBean>>> getCircleListOfLiked(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("memberId") String memberId
    );


    // 获取才艺秀详情
    @POST("circle/getCircleDetail")
    Observable<BaseData<TalentShowBean>> getTalentShowDetail(
            @Query("memberId") String memberId,
            @Query("circleId") String CircleId
    );





    // 删除才艺秀
    @POST("circle/delCircle")
    Observable<BaseData> deleteCircle(
            @Query("memberId") String memberId,
            @Query("circleId") String circleId);



    // 才艺秀点赞
    @POST("circle/applaudCircle")
    Observable<BaseData> addCircleLike(
            @Query("memberId") String memberId,
            @Query("circleId") String circleId);


    // 发布才艺秀
    @POST("circle/publishCircle")
    Observable<BaseData> publishCircle(
            @Query("memberId") String memberId,
            @Query("title") String title,
            @Query("content") String content,
            @Query("hobbyTagId") String hobbyTagId,
            @Query("urls") String urls,
            @Query("video") String video,
            @Query("videoImg") String videoImg,
            @Query("videoWidth") String videoWidth,
            @Query("videoHeight") String videoHeight,
            @Query("isTask") String isTask);

    // Publishes a post with images only (no video fields)
    @POST("circle/publishCircle")
    Observable<BaseData> publishCircle(
            @Query("memberId") String memberId,
            @Query("title") String title,
            @Query("content") String content,
            @Query("hobbyTagId") String hobbyTagId,
            @Query("urls") String urls);

}
