/*
 * Keeps the second profile-completion screen open until a user-info-set event arrives on RxBus,
 * then finishes the activity. The subscription is made on attach and bound to the view's
 * lifecycle.
 */
package com.bm.zebralife.presenter.login;

import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.login.CompleteInfo2ActivityView;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class CompleteInfo2ActivityPresenter extends BasePresenter<CompleteInfo2ActivityView> {
    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        registerRxBus();
    }

    /**
     * This listens on the same tag as the first profile screen, so one post of that event finishes
     * both activities if both are attached.
     */
    private void registerRxBus() {
        RxBus.getDefault().toObservable(EventClass.class, EventTag.USER_INFO_SET_SUCCESS)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass data) {
                        getView().finishActivity();
                    }
                });
    }
}
