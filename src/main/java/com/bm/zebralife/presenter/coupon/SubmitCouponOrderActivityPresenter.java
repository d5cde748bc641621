/*
 * Prepares and places coupon orders. getCouponPayInfo asks CouponApi for order info built from
 * member, coupon, business, price and amount, hands it to the view, and toasts the info text on
 * operation errors. submitOrderNoMoney sends a coupon id to PayApi and tells the view when the
 * free coupon is obtained. Both clients are created in onViewAttach before the base attach runs,
 * and each call shows loading first.
 */
package com.bm.zebralife.presenter.coupon;

import com.bm.zebralife.api.CouponApi;
import com.bm.zebralife.api.PayApi;
import com.bm.zebralife.interfaces.coupon.SubmitCouponOrderActivityView;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.base.BaseData;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class SubmitCouponOrderActivityPresenter extends BasePresenter<SubmitCouponOrderActivityView> {
    private CouponApi mCouponApi;
    private PayApi mPayApi;
    @Override
    protected void onViewAttach() {
        mCouponApi = ApiFactory.getFactory().create(CouponApi.class);
        mPayApi = ApiFactory.getFactory().create(PayApi.class);
        super.onViewAttach();
    }

    @Override
    public void onStart() {

    }
    public void getCouponPayInfo(String memberId ,String couponId,String businessId,String couponPrice,String couponAmount){
        view.showLoading();
        // All five values are passed through as strings unchanged, so any price or amount
        // formatting must be done by the caller.
        mCouponApi.getCouponPayInfo(memberId,couponId,businessId,couponPrice,couponAmount)
                .compose(new ResponseTransformer<>(bindToLifeCycle())).subscribe(new ResponseSubscriber<BaseData<OrderInfoBean>>() {
            @Override
            public void success(BaseData<OrderInfoBean> model) {
                getView().onCouponPayInfoGet(model.data);
                view.hideLoading();
            }

            @Override
            public boolean operationError(BaseData<OrderInfoBean> model, int operationCode, String info) {
                // The toast shows the info text from the error before loading is hidden and the
                // default handling runs.
                ToastMgr.show(info);
                view.hideLoading();
                return super.operationError(model, operationCode, info);
            }
        });
    }
    /**
     * Claims a coupon that needs no payment; loading is hidden on success, error and failure.
     */
    public void submitOrderNoMoney(String id){
        view.showLoading();
        mPayApi.submitOrderNoMoney(id).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData model) {
                        getView().onFreeCouponGetSuccess();
                        view.hideLoading();
                    }
                });
    }
}
