/*
 * Presenter for the main activity view: it creates the MineApi and CommonApi clients when the view
 * attaches, then listens on RxBus for login, user-info-change and tab-change events. Login and
 * info-change events both trigger getUserBasicInfo, which fetches the current user's profile and
 * passes it to the view. A tab-change event forwards the event's fragment position to the view.
 * checkVersion follows the same request pattern against CommonApi. All requests and subscriptions
 * are composed with bindToLifeCycle, and each success callback hands data.data to the view before
 * hiding the loading indicator.
 */
package com.bm.zebralife.presenter.main;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.main.MainActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.setting.VersionInfoBean;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

/**
 * MainActivityPresenter
 */
public class MainActivityPresenter extends BasePresenter<MainActivityView> {
    /**
     * Both clients are assigned in onViewAttach, so getUserBasicInfo and checkVersion depend on
     * the view having been attached first.
     */
    private MineApi mMineApi;
    private CommonApi mCommonApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // The clients are created before the RxBus subscriptions, so a login or info-change event,
        // whose handler calls getUserBasicInfo, finds mMineApi already set.
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
        mCommonApi = ApiFactory.getFactory().create(CommonApi.class);
        //登录成功
        RxBus.getDefault().toObservable(EventClass.class, EventTag.LOGIN_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getUserBasicInfo();
                    }
                });
        //信息更改
        RxBus.getDefault().toObservable(EventClass.class, EventTag.USER_INFO_CHANGED)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        // Handled the same way as a login: the profile is requested again.
                        getUserBasicInfo();
                    }
                });
        //改变切换Fragment的位置
        RxBus.getDefault().toObservable(EventClass.class, EventTag.CHANGE_MAIN_ACTIVITY_FRAGMENT)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        // The target position is taken from the event's fragmentPosition field and
                        // forwarded unchanged.
                        getView().changeTabeSelect(ec.fragmentPosition);
                    }
                });
    }

    @Override
    public void onStart() {

    }

    /**
     * 获取自己的基础信息
     */
    public void getUserBasicInfo() {
        // The loading indicator is hidden on success, refusal or failure.
        view.showLoading();
        mMineApi.getUserBasicInfo(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<UserInfoBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoBean>>(view) {
                    @Override
                    public void success(BaseData<UserInfoBean> data) {
                        // data.data unwraps the UserInfoBean from the BaseData envelope.
                        getView().onUserInfoGet(data.data);
                        view.hideLoading();
                    }
                });
    }

    /**
     * 检测版本
     */
    public void checkVersion() {
        // The same pattern applies: the loading indicator is hidden on success, refusal or failure.
        view.showLoading();
        mCommonApi.checkVersion()
                .compose(new ResponseTransformer<BaseData<VersionInfoBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<VersionInfoBean>>(view) {
                    @Override
                    public void success(BaseData<VersionInfoBean> data) {
                        getView().onVersionInfoGet(data.data);
                        view.hideLoading();
                    }
                });
    }
}
