/*
 * Presenter for the order screen with no behaviour of its own: onStart is empty, and it makes no
 * API calls or subscriptions.
 */
package com.bm.zebralife.presenter.usercenter.myorder;

import com.bm.zebralife.interfaces.usercenter.myorder.MyOrderActivityView;
import com.corelibs.base.BasePresenter;

public class MyOrderActivityPresenter extends BasePresenter<MyOrderActivityView> {
    @Override
    public void onStart() {
    }
}
