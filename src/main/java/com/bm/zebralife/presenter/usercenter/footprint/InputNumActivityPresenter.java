/*
 * Takes a typed or scanned string, keeps only the text after its first question mark if there is
 * one, and submits that as a footprint code for the current user. Success calls
 * onFootPrintAddSuccess; an operation error tells the view the check failed, hides loading, toasts
 * the server message and returns the base handler's result.
 */
package com.bm.zebralife.presenter.usercenter.footprint;

import com.bm.zebralife.api.FootPrintApi;
import com.bm.zebralife.interfaces.usercenter.footprint.InputNumActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class InputNumActivityPresenter extends BasePresenter<InputNumActivityView> {
    private FootPrintApi mApi;

    @Override
    protected void onViewAttach() {
        // The client is built before super.onViewAttach(), so it is ready when the base attach
        // runs.
        mApi = ApiFactory.getFactory().create(FootPrintApi.class);
        super.onViewAttach();
    }

    @Override
    public void onStart() {

    }

    public void addFootPrint(String codeString) {
        String code=codeString;
        // For "x?id=7" the code becomes "id=7", because substring starts just past the first '?';
        // text without '?' is sent unchanged, and text ending in '?' gives an empty code.
        if (codeString.contains("?")){
            code=codeString.substring(codeString.indexOf("?")+1, codeString.length());
        }

        view.showLoading();
        mApi.addFootPrint(UserHelper.getUserId(), code)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData baseData) {
                        getView().onFootPrintAddSuccess();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int status, String message) {
                        // A rejected code leaves the screen able to retry: the view is told,
                        // loading is hidden, and the server message is shown.
                        getView().onCheckFailure();
                        view.hideLoading();
                        ToastMgr.show(message);
                        return super.operationError(baseData, status, message);
                    }
                });
    }
}
