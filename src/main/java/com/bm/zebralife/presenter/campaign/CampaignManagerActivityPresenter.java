/*
 * Presenter for managing a campaign's participants: it fetches the list of people who joined,
 * filtered by account and nickname, and confirms a chosen participant. The API client is created
 * in onViewAttach, so both request methods depend on the view being attached first. Each request
 * shows loading, and its success callback hides it and notifies the view.
 */
package com.bm.zebralife.presenter.campaign;

import com.bm.zebralife.api.CampaignApi;
import com.bm.zebralife.interfaces.campaign.CampaignManagerActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.campaign.JoindPeopleBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class CampaignManagerActivityPresenter  extends BasePresenter<CampaignManagerActivityView>{

    private CampaignApi mCampaignApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // Null until the view attaches, so a request made before then throws NullPointerException.
        mCampaignApi = ApiFactory.getFactory().create(CampaignApi.class);
    }

    @Override
    public void onStart() {

    }


    /**
     * The values are passed through as given; the view receives only the list of the returned
     * page.
     */
    public void getJoinCampaignPeopleList(String memberId, String campaignId, String account, String nickname){
        view.showLoading();
        mCampaignApi.getJoinCampaignPeopleList(memberId,campaignId,account,nickname)
                .compose(new ResponseTransformer<BaseData<BaseListData<JoindPeopleBean>>>(this.<BaseData<BaseListData<JoindPeopleBean>>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<JoindPeopleBean>>>(view) {
                    @Override
                    public void success(BaseData<BaseListData<JoindPeopleBean>> data) {
                        getView().onUserListGetSuccess(data.data.list);
                        view.hideLoading();
                    }
                });
    }


    /**
     * toMemberId is final so the anonymous subscriber can capture it and hand it to onSureSuccess,
     * telling the view which member was confirmed.
     */
    public void sureJoinCampaignPeople(String memberId, final int toMemberId, String campaignId){
        view.showLoading();
        // toMemberId+"" turns the int into its decimal string, so 42 is sent as "42".
        mCampaignApi.sureJoinCampaignPeople(memberId,toMemberId+"",campaignId)
                .compose(new ResponseTransformer<BaseData>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // Loading is hidden before the view callback here, the reverse of the
                        // order in the list request, so onSureSuccess runs with the indicator
                        // already gone.
                        view.hideLoading();
                        getView().onSureSuccess(toMemberId);
                    }
                });
    }
}
