/*
 * Closes the task detail screen when certain app-wide events arrive. In onViewAttach it subscribes
 * on RxBus to EventClass events tagged CIRCLE_PUBLISH_SUCCESS or ALBUM_IMAGE_ADD_SUCCESS. Either
 * event makes the view call finishActivity. Both subscriptions are composed with
 * bindToLifeCycle(), and the presenter makes no network calls.
 */
package com.bm.zebralife.presenter.task;

import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.task.NewHandTaskDetailActivityView;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class NewHandTaskDetailActivityPresenter extends BasePresenter<NewHandTaskDetailActivityView> {

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        // Registered in onViewAttach, so the listeners are in place as soon as the view is
        // attached.
        RxBus.getDefault()
                .toObservable(EventClass.class, EventTag.CIRCLE_PUBLISH_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass event) {
                        getView().finishActivity();
                    }
                });

        // An image added to the album also ends this screen, just like a circle publish.
        RxBus.getDefault()
                .toObservable(EventClass.class, EventTag.ALBUM_IMAGE_ADD_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass event) {
                        getView().finishActivity();
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
