/*
 * Submits a footprint code for the current user and reports the outcome to the view. Success calls
 * onFootPrintAddSuccess; an operation error calls onCheckFailure, hides loading and toasts the
 * server message before deferring to the base handler.
 */
package com.bm.zebralife.presenter.usercenter.footprint;

import com.bm.zebralife.api.FootPrintApi;
import com.bm.zebralife.interfaces.usercenter.footprint.AddFootPrintActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class AddFootPrintActivityPresenter extends BasePresenter<AddFootPrintActivityView> {
    private FootPrintApi mApi;

    @Override
    protected void onViewAttach() {
        // The API client is created before super.onViewAttach(), so it exists by the time the base
        // attach logic runs.
        mApi = ApiFactory.getFactory().create(FootPrintApi.class);
        super.onViewAttach();
    }

    @Override
    public void onStart() {

    }

    public void addFootPrint(String codeString) {
        view.showLoading();
        // codeString is sent exactly as given; no part before a question mark is stripped here.
        mApi.addFootPrint(UserHelper.getUserId(), codeString)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData baseData) {
                        getView().onFootPrintAddSuccess();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int status, String message) {
                        getView().onCheckFailure();
                        view.hideLoading();
                        ToastMgr.show(message);
                        // The base handler's return value is passed on unchanged, so its default
                        // handling still applies after the view is told.
                        return super.operationError(baseData, status, message);
                    }
                });
    }
}
