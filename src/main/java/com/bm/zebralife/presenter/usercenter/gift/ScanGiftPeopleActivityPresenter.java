/*
 * Backs a screen that lists who sent a given gift and lets the current user receive one. Both
 * requests send the current user's id from UserHelper and show loading first. On success they pass
 * results to the view. On an operation error they hide loading, toast the server message and
 * return the base handler's result.
 */
package com.bm.zebralife.presenter.usercenter.gift;

import com.bm.zebralife.api.PresentApi;
import com.bm.zebralife.interfaces.usercenter.gift.ScanGiftPeopleActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.present.PresentPeopleListBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class ScanGiftPeopleActivityPresenter extends BasePresenter<ScanGiftPeopleActivityView>{

    /**
     * Created in onViewAttach; both request methods use it.
     */
    private PresentApi mPresentApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mPresentApi = ApiFactory.getFactory().create(PresentApi.class);
    }

    /**
     * 查看这个礼物的发送者列表
     * @param giftId
     */
    public void getPresentInfo(String giftId,String age,String sex){
        getView().showLoading();
        // The current user is always sent first, followed by the caller's gift, age and sex
        // values.
        mPresentApi.getSendThisPresentPeople(UserHelper.getUserId(),giftId,age,sex)
                .compose(new ResponseTransformer<>(this.<BaseData<PresentPeopleListBean>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<PresentPeopleListBean>>() {
                    @Override
                    public void success(BaseData<PresentPeopleListBean> data) {
                        // The whole people-list object is handed to the view, and loading is
                        // hidden afterwards.
                        getView().onPresenterInfoGetSuccess(data.data);
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData<PresentPeopleListBean> data, int errCode, String errMsg) {
                        // Loading is hidden before the toast, as in getPresent.
                        getView().hideLoading();
                        ToastMgr.show(errMsg);
                        return super.operationError(data, errCode, errMsg);
                    }
                });
    }

    /**
     * 获取礼物
     */
    public void getPresent(String sendMemberId,String giftId){
        getView().showLoading();
        // The sender and gift ids are passed through as given, and the last argument is always the
        // fixed string "0".
        mPresentApi.getPresent(UserHelper.getUserId(),sendMemberId,giftId,"0")
                .compose(new ResponseTransformer<>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                            // The view receives only the success signal, with no data from the
                            // response.
                            getView().onGetPresentSuccess();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int errCode, String errMsg) {
                        getView().hideLoading();
                        ToastMgr.show(errMsg);
                        return super.operationError(data, errCode, errMsg);
                    }
                });
    }
    @Override
    public void onStart() {

    }
}
