/*
 * Fetches the gifts the current user has sent and passes the server's info object to the view.
 * Loading is shown before the request and hidden on success.
 */
package com.bm.zebralife.presenter.usercenter.gift;

import com.bm.zebralife.api.PresentApi;
import com.bm.zebralife.interfaces.usercenter.gift.MyPresentActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.present.MyPresentInfosBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class MyPresentActivityPresenter extends BasePresenter<MyPresentActivityView>{

    /**
     * Created on attach; getMyPresent relies on it.
     */
    private PresentApi mPresentApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mPresentApi = ApiFactory.getFactory().create(PresentApi.class);
    }

    /**
     * 获取我发送的礼物信息
     */
    public void getMyPresent(){
        getView().showLoading();
        // The user id comes from UserHelper, so the method takes no arguments, and the subscriber
        // is given the view.
        mPresentApi.getMySendingPresent(UserHelper.getUserId())
                .compose(new ResponseTransformer<>(this.<BaseData<MyPresentInfosBean>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MyPresentInfosBean>>(getView()) {
                    @Override
                    public void success(BaseData<MyPresentInfosBean> data) {
                        getView().onMyPresenterInfoGetSuccess(data.data);
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
