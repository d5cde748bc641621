package com.bm.zebralife.presenter.main;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.api.UserApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.main.MainFragment4View;
import com.bm.zebralife.model.BannerBean;
import com.bm.zebralife.model._UnReadMessageCountBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.userinfo.ChatTokenBean;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

/**
 * MainFragment4Presenter
 */
public class MainFragment4Presenter extends BasePresenter<MainFragment4View> {
    /**
     * Services for profile, chat token and advertisement lookups.
     */
    private MineApi mMineApi;
    private UserApi mUserApi;
    private CommonApi mCommonApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
        mUserApi = ApiFactory.getFactory().create(UserApi.class);
        mCommonApi = ApiFactory.getFactory().create(CommonApi.class);
    }

    @Override
    public void onStart() {
        // Events are registered in onStart instead of onViewAttach, so every onStart call adds
        // another set of subscriptions.
        registerEvent();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        mMineApi.getPersonInfo(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<UserInfoBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoBean>>(view) {
                    @Override
                    public void success(BaseData<UserInfoBean> data) {
                        getView().onUserInfoGet(data.data);
                        // The fetched profile is shown first, then saved through UserHelper so
                        // later reads get the latest data.
                        UserHelper.saveUser(data.data);
                    }
                });
    }

    /**
     * 获取未读信息
     */
    public void getUnReadMessageCount() {
        mMineApi.getUnReadMessageCount(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<_UnReadMessageCountBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<_UnReadMessageCountBean>>(view) {
                    @Override
                    public void success(BaseData<_UnReadMessageCountBean> data) {
                        getView().onUnReadMessageCountGet(data.data);
                    }
                });
    }

    /**
     * 获取优惠券列表
     */
    public void getSendCouponList() {
        // Asks for page 1 of up to 20 entries; the other two arguments are passed through as
        // written.
        mCommonApi.getAdvertisement("1", "20", "0", "")
                .compose(new ResponseTransformer<BaseData<BaseListData<BannerBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<BannerBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<BannerBean>> data) {
                        getView().onSendCouponListGet(data.data.list);
                    }
                });
    }

    /**
     * 获取自己的聊天token
     */
    public void getMyChatToken() {
        // hideLoading is never called here on success, so clearing it is left to the view.
        view.showLoading();
        mUserApi.getUserChatToken("0", UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<ChatTokenBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ChatTokenBean>>() {
                    @Override
                    public void success(BaseData<ChatTokenBean> data) {
                        // The call chains through MemberToken, so a response without it fails on
                        // this line.
                        getView().onMyTokenGetSuccess(data.data.MemberToken.token);
                    }
                });
    }

    /**
     * 注册相关事件
     */
    private void registerEvent() {
        RxBus.getDefault().toObservable(EventClass.class, EventTag.LOGIN_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        // Login and profile changes both trigger a full reload of this page.
                        getView().refreshData();
                    }
                });
        //退出成功
        RxBus.getDefault().toObservable(EventClass.class, EventTag.LOGIN_OUT)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().onLoginOut();
                    }
                });
        //我的信息更新
        RxBus.getDefault().toObservable(EventClass.class, EventTag.USER_INFO_CHANGED)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().refreshData();
                    }
                });
    }
}
