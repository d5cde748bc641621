/*
 * Presenter for the screen that binds a phone number to a third-party login. It validates the
 * number locally, then asks the server for the number's registration and binding status. Based on
 * that numeric status, it sends the view to either the unregistered path or the bind-with-password
 * path. On attach it creates the MineApi client and listens on the RxBus for
 * USER_INFO_SET_SUCCESS, which closes the screen. Because mMineApi is only assigned in
 * onViewAttach, the server check must not run before the view is attached.
 */
package com.bm.zebralife.presenter.login;

import android.text.TextUtils;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.login.BindMobileActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class BindMobileActivityPresenter extends BasePresenter<BindMobileActivityView> {

    private MineApi mMineApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
        registerRxBus();
    }

    @Override
    public void onStart() {
    }

    /**
     * Validation stops at the first failure and shows one toast for it: first an empty or null
     * number, then a number that StringUtil.ifMobilePhone rejects. Callers should start the server
     * check only when this returns true.
     */
    public boolean legalJudge(String mobile){
        if (TextUtils.isEmpty(mobile)){
            ToastMgr.show("手机号码不能为空");
            return false;
        }else if (!StringUtil.ifMobilePhone(mobile)){
            ToastMgr.show("手机号码格式不正确");
            return false;
        }
        return true;
    }

    public void ifThisMobileRegister(String thirdPartMobilePhone){
        getView().showLoading();
        mMineApi.thirdPartBindCheck(thirdPartMobilePhone)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<Integer>>(getView()) {
                    @Override
                    public void success(BaseData<Integer> data) {
                        // Status values, as labelled below: 0 unregistered, 1 registered but
                        // unbound, 2 bound to QQ, 3 bound to WeChat, 4 bound to another QQ or
                        // WeChat account. Any other value matches no case and only hides the
                        // loading indicator.
                        switch (data.data){
                            case 0://未注册
                                ToastMgr.show("该手机号未注册 请完善注册流程");
                                getView().onThisMobileNoRegister();
                                break;
                            case 1://已注册
                                getView().onThisMobileNoBind();
                                ToastMgr.show("该手机号已注册 请输入密码进行绑定");
                                break;
                            case 2://手机号已绑定QQ
                                // Status 2 blocks the number only when the current login is QQ.
                                // For example, status 2 with a WeChat login still reaches
                                // onThisMobileNoBind, so that user can bind by entering the
                                // password.
                                if (UserHelper.getLoginPart().equals(UserHelper.USER_LOGIN_PART_QQ)){
                                    ToastMgr.show("该手机号已绑定 QQ 请更换其他手机号进行绑定");
                                }else {
                                    ToastMgr.show("该手机号已注册 请输入密码进行绑定");
                                    getView().onThisMobileNoBind();
                                }
                                break;
                            case 3://手机号已绑定微信
                                if (UserHelper.getLoginPart().equals(UserHelper.USER_LOGIN_PART_WX)){
                                    ToastMgr.show("该手机号已绑定 微信 请更换其他手机号进行绑定");
                                }else {
                                    ToastMgr.show("该手机号已注册 请输入密码进行绑定");
                                    getView().onThisMobileNoBind();
                                }
                                break;
                            case 4://该手机号已绑定其他的QQ或微信
                                // The platform named in the toast comes from the current login
                                // part, not from the server status. No view callback is made, so
                                // the user stays on this screen to try another number.
                                ToastMgr.show("该手机号已绑定"+(UserHelper.getLoginPart().equals(UserHelper.USER_LOGIN_PART_QQ)? " QQ ":" 微信 ")+"请更换其他手机号进行绑定");
                                break;
                        }
                        // Runs after every branch, including an unmatched status.
                        getView().hideLoading();
                    }

                });
    }


    //register rxBus
    private void registerRxBus() {
        // bindToLifeCycle ties this subscription to the presenter's lifecycle, and any
        // USER_INFO_SET_SUCCESS event then closes the screen.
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
