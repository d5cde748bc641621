/*
 * Backs the settings screen. It checks the app version through CommonApi and listens on RxBus for
 * login-success events, passing both to the view. The event listener is registered in onViewAttach
 * right after the client is created, so it is active for as long as the view is attached.
 */
package com.bm.zebralife.presenter.setting;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.setting.SettingActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.setting.VersionInfoBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class SettingActivityPresenter extends BasePresenter<SettingActivityView> {

    private CommonApi mCommonApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mCommonApi = ApiFactory.getFactory().create(CommonApi.class);
        // Registration happens on every attach, so each attach adds its own subscription.
        registerLoginSuccessEvent();
    }

    @Override
    public void onStart() {

    }

    /**
     * 检查版本
     */
    public void checkVersion(){
        view.showLoading();
        mCommonApi.checkVersion()
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<VersionInfoBean>>(view) {
                    @Override
                    public void success(BaseData<VersionInfoBean> data) {
                        // The version info goes to the view before loading is hidden.
                        getView().onVersionInfoGet(data.data);
                        view.hideLoading();
                    }
                });
    }
    /**
     * 登录成功通知
     */
    private void registerLoginSuccessEvent() {
        // Listens for EventClass events tagged LOGIN_SUCCESS, composed with bindToLifeCycle() like
        // the network calls. Each matching event calls onLoginSuccess on the view.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.LOGIN_SUCCESS).compose(bindToLifeCycle()).subscribe(new RxBusSubscriber<EventClass>() {
            @Override
            public void receive(EventClass ec) {
                getView().onLoginSuccess();
            }
        });
    }
}
