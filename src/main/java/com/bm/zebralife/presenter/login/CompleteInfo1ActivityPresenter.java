/*
 * Backs the first profile-completion screen. It validates the basic personal fields and finishes
 * the activity once a user-info-set event arrives on RxBus. The subscription is made in
 * onViewAttach and bound to the view's lifecycle through bindToLifeCycle.
 */
package com.bm.zebralife.presenter.login;

import android.text.TextUtils;

import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.login.CompleteInfo1ActivityView;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class CompleteInfo1ActivityPresenter extends BasePresenter<CompleteInfo1ActivityView> {
    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        registerRxBus();
    }

    /**
     * Checks nickname, sex, birthday and address in that order and toasts only the first one that
     * is empty. It returns true only when all four are non-empty; for example, a missing sex and a
     * missing birthday yield just the sex prompt.
     */
    public boolean legalJudge(String nickName, String sex, String birthDay, String liveAddress) {
        boolean isLegal = false;
        if (TextUtils.isEmpty(nickName)) {
            ToastMgr.show("昵称不能为空");
        } else if (TextUtils.isEmpty(sex)) {
            ToastMgr.show("请选择性别");
        } else if (TextUtils.isEmpty(birthDay)) {
            ToastMgr.show("请选择生日");
        } else if (TextUtils.isEmpty(liveAddress)) {
            ToastMgr.show("请选择居住地");
        } else {
            isLegal = true;
        }
        return isLegal;
    }

    /**
     * Any EventClass posted with the USER_INFO_SET_SUCCESS tag finishes this activity, and the
     * event's contents are ignored.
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
