/*
 * Presenter for the pay-result screen; it creates no API client and its onStart does nothing.
 */
package com.bm.zebralife.presenter.pay;

import com.bm.zebralife.interfaces.pay.PayResultActivityView;
import com.corelibs.base.BasePresenter;

public class PayResultActivityPresenter extends BasePresenter<PayResultActivityView> {

    @Override
    public void onStart() {

    }
}
