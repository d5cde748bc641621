/*
 * Presenter with no fields or requests; its only member, onStart, does nothing.
 */
package com.bm.zebralife.presenter.usercenter.talent;

import com.bm.zebralife.interfaces.usercenter.talent.UploadTalentInfoWayChoiceActivityView;
import com.corelibs.base.BasePresenter;

public class UploadTalentInfoWayChoiceActivityPresenter extends BasePresenter<UploadTalentInfoWayChoiceActivityView> {

    @Override
    public void onStart() {

    }
}
