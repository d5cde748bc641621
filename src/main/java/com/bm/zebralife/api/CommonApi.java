/*
 * Groups Retrofit calls used across the app: banners for a page position and city, the about-us
 * text looked up by title, image upload, password change, feedback, and the version check. Most
 * calls send query parameters on a POST. Image upload is multipart and password change is
 * form-encoded, so their request bodies are built differently. checkVersion takes no arguments and
 * returns a VersionInfoBean.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.AboutUsBean;
import com.bm.zebralife.model.BannerBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.setting.VersionInfoBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonApi {

    /**
     * Returns BannerBean items for one pagePosition and one cityName, paged by pageNo and
     * pageSize.
     */
    @POST("advertisement/getAdvertisementByPagePosition")
    Observable<BaseData<BaseListData<BannerBean>>> getAdvertisement(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("pagePosition") String pagePosition,
            @Query("cityName") String cityName);


    // 获取关于我们
    @POST("brochure/findByTitle")
    Observable<BaseData<AboutUsBean>> getMessageAboutUs(
            @Query("title") String title);


    @Multipart
    @POST("upload/uploadImage")
    Observable<BaseData<BaseListData<String>>> updateImage(
            @Query("dir") String dir,
            @Part() List<MultipartBody.Part> files);


    // 修改密码
    @POST("member/updatePassword")
    @FormUrlEncoded
    Observable<BaseData> changePassword(
            @Query("memberId") String memberId,
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword,
            @Field("reNewPassword") String reNewPassword
    );


    // 意见反馈
    @POST("feedback/addFeedback")
    Observable<BaseData> addFeedBack(
            @Query("memberId") String memberId,
            @Query("content") String content
    );



    // 检查新版本
    @POST("version/checkVersion")
    Observable<BaseData<VersionInfoBean>> checkVersion();
}
