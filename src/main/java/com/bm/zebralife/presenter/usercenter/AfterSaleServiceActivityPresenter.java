/*
 * Fetches after-sale service information for its screen. onViewAttach builds the MineApi client,
 * and getAfterSaleMessage shows loading, requests the data without any user parameter, hands the
 * data payload to the view and then hides loading.
 */
package com.bm.zebralife.presenter.usercenter;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.AfterSaleServiceActivityView;
import com.bm.zebralife.model._AfterSaleBean;
import com.bm.zebralife.model.base.BaseData;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class AfterSaleServiceActivityPresenter extends BasePresenter<AfterSaleServiceActivityView> {
    private MineApi mMineApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // This is the only assignment of mMineApi, so getAfterSaleMessage depends on the view
        // having been attached first.
        mMineApi= ApiFactory.getFactory().create(MineApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * 获取售后服务信息
     */
    public void getAfterSaleMessage(){
        view.showLoading();
        mMineApi.getAfterSale()
                .compose(new ResponseTransformer<BaseData<_AfterSaleBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<_AfterSaleBean>>(view) {
                    @Override
                    public void success(BaseData<_AfterSaleBean> afterSaleBeanBaseData) {
                        // Only the data field of the response reaches the view, and only on
                        // success.
                        getView().onAfterSaleMessageGet(afterSaleBeanBaseData.data);
                        view.hideLoading();
                    }
                });
    }
}
