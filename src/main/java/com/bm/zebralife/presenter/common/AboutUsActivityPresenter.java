/*
 * Fetches the about-us content for a code and hands it to the attached view. onViewAttach builds
 * the CommonApi client, so getMessageAboutUs must run only after the view is attached. The request
 * shows loading first and hides it once success has passed the data on.
 */
package com.bm.zebralife.presenter.common;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.interfaces.common.AboutUsActivityView;
import com.bm.zebralife.model.AboutUsBean;
import com.bm.zebralife.model.base.BaseData;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class AboutUsActivityPresenter extends BasePresenter<AboutUsActivityView> {
    private CommonApi mCommonApi;
    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mCommonApi = ApiFactory.getFactory().create(CommonApi.class);
    }

    @Override
    public void onStart() {

    }
    public void getMessageAboutUs(String code){
        view.showLoading();
        // The transformer is bound to the presenter lifecycle, and the view is also handed to the
        // subscriber.
        mCommonApi.getMessageAboutUs(code).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<AboutUsBean>>(view) {
                    @Override
                    public void success(BaseData<AboutUsBean> model) {
                        // Loading is hidden only after the view has been given the data.
                        getView().onMessageAboutUsGet(model.data);
                        view.hideLoading();
                    }
                });
    }
}
