/*
 * Presenter for the fans screen with no requests of its own; onStart does nothing.
 */
package com.bm.zebralife.presenter.usercenter;

import com.bm.zebralife.interfaces.usercenter.FansActivityView;
import com.corelibs.base.BasePresenter;

public class FansActivityPresenter extends BasePresenter<FansActivityView> {

    @Override
    public void onStart() {

    }
}
