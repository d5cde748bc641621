/*
 * Presenter for a campaign detail screen: it loads campaign details, submits an enrollment that
 * returns order info, and completes orders without payment. Both API clients are built in
 * onViewAttach, so the request methods work only after the view is attached. Each request shows
 * loading, hands its result to the view and hides loading in the success callback; any other
 * outcome goes to ResponseSubscriber, which is given the view. A bus subscription routes
 * CAMPAIGN_ENROLL_SUCCESS events to the same onCampaignEnrollSuccess callback that
 * submitOrderNoMoney uses.
 */
package com.bm.zebralife.presenter.campaign;

import com.bm.zebralife.api.CampaignApi;
import com.bm.zebralife.api.PayApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.campaign.CampaignDetailActivityView;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.campaign.CampaignBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class CampaignDetailActivityPresenter extends BasePresenter<CampaignDetailActivityView>{


    private CampaignApi mCampaignApi;
    private PayApi mPayApi;


    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // Created here rather than in a constructor, so both fields stay null until the view
        // attaches, and calling a request method earlier throws NullPointerException.
        mCampaignApi = ApiFactory.getFactory().create(CampaignApi.class);
        mPayApi = ApiFactory.getFactory().create(PayApi.class);



        // Composed with bindToLifeCycle like the requests below, so this subscription shares the
        // presenter's lifecycle binding.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.CAMPAIGN_ENROLL_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass event) {
                        // The same callback as a free-order submission, so the view reacts
                        // identically whether enrollment completes here or arrives as a bus event.
                        getView().onCampaignEnrollSuccess();
                    }
                });
    }

    /**
     * Left empty; all setup happens in onViewAttach.
     */
    @Override
    public void onStart() {

    }

        /**
         * Sends the current user id from UserHelper together with the campaign id, and passes
         * data.data to the view unchanged.
         */
        public void getCampaignDetail(final String campaignId){
            view.showLoading();
            mCampaignApi.getCampaignDetail(UserHelper.getUserId(),campaignId)
                    .compose(new ResponseTransformer<BaseData<CampaignBean>>(this.<BaseData<CampaignBean>>bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<CampaignBean>>(view) {
                        @Override
                        public void success(BaseData<CampaignBean> data) {
                            // The view is updated before loading is hidden, so onCampaignDetailGet
                            // runs while the indicator is still showing.
                            getView().onCampaignDetailGet(data.data);
                            view.hideLoading();
                        }
                    });
        }

    /**
     * Unlike getCampaignDetail, the caller supplies memberId, and all four strings go to the API
     * as given. Success yields order info for onCampaignPayInfoGet rather than an enrollment
     * confirmation, which is signalled separately.
     */
    public void signInCampaign(String memberId, String campaignId, String activityPrice, String enrollNumber) {
            view.showLoading();
        mCampaignApi.signInCampaign(memberId,campaignId,activityPrice,enrollNumber)
                .compose(new ResponseTransformer<BaseData<OrderInfoBean>>(this.<BaseData<OrderInfoBean>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<OrderInfoBean>>(view) {
                    @Override
                    public void success(BaseData<OrderInfoBean> data) {
                        getView().onCampaignPayInfoGet(data.data);
                        view.hideLoading();
                    }
                });
    }


    /**
     * Completes an order through PayApi without a payment step and reports success through
     * onCampaignEnrollSuccess.
     */
    public void submitOrderNoMoney(String orderId) {
        // 商家活动免费
        view.showLoading();
        // Typed as raw BaseData with no payload type, since the success callback reads nothing
        // from the response.
        mPayApi.submitOrderNoMoney(orderId)
                .compose(new ResponseTransformer<BaseData>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        getView().onCampaignEnrollSuccess();
                        view.hideLoading();
                    }
                });
    }
}
