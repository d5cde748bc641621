/*
 * Provides two Retrofit calls for footprints: a paged list of a member's footprints, and a
 * punch-card call that records one for a member at a business.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.footprint.FootPrintBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * addFootPrint ties the record to a businessId and returns only the BaseData wrapper.
 */
public interface FootPrintApi {
    // 获取我的足记列表
    @POST("task/getMemberFootprints")
    Observable<BaseData<BaseListData<FootPrintBean>>> getMyFootPrint(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("memberId") String memberId
    );


    // 添加足记
    @POST("task/memberPunchCard")
    Observable<BaseData> addFootPrint(
            @Query("memberId") String memberId,
            @Query("businessId") String businessId);
}
