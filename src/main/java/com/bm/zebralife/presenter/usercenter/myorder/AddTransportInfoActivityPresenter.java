/*
 * Validates and submits the return-shipment details (carrier name and tracking number) for a sales
 * return. legalJudge checks the two inputs first. addTransportInfo then sends them with the
 * current user id through the ShopApi instance that onViewAttach creates, so it must be called
 * after the view is attached. On success it hides loading, broadcasts ADD_TRANSPORT_INFO_SUCCESS
 * on RxBus and tells the view.
 */
package com.bm.zebralife.presenter.usercenter.myorder;

import android.text.TextUtils;

import com.bm.zebralife.api.ShopApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.myorder.AddTransportInfoActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class AddTransportInfoActivityPresenter extends BasePresenter<AddTransportInfoActivityView> {

    private ShopApi mShopApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        mShopApi = ApiFactory.getFactory().create(ShopApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * Checks the company before the number and stops at the first empty one, so when both are
     * empty only the company prompt is shown.
     */
    public boolean legalJudge(String company, String logisticsNumber) {
        if (TextUtils.isEmpty(company)) {
            ToastMgr.show("请输入快递公司名称");
            return false;
        }
        if (TextUtils.isEmpty(logisticsNumber)) {
            ToastMgr.show("请输入快递单号");
            return false;
        }
        return true;
    }

    /**
     * Expects legalJudge to have passed; the values are sent as given.
     */
    public void addTransportInfo(String salesReturnId, String logisticsCompany, String logisticsNumber) {
        view.showLoading();
        // The current user id is read from UserHelper at call time and goes first, ahead of the
        // caller's three values.
        mShopApi.addTransportInfo(UserHelper.getUserId(), salesReturnId, logisticsCompany, logisticsNumber).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData result) {
                        view.hideLoading();
                        ToastMgr.show("物流信息填写成功");
                        // OrderStatusPayBackFragmentPresenter subscribes to this tag and reloads
                        // its refund list, so that list shows the new shipping details without a
                        // manual refresh.
                        RxBus.getDefault().send(new EventClass(), EventTag.ADD_TRANSPORT_INFO_SUCCESS);
                        getView().onTransportInfoAddSuccess();
                    }
                });
    }
}
