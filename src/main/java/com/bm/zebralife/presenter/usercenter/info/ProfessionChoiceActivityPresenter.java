/*
 * Loads the full profession list for the profession choice screen and marks each item with
 * checkStatus 2 before the view receives it. The API client is created in onViewAttach, so
 * getAllProfession must run only after the view is attached.
 */
package com.bm.zebralife.presenter.usercenter.info;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.info.ProfessionChoiceActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.userinfo.ProfessionBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class ProfessionChoiceActivityPresenter extends BasePresenter<ProfessionChoiceActivityView> {

    private MineApi mMineApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    /** 获取所有职业 */
    public void getAllProfession() {
        view.showLoading();
        mMineApi
                .getAllProfession()
                .compose(new ResponseTransformer<BaseData<BaseListData<ProfessionBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<ProfessionBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<ProfessionBean>> data) {
                        // The response list is changed in place and then passed on as-is, so every
                        // item the view receives already carries checkStatus 2.
                        for (int i = 0; i < data.data.list.size(); i++) {
                            data.data.list.get(i).checkStatus = 2;
                        }
                        getView().onAllProfessionGet(data.data.list);
                        view.hideLoading();
                    }
                });
    }
}
