/*
 * Presenter for the first profile-completion step. It only validates the basic fields and closes
 * the screen when a USER_INFO_SET_SUCCESS event arrives on the RxBus. It makes no network calls.
 */
package com.bm.zebralife.presenter.login;

import android.text.TextUtils;

import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.login.CompleteInfo1BasicInfoActivityView;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class CompleteInfo1BasicInfoActivityPresenter extends BasePresenter<CompleteInfo1BasicInfoActivityView> {
    
    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        registerRxBus();
    }

    @Override
    public void onStart() {
    }

    /**
     * Fields are checked in a fixed order (nickname, sex, birthday, residence) and the check stops
     * at the first empty one. For example, with every field empty, only the nickname toast
     * appears.
     */
    public boolean legalJudge(String nickname,String userSex,String userBirthday,String userResidence){
        if (TextUtils.isEmpty(nickname)){
            ToastMgr.show("昵称不能为空");
            return false;
        }else if (TextUtils.isEmpty(userSex)){
            ToastMgr.show("请选择性别");
            return false;
        }else if (TextUtils.isEmpty(userBirthday)){
            ToastMgr.show("请选择生日");
            return false;
        }else if (TextUtils.isEmpty(userResidence)){
            ToastMgr.show("请选择居住地");
            return false;
        }
        return true;
    }

    //register rxBus
    private void registerRxBus() {
        // The subscription is bound to the presenter lifecycle and calls finishActivity on each
        // matching event.
        RxBus.getDefault().toObservable(EventClass.class,EventTag.USER_INFO_SET_SUCCESS)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass event) {
                        getView().finishActivity();
                    }
                });
    }
}
