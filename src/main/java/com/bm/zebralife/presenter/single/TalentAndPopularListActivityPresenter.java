/*
 * Presenter for TalentAndPopularListActivityView that adds no behaviour; onStart is empty and
 * nothing is requested.
 */
package com.bm.zebralife.presenter.single;

import com.bm.zebralife.interfaces.single.TalentAndPopularListActivityView;
import com.corelibs.base.BasePresenter;

public class TalentAndPopularListActivityPresenter extends BasePresenter<TalentAndPopularListActivityView> {

    @Override
    public void onStart() {

    }
}
