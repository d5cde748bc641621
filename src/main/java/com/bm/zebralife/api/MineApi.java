/*
 * Collects the Retrofit calls for accounts and profiles: password and third-party login, phone
 * binding, identifying codes, registration and reset, basic, detailed and matchmaking profile
 * data, album images, talent certification, hobby and hate tags, points history, and messages.
 * Login, registration and binding return a UserInfoBean, and the other calls identify the member
 * by memberId. Password values always go in the form body through @Field, which is why those
 * methods carry @FormUrlEncoded; every other value is a query parameter. The identifying-code
 * calls take an account, with a type or the code itself.
 */
package com.bm.zebralife.api;

import com.bm.zebralife.model.ScoreDetailBean;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.UserInterestTypeBean;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.model._MessagesBean;
import com.bm.zebralife.model._UnReadMessageCountBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.userinfo.ProfessionBean;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.model.userinfo.UserInfoMyBeanAll;
import com.bm.zebralife.model.userinfo.WeiChatUserInfoBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getWeiChatInfo uses an absolute URL, so Retrofit sends a GET to the WeChat userinfo endpoint
 * instead of the base URL, and its result is a WeiChatUserInfoBean that is not wrapped in
 * BaseData. thirdPartBindCheck returns the status as a bare Integer inside BaseData. thirdPartBind
 * sends thirdId, loginType, phone, identifyCode and invitationCode in the query and the password
 * in the body. The two setAndUpdateUserInfo overloads share one path; the longer one adds
 * signature between cityId and hobbies, and the shorter one leaves signature out of the request.
 */
public interface MineApi {

    // 第三方登录(APP)
    @POST("member/thirdPartyLogin.htm")
    Observable<BaseData<UserInfoBean>> loginThirdPart(
            @Query("thirdId") String thirdId,
            @Query("loginType") String loginType
    );

    // 检查账号绑定状态
    @POST("member/checkAccountBindingStatus")
    Observable<BaseData<Integer>> thirdPartBindCheck(
            @Query("account") String account
    );


    // 从微信获取信息
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WeiChatUserInfoBean> getWeiChatInfo(
            @Query("access_token") String access_token,
            @Query("openid") String openid);


    // 第三方登录绑定手机
    @POST("member/thirdPartyBindPhone")
    @FormUrlEncoded
    Observable<BaseData<UserInfoBean>> thirdPartBind(
            @Query("thirdId") String thirdId,
            @Query("loginType") String loginType,
            @Query("phone") String phone,
            @Field("password") String password,
            @Query("identifyCode") String identifyCode,
            @Query("invitationCode") String invitationCode
    );



    // 修改用户信息接口
    @POST("member/updateMemberInfo.htm")
    Observable<BaseData> setUserInfo(
            @Query("memberId") String memberId,
            @Query("nickName") String nickname,
            @Query("sex") String sex,
            @Query("mobilePhone") String mobilePhone,
            @Query("birthday") String birthday,
            @Query("areaId") String areaId,
            @Query("email") String email,
            @Query("licensePlateNumber") String licensePlateNumber,
            @Query("avatar") String avatar);
    /**
     * getPersonInfo and getUserBasicInfo post the same memberId to the same member/getMemberInfo
     * path, and both yield a UserInfoBean. getAllUserInfo instead reads a UserInfoMyBeanAll from a
     * different path. updateMakeFriendConditionInfo sends its ranges as min and max pairs for age,
     * salary, stature and education. getScoreDetailList and getMessageList are paged and narrowed
     * by a type string; getMessageList also takes a communityId, and changeMessageStatus applies
     * to every message of one type for the member.
     */
    @POST("member/getMemberInfo")
    Observable<BaseData<UserInfoBean>> getPersonInfo(
            @Query("memberId") String memberId);

    // 登录
    @POST("member/login.htm")
    @FormUrlEncoded
    Observable<BaseData<UserInfoBean>> login(
            @Query("account") String account,
            @Field("password") String password
    );


    // 验证码
    @POST("member/getIdentifyCode.htm")
    Observable<BaseData> getIdentifyCode(
            @Query("account") String account,
            @Query("type") String type
    );

    // 检查验证码
    @POST("member/checkIdentifyCode.htm")
    Observable<BaseData> checkIdentifyCode(
            @Query("account") String account,
            @Query("identifyCode") String identifyCode
    );



    // 注册 设置密码
    @POST("member/fillPasswordAndRegister.htm")
    @FormUrlEncoded
    Observable<BaseData<UserInfoBean>> registerSetPassword(
            @Query("account") String account,
            @Field("password") String password,
            @Field("rePassword") String rePassword,
            @Query("invitationCode") String invitationCode
    );


    // 重置密码
    @POST("member/resetPassword.htm")
    @FormUrlEncoded
    Observable<BaseData> resetPassword(
            @Query("account") String account,
            @Field("password") String password,
            @Field("rePassword") String rePassword
    );



    // 设置用户基础信息
    @POST("bachelordom/addOrUpdateMemberBasic")
    Observable<BaseData> setAndUpdateUserInfo(
            @Query("memberId") String memberId,
            @Query("head") String head,
            @Query("nickname") String nickname,
            @Query("sex") String sex,
            @Query("birthday") String birthday,
            @Query("cityId") String cityId,
            @Query("hobbies") String hobbies);

