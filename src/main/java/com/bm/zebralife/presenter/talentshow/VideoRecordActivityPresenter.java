/*
 * Presenter that tells its view, through onVideoEditSuccess, when a VIDEO_EDIT_FINISH event
 * arrives on the RxBus.
 */
package com.bm.zebralife.presenter.talentshow;

import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talentshow.VideoRecordActivityView;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class VideoRecordActivityPresenter extends BasePresenter<VideoRecordActivityView>{
    @Override
    public void onStart() {

        // The subscription is made in onStart rather than in onViewAttach and is bound to the
        // lifecycle; the event payload, including its video path, is not used here.
        RxBus.getDefault().toObservable(EventClass.class, EventTag.VIDEO_EDIT_FINISH)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass ec) {
                        getView().onVideoEditSuccess();
                    }
                });
    }
}
