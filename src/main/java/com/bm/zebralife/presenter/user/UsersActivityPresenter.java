/*
 * Backs another member's profile screen. It loads the member's details, unlocks hidden sections,
 * pages through their circle posts, follows or unfollows them, likes a post, blacklists them, and
 * fetches chat tokens for both sides. The user and circle APIs are both built in onViewAttach, so
 * every request method needs attach to have run. Following or unfollowing broadcasts a care-status
 * event on the bus for any subscriber. getCircleList relies on PagePresenter state for paging.
 */
package com.bm.zebralife.presenter.user;

import com.bm.zebralife.api.CircleApi;
import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.user.UsersActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.talentshow.TalentShowBean;
import com.bm.zebralife.model.userinfo.ChatTokenBean;
import com.bm.zebralife.model.userinfo.UserInfoOtherBeanAll;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.PagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class UsersActivityPresenter extends PagePresenter<UsersActivityView> {
    /**
     * Both API fields are public and assigned on attach, and they stay null until then.
     */
    public UserApi mUserApi;
    public CircleApi mCircleApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mUserApi = ApiFactory.getFactory().create(UserApi.class);
        mCircleApi = ApiFactory.getFactory().create(CircleApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * Shows loading, passes the whole detail object to the view, then hides loading; errors are
     * left to the subscriber built with the view.
     */
    public void getOtherUserDetailInfo(String userId, String toFriendId) {
        view.showLoading();
        mUserApi.getOtherUserDetailInfo(userId, toFriendId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoOtherBeanAll>>(view) {
                    @Override
                    public void success(BaseData<UserInfoOtherBeanAll> response) {
                        getView().onUserInfoGet(response.data);
                        view.hideLoading();
                    }
                });
    }

    /**
     * No loading indicator is shown for unlocking. On success the view is told first, then the
     * toast is chosen by type: "0" through "4" each have their own message, so "2" gives the
     * economic-situation message, and any other value shows no toast.
     */
    public void unLockOtherUserInfo(String userId, String toFriendId, String type) {
        mUserApi.unLockOtherUserInfo(userId, toFriendId, type)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData response) {
                        getView().onUserInfoAuthoryChanged();
                        switch (type) {
                            case "0":
                                ToastMgr.show("相册资料解锁成功，点击用户图像查看");
                                break;
                            case "1":
                                ToastMgr.show("家庭情况资料解锁成功");
                                break;
                            case "2":
                                ToastMgr.show("经济情况资料解锁成功");
                                break;
                            case "3":
                                ToastMgr.show("讨厌的事物解锁成功");
                                break;
                            case "4":
                                ToastMgr.show("择偶意向解锁成功");
                                break;
                        }

                    }

                    // Errors only toast the server message before the default handling runs and
                    // its result is returned.
                    @Override
                    public boolean operationError(BaseData response, int code, String errorMessage) {
                        ToastMgr.show(errorMessage);
                        return super.operationError(response, code, errorMessage);
                    }
                });
    }

    /**
     * Follows the same paging flow as the search screen: a refused doPagination ends the call, and
     * a refresh shows loading and clears the list first. Posts are requested for memberId as seen
     * by the signed-in user.
     */
    public void getCircleList(String memberId, boolean isRefresh) {
        if (!doPagination(isRefresh)) return;
        if (isRefresh) {
            view.showLoading();
            getView().clearList();
        }
        mCircleApi.getCircleListOfUser(getPageNo() + "", getPageSize() + "", UserHelper.getUserId(), memberId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<BaseListData<TalentShowBean>>>(view, this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<BaseListData<TalentShowBean>> response) {
                        // isRefresh is captured from the call and handed to the view together with
                        // each page's list.
                        getView().onCircleListGetSuccess(response.data.list, isRefresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        // The total page count is returned as the paging condition.
                        return data.data.totalPage;
                    }

                    @Override
                    protected List getListResult(BaseData<BaseListData<TalentShowBean>> data, boolean dataNotNull) {
                        // Returns the page's list, or null when the response has none.
                        return data.data.list != null ? data.data.list : null;
                    }
                });
    }

    public void addOrCancelCare(String userId, String toFriendId, boolean isAddCare) {
        view.showLoading();
        mUserApi.addOrCancelCare(userId, toFriendId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData response) {
                        EventClass event = new EventClass();
                        // toFriendId must be decimal integer text. Integer.valueOf turns "123"
                        // into 123 for the event, and anything non-numeric throws inside this
                        // success callback, before any toast or event.
                        event.userId = Integer.valueOf(toFriendId);
                        if (isAddCare) {
                            ToastMgr.show("关注成功");
                            event.isCareAdd = true;
                        } else {
                            event.isCareAdd = false;
                            ToastMgr.show("取消成功");
                        }
                        // The care-status event carries the member id and isCareAdd. It is sent
                        // before the view is told to update and before loading is hidden.
                        RxBus.getDefault().send(event, EventTag.USER_CARE_STATUS_CHANGED);
                        getView().onUserInfoAuthoryChanged();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData response, int code, String errorMessage) {
                        view.hideLoading();
                        ToastMgr.show(errorMessage);
                        return super.operationError(response, code, errorMessage);
                    }
                });
    }

    public void getOtherUserChatToken(String userId) {
        view.showLoading();
        // The first argument is "0" in both token requests. Here the token is fetched for the
        // given user, loading is hidden, and only the nested MemberToken.token string reaches the
        // view.
        mUserApi.getUserChatToken("0", userId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ChatTokenBean>>(view) {
                    @Override
                    public void success(BaseData<ChatTokenBean> response) {
                        view.hideLoading();
                        getView().onOtherUserTokenGetSuccess(response.data.MemberToken.token);
                    }
                });
    }

    /**
     * Sends the same request with the signed-in user's own id; success hands the token straight to
     * the view.
     */
    public void getMyChatToken() {
        view.showLoading();
        mUserApi.getUserChatToken("0", UserHelper.getUserId())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ChatTokenBean>>() {
                    @Override
                    public void success(BaseData<ChatTokenBean> response) {
                        getView().onMyTokenGetSuccess(response.data.MemberToken.token);
                    }
                });
    }

    /**
     * Likes a post for the signed-in user with no loading indicator. circleId is sent as text, and
     * the view gets the id back before the toast.
     */
    public void addCircleLike(int circleId) {
        mCircleApi.addCircleLike(UserHelper.getUserId(), circleId + "")
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData response) {
                        getView().onCircleAddLikeSuccess(circleId);
                        ToastMgr.show("点赞成功");
                    }

                    @Override
                    public boolean operationError(BaseData response, int code, String errorMessage) {
                        ToastMgr.show(errorMessage);
                        return super.operationError(response, code, errorMessage);
                    }
                });
    }

    /**
     * Calls the shared add/cancel blacklist endpoint for the signed-in user against toMemberId,
     * with "0" as its last argument.
     */
    public void addBlackList(String toMemberId) {
        view.showLoading();
        mUserApi.addAndCancelBlackList(UserHelper.getUserId(), toMemberId, "0")
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData response) {
                        // Loading is hidden before the view is told and the toast shown; on error
                        // the message is toasted and loading hidden.
                        view.hideLoading();
                        getView().onBlackListAddSuccess();
                        ToastMgr.show("添加黑名单成功");
                    }

                    @Override
                    public boolean operationError(BaseData response, int code, String errorMessage) {
                        ToastMgr.show(errorMessage);
                        view.hideLoading();
                        return super.operationError(response, code, errorMessage);
                    }
                });
    }
}
