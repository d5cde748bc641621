/*
 * Presenter for VideoEditActivityView that adds no behaviour of its own; onStart is empty.
 */
package com.bm.zebralife.presenter.talentshow;

import com.bm.zebralife.interfaces.talentshow.VideoEditActivityView;
import com.corelibs.base.BasePresenter;

public class VideoEditActivityPresenter extends BasePresenter<VideoEditActivityView>{
    @Override
    public void onStart() {

    }
}
