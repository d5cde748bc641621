/*
 * Loads the current user's full profile for the info screen and reloads it whenever another screen
 * announces a profile change. onViewAttach creates the API client and subscribes to the change
 * event on the bus. That subscription is bound to the presenter's lifecycle, so it ends with it.
 * getUserBasicInfo uses the client, so it should run only after attachment.
 */
package com.bm.zebralife.presenter.usercenter.info;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.info.InfoActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.userinfo.UserInfoMyBeanAll;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class InfoActivityPresenter extends BasePresenter<InfoActivityView> {

    private MineApi mMineApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
        // 个人信息发生变化
        RxBus.getDefault().toObservable(EventClass.class, EventTag.USER_INFO_CHANGED)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().refreshData();
                    }
                });
    }

    /** 获取个人基本信息 */
    public void getUserBasicInfo() {
        view.showLoading();
        mMineApi
                .getAllUserInfo(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<UserInfoMyBeanAll>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoMyBeanAll>>(view) {
                    @Override
                    public void success(BaseData<UserInfoMyBeanAll> data) {
                        // The whole profile object is passed on, while the basic and detail
                        // screens take only memberBasic or memberDetails from the same response.
                        getView().onUserInfoGet(data.data);
                        view.hideLoading();
                    }
                });
    }
}
