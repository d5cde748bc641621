/*
 * Closes the media-to-long screen once a video edit finishes. The subscription is made in onStart,
 * not onViewAttach. Each VIDEO_EDIT_FINISH event received during the presenter's lifecycle makes
 * the view finish its activity, and the event's fields are never read.
 */
package com.bm.zebralife.presenter.talentshow;

import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talentshow.MediaToLongActivityView;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class MediaToLongActivityPresenter extends BasePresenter<MediaToLongActivityView> {

    @Override
    public void onStart() {
        RxBus.getDefault().toObservable(EventClass.class, EventTag.VIDEO_EDIT_FINISH)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {

                    @Override
                    public void receive(EventClass eventClass) {
                        getView().finishActivity();
                    }
                });
    }
}