    // 设置用户基础信息（含交友宣言）
    @POST("bachelordom/addOrUpdateMemberBasic")
    Observable<BaseData> setAndUpdateUserInfo(
            @Query("memberId") String memberId,
            @Query("head") String head,
            @Query("nickname") String nickname,
            @Query("sex") String sex,
            @Query("birthday") String birthday,
            @Query("cityId") String cityId,
            @Query("signature") String signature,
            @Query("hobbies") String hobbies);


    // 修改详细信息
    @POST("bachelordom/addOrUpdateMemberDetails")
    Observable<BaseData> updateUserDetailInfo(
            @Query("memberId") String memberId,
            @Query("oneChild") String oneChild,
            @Query("single") String single,
            @Query("salary") String salary,
            @Query("house") String house,
            @Query("car") String car,
            @Query("stature") String stature,
            @Query("education") String education,
            @Query("birthplaceAreaId") String birthplaceAreaId,
            @Query("professionIds") String professionIds,
            @Query("hates") String hates,
            @Query("signature") String signature);



    // 编辑征婚条件
    @POST("bachelordom/addOrUpdateMemberIntention")
    Observable<BaseData> updateMakeFriendConditionInfo(
            @Query("memberId") String memberId,
            @Query("ageMin") String ageMin,
            @Query("ageMax") String ageMax,
            @Query("oneChild") String oneChild,
            @Query("salaryMin") String salaryMin,
            @Query("salaryMax") String salaryMax,
            @Query("house") String house,
            @Query("car") String car,
            @Query("statureMin") String statureMin,
            @Query("statureMax") String statureMax,
            @Query("educationMin") String educationMin,
            @Query("educationMax") String educationMax,
            @Query("birthplaceAreaId") String birthplaceAreaId);


    // 获取用户基础信息
    @POST("member/getMemberInfo")
    Observable<BaseData<UserInfoBean>> getUserBasicInfo(
            @Query("memberId") String memberId);


    // 获取用户所有信息(基本信息、详细信息)
    @POST("bachelordom/getMemberMessage")
    Observable<BaseData<UserInfoMyBeanAll>> getAllUserInfo(
            @Query("memberId") String memberId);


    // 获取职业
    @POST("bachelordom/getAllProfessions")
    Observable<BaseData<BaseListData<ProfessionBean>>> getAllProfession();


    // 添加、修改或删除相册图片
    @POST("bachelordom/addOrUpdateOrDeleteMemberImg")
    Observable<BaseData> editAlbum(
            @Query("id") String id,
            @Query("memberId") String memberId,
            @Query("url") String url,
            @Query("isCover") String isCover);


    // 上传达人认证信息
    @POST("talent/tagsUploadCertificate")
    Observable<BaseData> uploadTalentInfo(
            @Query("memberId") String memberId,
            @Query("tagsId") String labelId,
            @Query("realName") String realName,
            @Query("certificateName") String certificateName,
            @Query("certificate") String certificate
    );

    // 获取用户的所有达人标签（已获得 isAttestation=1 与未获得）
    @POST("talent/getAllTagsOfMember")
    Observable<BaseData<BaseListData<TalentTagBean>>> getAllTalentTags(
            @Query("memberId") String memberId);




    // 获取所有爱好标签
    @POST("bachelordom/getAllHobbyTags")
    Observable<BaseData<BaseListData<UserInterestTypeBean>>> getUserHobbyTags(
            @Query("memberId") String memberId);



    // 获取我的爱好标签
    @POST("bachelordom/getMyAllHobbyTags")
    Observable<BaseData<BaseListData<UserInterestLabelBean>>> getMyHobbyTags(
            @Query("memberId") String memberId);


    // 获取厌恶标签
    @POST("bachelordom/getAllHates")
    Observable<BaseData<BaseListData<String>>> getHateLabel();




    // 修改用户关注的兴趣标签
    @POST("bachelordom/updateMemberAttentionHobbyTag")
    Observable<BaseData> modifyUserOrderHobbyTags(
            @Query("memberId") String memberId,
            @Query("hobbyTagId") String hobbyTagId);



    // 积分明细接口
    @POST("task/getIntegralDetail")
    Observable<BaseData<BaseListData<ScoreDetailBean>>> getScoreDetailList(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("memberId") String memberId,
            @Query("type") String type);



    // 获取消息列表
    @POST("message/getAllMessages")
    Observable<BaseData<BaseListData<_MessagesBean>>> getMessageList(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("type") String type,
            @Query("memberId") String memberId,
            @Query("communityId") String communityId
    );


    // 获取未读列表项数量
    @POST("message/getUnReadMessageCount")
    Observable<BaseData<_UnReadMessageCountBean>> getUnReadMessageCount(
            @Query("memberId") String memberId
    );


    // 按类型修改消息状态
    @POST("message/changeMessageStatusByType")
    Observable<BaseData> changeMessageStatus(
            @Query("memberId") String memberId,
            @Query("type") String type
    );



}
