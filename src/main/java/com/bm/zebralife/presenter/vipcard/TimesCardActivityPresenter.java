/*
 * Drives the times-card screen: it lists merchants where the user holds a times card, loads one
 * merchant's card info, and starts a card purchase. Each request shows loading first, and its
 * success callback passes the payload to the view before hiding loading. Both API instances are
 * created in onViewAttach, so the requests need the view attached first.
 */
package com.bm.zebralife.presenter.vipcard;

import com.bm.zebralife.api.CampaignApi;
import com.bm.zebralife.api.VipApi;
import com.bm.zebralife.interfaces.vipcard.TimesCardActivityView;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.base.BaseListData;
import com.bm.zebralife.model.vipcard.MerchantHaveVipCardBean;
import com.bm.zebralife.model.vipcard.VipCardInfosBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class TimesCardActivityPresenter extends BasePresenter<TimesCardActivityView> {
    private CampaignApi mCampaignApi;
    private VipApi mVipApi;

    @Override protected void onViewAttach() {
        super.onViewAttach();
        mCampaignApi = ApiFactory.getFactory().create(CampaignApi.class);
        mVipApi = ApiFactory.getFactory().create(VipApi.class);
    }

    @Override public void onStart() {

    }

    /**
     * 获取用户拥有次数卡的商家列表
     */
    public void getHaveVipCardMerchantList(){
        view.showLoading();
        // Only page "1" with size "100" is requested and no later pages are fetched; the third
        // argument is an empty string.
        mVipApi.getHaveVipCardMerchantList("1","100","")
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<BaseListData<MerchantHaveVipCardBean>>>(view) {
                    @Override public void success(BaseData<BaseListData<MerchantHaveVipCardBean>> data) {
                        getView().onHaveVipCardMerchantGet(data.data.list);
                        view.hideLoading();
                    }
                });
    }

    /**
     * 获取vip次数卡信息
     */
    public void getVipCardList(String businessId, String memberId){
        view.showLoading();
        // Both ids are passed exactly as the caller gives them, and the whole VipCardInfosBean is
        // handed to the view.
        mVipApi.getVipCardList(businessId,memberId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<VipCardInfosBean>>(view) {
                    @Override public void success(BaseData<VipCardInfosBean> data) {
                        getView().onVipCardInfoGet(data.data);
                        view.hideLoading();
                    }
                });
    }

    /**
     * 次数卡购买
     */
    public void buyVipCard(String cardId){
        view.showLoading();
        // The buyer is always the signed-in user taken from UserHelper.
        mVipApi.buyVipCard(UserHelper.getUserId(),cardId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<OrderInfoBean>>() {
                    @Override public void success(BaseData<OrderInfoBean> data) {
                        getView().onTimesCardPayInfoGet(data.data);
                        view.hideLoading();
                    }

                    @Override public boolean operationError(BaseData<OrderInfoBean> data, int code, String message) {
                        ToastMgr.show(message);
                        view.hideLoading();
                        return super.operationError(data, code, message);
                    }
                });
    }

}
