/*
 * Binds to its view through the base presenter and adds no behaviour: attach only defers to the
 * superclass and onStart is empty.
 */
package com.bm.zebralife.presenter.usercenter;

import com.bm.zebralife.interfaces.usercenter.ShareToGetCouponActivityView;
import com.corelibs.base.BasePresenter;

public class ShareToGetCouponActivityPresenter extends BasePresenter<ShareToGetCouponActivityView>{
    @Override
    protected void onViewAttach() {
        super.onViewAttach();
    }

    @Override
    public void onStart() {

    }
}
