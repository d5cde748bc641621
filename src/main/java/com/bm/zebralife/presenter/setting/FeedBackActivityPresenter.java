/*
 * Submits feedback text for the current user through CommonApi and hands the response to the view.
 * On an operation error it shows a fixed failure toast and hides loading.
 */
package com.bm.zebralife.presenter.setting;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.interfaces.setting.FeedBackActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class FeedBackActivityPresenter extends BasePresenter<FeedBackActivityView> {

    private CommonApi mCommonApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mCommonApi = ApiFactory.getFactory().create(CommonApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * 添加反馈
     * @param desc
     */
    public void addFeedBack(String desc){
        // The client used here is created in onViewAttach, so the view must be attached before
        // addFeedBack is called.
        view.showLoading();
        mCommonApi.addFeedBack(UserHelper.getUserId(),desc)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().onFeedBackAdd(data);
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int operationCode, String msg) {
                        // A fixed failure text is shown instead of the server's msg, and loading
                        // is hidden before the default handling in super.
                        ToastMgr.show("提交失败");
                        view.hideLoading();
                        return super.operationError(data, operationCode, msg);
                    }
                });
    }
}
