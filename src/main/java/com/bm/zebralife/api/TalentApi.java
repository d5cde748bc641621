package com.bm.zebralife.api;

import com.bm.zebralife.constant.Urls;
import com.bm.zebralife.model.UserInfoListBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talent.SearchedNeedIdentificationUserTalentBean;
import com.bm.zebralife.model.talent.TalentListBean;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.model.talent.TalentTagTypeBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Talent tags: the tags, their subscriptions, applications and certifications, and the talents
 * (members) who hold them.
 */
public interface TalentApi {

    /**
     * 申请标签: the member applies for a talent tag.
     */
    @FormUrlEncoded
    @POST(Urls.APPLY_TALENT_TAG)
    Observable<BaseData> applyTalentTag(
            @Field("tagsId") String tagsId,
            @Field("memberId") String memberId);


    /**
     * 取消标签已开通状态: withdraws the member's application or certification of a tag.
     */
    @FormUrlEncoded
    @POST(Urls.CANCEL_TALENT_TAG_IDENTIFICATION)
    Observable<BaseData> cancelTalentTagIdentification(
            @Field("tagsId") String tagsId,
            @Field("memberId") String memberId);


    /**
     * 获取才艺标签列表: every tag, with isAttention for the member.
     */
    @FormUrlEncoded
    @POST(Urls.GET_ALL_TALENT_TAG)
    Observable<BaseData<BaseListData<TalentTagBean>>> getAllTalentTag(
            @Field("memberId") String memberId);


    /**
     * 获取才艺列表: each tag with its ranking of talents.
     */
    @FormUrlEncoded
    @POST(Urls.GET_TALENT_LIST)
    Observable<BaseData<BaseListData<TalentListBean>>> getTalentList(
            @Field("memberId") String memberId);


    /**
     * 标签详情: one tag.
     */
    @FormUrlEncoded
    @POST(Urls.GET_TALENT_TAG_DETAIL)
    Observable<BaseData<TalentTagBean>> getTalentTagDetail(
            @Field("tagsId") String tagsId);


    /**
     * 获取才艺详细: one page of the members who hold a tag.
     */
    @FormUrlEncoded
    @POST(Urls.GET_TALENT_DETAIL)
    Observable<BaseData<BaseListData<UserInfoListBean>>> getTalentUserList(
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize,
            @Field("tagsId") String tagsId,
            @Field("memberId") String memberId);


    /**
     * 查询用户已开通的才艺标签: the tags of a member, with their status.
     */
    @FormUrlEncoded
    @POST(Urls.GET_TALENT_TAG_OF_USER)
    Observable<BaseData<BaseListData<TalentTagBean>>> getUserTalentTag(
            @Field("memberId") String memberId);


    /**
     * 查询所有标签（包含申请和未申请）: every tag grouped by type, with the member's status.
     */
    @FormUrlEncoded
    @POST(Urls.GET_TALENT_TAG_TYPE)
    Observable<BaseData<BaseListData<TalentTagTypeBean>>> getUserTalentTagType(
            @Field("memberId") String memberId);


    /**
     * 标签直接为用户认证: the member certifies another member's tag.
     */
    @FormUrlEncoded
    @POST(Urls.IDENTIFY_TALENT_TAG_FOR_USER)
    Observable<BaseData> identifyTalentTagForUser(
            @Field("memberId") String memberId,
            @Field("toMemberId") String toMemberId,
            @Field("tagsId") String tagsId);


    /**
     * 标签直接为用户开通: a talent manager opens a tag for another member with the given
     * experience.
     */
    @FormUrlEncoded
    @POST(Urls.OPEN_TALENT_FOR_USER)
    Observable<BaseData> openTalentForUser(
            @Field("memberId") String memberId,
            @Field("toMemberId") String toMemberId,
            @Field("tagsId") String tagsId,
            @Field("experience") String experience);


    /**
     * 订阅标签: sets the tags the member follows (comma separated ids).
     */
    @FormUrlEncoded
    @POST(Urls.ORDER_TALENT_TAG)
    Observable<BaseData> orderTalentTag(
            @Field("memberId") String memberId,
            @Field("tagsIds") String tagsIds);


    /**
     * 获取待认证用户: members found by name whose tags wait for certification.
     */
    @FormUrlEncoded
    @POST(Urls.SEARCH_TALENT_TAG_IDENTIFICATION_USER)
    Observable<BaseData<BaseListData<SearchedNeedIdentificationUserTalentBean>>> searchTalentTagIdentification(
            @Field("memberId") String memberId,
            @Field("search") String search);
}
