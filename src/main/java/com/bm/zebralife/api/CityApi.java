/*
 * Retrofit service with one POST request that emits the city list, wrapped in BaseData, as an
 * Observable.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model._CityListBean;
import com.bm.zebralife.model.base.BaseData;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 开通了的城市
 */

public interface CityApi {
    @POST("area/getHotAreas.htm")
    Observable<BaseData<_CityListBean>> getOpenList();
}
