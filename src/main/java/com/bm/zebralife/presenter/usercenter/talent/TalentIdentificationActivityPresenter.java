/*
 * Fetches a user's talent tags through MineApi and splits them into certified and uncertified
 * lists for the view. The API is created in onViewAttach, which must run before getAllTalentTags.
 * On success the presenter walks the returned list once, keeping its order, then hands both lists
 * to the view and hides the loading state.
 */
package com.bm.zebralife.presenter.usercenter.talent;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.talent.TalentIdentificationActivityView;
import com.bm.zebralife.model.talent.TalentTagBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class TalentIdentificationActivityPresenter extends BasePresenter<TalentIdentificationActivityView> {

    private MineApi mMineApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    public void getAllTalentTags(String userId) {
        view.showLoading();
        mMineApi.getAllTalentTags(userId)
                .compose(new ResponseTransformer<BaseData<BaseListData<TalentTagBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<TalentTagBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<TalentTagBean>> listData) {

                        // A tag counts as certified only when isAttestation equals 1. Any other
                        // value, such as 0 or 2, places it in noList.
                        List<TalentTagBean> hadList = new ArrayList<TalentTagBean>();
                        List<TalentTagBean> noList = new ArrayList<TalentTagBean>();
                        for (int i = 0; i < listData.data.list.size(); i++) {
                            if (listData.data.list.get(i).isAttestation == 1) {
                                hadList.add(listData.data.list.get(i));
                            } else {
                                noList.add(listData.data.list.get(i));
                            }
                        }

                        // Both callbacks fire even when a list is empty, so the view can clear
                        // each section.
                        getView().onHadTalentTagGet(hadList);
                        getView().onNoTalentTagGet(noList);
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void onStart() {

    }

}
