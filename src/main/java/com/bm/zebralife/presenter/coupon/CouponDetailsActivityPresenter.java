/*
 * Loads the details of one coupon for the current user and passes them to the view. Of the two
 * clients made in onViewAttach, getCouponDetails uses the coupon one, so it must run after attach.
 */
package com.bm.zebralife.presenter.coupon;

import com.bm.zebralife.api.CommonApi;
import com.bm.zebralife.api.CouponApi;
import com.bm.zebralife.interfaces.coupon.CouponDetailsActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.coupon.CouponDetailsBean;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class CouponDetailsActivityPresenter extends BasePresenter<CouponDetailsActivityView> {
    private CouponApi mCouponApi;
    private CommonApi mCommonApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mCouponApi = ApiFactory.getFactory().create(CouponApi.class);
        mCommonApi = ApiFactory.getFactory().create(CommonApi.class);
    }

    @Override
    public void onStart() {

    }

    public void getCouponDetails(String id) {
        view.showLoading();
        // The user id from UserHelper is sent with the coupon id, so the details are fetched for
        // the current user. The view is handed to the subscriber, and loading is hidden here only
        // on success, after the view has the data.
        mCouponApi.getCouponDetails(id,UserHelper.getUserId()).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CouponDetailsBean>>(view) {
                    @Override
                    public void success(BaseData<CouponDetailsBean> model) {
                        getView().onCouponDetailsGet(model.data);
                        view.hideLoading();
                    }
                });
    }
}
