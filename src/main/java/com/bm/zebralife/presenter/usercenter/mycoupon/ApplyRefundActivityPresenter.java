/*
 * Fetches one coupon order's details for the refund screen and submits a refund request. Both API
 * clients are built in onViewAttach, so a view must be attached before either request method runs.
 * Details arrive with each item marked selected when its status is 0, and only then does the view
 * receive them. The refund call shows the server message and hides the loading state on success
 * and on an operation error alike.
 */
package com.bm.zebralife.presenter.usercenter.mycoupon;

import com.bm.zebralife.api.CouponApi;
import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.usercenter.mycoupon.ApplyRefundActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.coupon.MyCouponDetailsBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class ApplyRefundActivityPresenter extends BasePresenter<ApplyRefundActivityView> {
    private MineApi mMineApi;
    private CouponApi mCouponApi;


    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
        mCouponApi = ApiFactory.getFactory().create(CouponApi.class);
    }

    /**
     * 获得我的优惠券详情
     *
     * @param id
     */
    public void getMyCouponDetails(String id) {
        view.showLoading();
        mCouponApi.getMyCouponDetails(id)
                .compose(new ResponseTransformer<BaseData<MyCouponDetailsBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MyCouponDetailsBean>>(view) {
                    @Override
                    public void success(BaseData<MyCouponDetailsBean> data) {
                        // Each item is selected exactly when its status equals 0, so an item with
                        // status 0 starts checked and any other status starts unchecked before the
                        // view sees the list.
                        for (int i = 0; i < data.data.items.size(); i++){
                            data.data.items.get(i).isSelected = data.data.items.get(i).status == 0;
                        }
                        getView().onCouponDetailsGet(data.data);
                        view.hideLoading();
                    }
                });
    }

    /***
     * 申请退款
     */

    public void applyForRefundCoupon(String orderId, String serialNumbers) {
        view.showLoading();
        mCouponApi.applyForRefundCoupon(orderId, serialNumbers)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        // On success the view is told first, then loading is hidden and the
                        // server's message is shown.
                        getView().onApplyRefundSuccess();
                        view.hideLoading();
                        ToastMgr.show(data.msg);
                    }

                    @Override
                    public boolean operationError(BaseData data, int errCode, String msg) {
                        view.hideLoading();
                        ToastMgr.show(data.msg);
                        // After hiding loading and showing the message, the base class handling
                        // still runs, and its result is returned to the caller.
                        return super.operationError(data, errCode, msg);
                    }
                });

    }
}
