/*
 * Records a footprint for the current user against a scanned id and tells the view whether it
 * worked. The FootPrintApi client is created in onViewAttach before the base attach runs, and
 * addFootPrint relies on it being set. Both success and operation errors hide the loading
 * indicator that the call shows first.
 */
package com.bm.zebralife.presenter.common;

import com.bm.zebralife.api.FootPrintApi;
import com.bm.zebralife.interfaces.coupon.ScanQRCodeActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class ScanQRCodeActivityPresenter extends BasePresenter<ScanQRCodeActivityView> {
    private FootPrintApi mApi;
    @Override
    protected void onViewAttach() {
        mApi = ApiFactory.getFactory().create(FootPrintApi.class);
        super.onViewAttach();
    }

    @Override
    public void onStart() {

    }
    public void addFootPrint(String id){
        view.showLoading();
        // The user id comes from UserHelper and is sent together with the scanned id.
        mApi.addFootPrint(UserHelper.getUserId(),id).compose(new ResponseTransformer<>(bindToLifeCycle()))
        .subscribe(new ResponseSubscriber<BaseData>() {
            @Override
            public void success(BaseData model) {
                getView().onFootPrintAddSuccess();
                view.hideLoading();
            }

            @Override
            public boolean operationError(BaseData model, int operationCode, String info) {
                // On an operation error the view hears of the failed check, loading is hidden, and
                // the info text is toasted before the default handling runs.
                getView().onCheckFailure();
                view.hideLoading();
                ToastMgr.show(info);
                return super.operationError(model, operationCode, info);
            }
        });
    }
}
