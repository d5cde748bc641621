/*
 * Closes the media cut screen when a video edit finishes. onStart subscribes to RxBus events
 * tagged VIDEO_EDIT_FINISH, bound to the presenter's lifecycle, and each arriving event makes the
 * view finish its activity.
 */
package com.bm.zebralife.presenter.talentshow;

import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.talentshow.MediaCutActivityView;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class MediaCutActivityPresenter extends BasePresenter<MediaCutActivityView> {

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
