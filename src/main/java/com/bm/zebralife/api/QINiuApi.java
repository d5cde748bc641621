/*
 * Fetches an upload token string from the server with a GET.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.base.BaseData;

import retrofit2.http.GET;

import rx.Observable;

public interface QINiuApi {

    @GET("qiNiu/getQiNiuToken")
    Observable<BaseData<String>> getQiNiuUploadToken();
}
