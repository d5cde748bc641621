package com.bm.zebralife.api;

import com.bm.zebralife.constant.Urls;
import com.bm.zebralife.model.BlackListUserBean;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.userinfo.ChatTokenBean;
import com.bm.zebralife.model.userinfo.UserInfoOtherBeanAll;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Members as seen by other members: cares and fans, blacklist, reports, lists, search, other
 * members' details and chat tokens.
 */
public interface UserApi {

    /**
     * 举报用户: the member reports another member for the given reason.
     */
    @FormUrlEncoded
    @POST(Urls.ACCUSATION_PEOPLE)
    Observable<BaseData> accusationPeople(
            @Field("memberId") String memberId,
            @Field("toMemberId") String toMemberId,
            @Field("reason") String reason);


    /**
     * 添加/移除黑名单: type 0 adds toMemberId to the member's blacklist, type 1 removes it.
     */
    @FormUrlEncoded
    @POST(Urls.ADD_AND_CANCEL_BLACK_LIST)
    Observable<BaseData> addAndCancelBlackList(
            @Field("memberId") String memberId,
            @Field("toMemberId") String toMemberId,
            @Field("type") String type);


    /**
     * 关注或取消关注: toggles whether the member cares about toMemberId.
     */
    @FormUrlEncoded
    @POST(Urls.ADD_OR_CANCEL_CARE)
    Observable<BaseData> addOrCancelCare(
            @Field("memberId") String memberId,
            @Field("toMemberId") String toMemberId);


    /**
     * 黑名单获取: one page of the member's blacklist.
     */
    @FormUrlEncoded
    @POST(Urls.GET_BLACK_LIST)
    Observable<BaseData<BaseListData<BlackListUserBean>>> getBlackListUser(
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize,
            @Field("memberId") String memberId);


    /**
     * 对我感兴趣: one page of the members who care about the member.
     */
    @FormUrlEncoded
    @POST(Urls.GET_CARED_ME_LIST)
    Observable<BaseData<BaseListData<UserInfoListBean>>> getCaredMeUserList(
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize,
            @Field("memberId") String memberId);


    /**
     * 获取感兴趣才艺用户: one page of talents with the given hobby tags (empty for all).
     */
    @FormUrlEncoded
    @POST(Urls.GET_INTEREST_TALENT_USER_LIST)
    Observable<BaseData<BaseListData<UserInfoListBean>>> getInterestTalentUserList(
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize,
            @Field("hobbyTagIds") String hobbyTagIds,
            @Field("memberId") String memberId);


    /**
     * 获取他人信息: another member's basic info, album, details and what the member unlocked.
     */
    @FormUrlEncoded
    @POST(Urls.GET_OTHER_USER_DETAIL_INFO)
    Observable<BaseData<UserInfoOtherBeanAll>> getOtherUserDetailInfo(
            @Field("memberId") String memberId,
            @Field("toMemberId") String toMemberId);


    /**
     * 获取聊天所需的token: the chat token of a member; type 1 asks for a new token, 0 for the
     * current one.
     */
    @FormUrlEncoded
    @POST(Urls.GET_CHAT_TOKEN)
    Observable<BaseData<ChatTokenBean>> getUserChatToken(
            @Field("type") String type,
            @Field("memberId") String memberId);


    /**
     * 关注/粉丝列表: one page of the members the member cares about (type 0) or of its fans
     * (type 1).
     */
    @FormUrlEncoded
    @POST(Urls.GET_FANS_AND_CARE_LIST)
    Observable<BaseData<BaseListData<UserInfoListBean>>> getUserList(
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize,
            @Field("memberId") String memberId,
            @Field("type") String type);


    /**
     * 搜索用户: one page of the members whose nickname or account holds the search text.
     */
    @FormUrlEncoded
    @POST(Urls.USER_SEARCH)
    Observable<BaseData<BaseListData<UserInfoListBean>>> searchUser(
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize,
            @Field("search") String search,
            @Field("memberId") String memberId);


    /**
     * 解锁他人资料: unlocks one kind of another member's data for the member.
     */
    @FormUrlEncoded
    @POST(Urls.UNLOCK_OTHER_USER_INFO)
    Observable<BaseData> unLockOtherUserInfo(
            @Field("memberId") String memberId,
            @Field("toMemberId") String toMemberId,
            @Field("type") String type);
}
