/*
 * Binds the coupon screen's view to the base presenter; onStart is empty and it makes no requests.
 */
package com.bm.zebralife.presenter.usercenter.mycoupon;

import com.bm.zebralife.interfaces.usercenter.mycoupon.MyCouponActivityView;
import com.corelibs.base.BasePresenter;

public class MyCouponActivityPresenter extends BasePresenter<MyCouponActivityView> {

    @Override
    public void onStart() {

    }
}
