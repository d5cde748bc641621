/*
 * Presenter for UploadCredentialActivityView with no behaviour; onStart does nothing and no calls
 * are made.
 */
package com.bm.zebralife.presenter.single;

import com.bm.zebralife.interfaces.single.UploadCredentialActivityView;
import com.corelibs.base.BasePresenter;

public class UploadCredentialActivityPresenter extends BasePresenter<UploadCredentialActivityView> {

    @Override
    public void onStart() {

    }
}
