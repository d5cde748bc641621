/*
 * Presenter for VideoDubActivityView that adds no behaviour of its own; onStart is empty.
 */
package com.bm.zebralife.presenter.talentshow;

import com.bm.zebralife.interfaces.talentshow.VideoDubActivityView;
import com.corelibs.base.BasePresenter;

public class VideoDubActivityPresenter extends BasePresenter<VideoDubActivityView>{
    @Override
    public void onStart() {

    }
}
