/*
 * Logs users in with a phone and password or with a third-party id, and fetches a WeChat unionid
 * for the view. A successful login stores the credentials and user through `UserHelper`, marks
 * `AuthorityContext` as logged in and broadcasts `LOGIN_SUCCESS` on `RxBus`. If the saved user has
 * a chat token, it connects to RongIM before telling the view; it also sets the JPush alias to the
 * user id. `onViewAttach` creates the API and subscribes, for the presenter's lifecycle, to
 * `USER_INFO_SET_SUCCESS`, which reports a finished third-party registration to the view.
 */
package com.bm.zebralife.presenter.login;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.login.LoginActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.model.userinfo.WeiChatUserInfoBean;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class LoginActivityPresenter extends BasePresenter<LoginActivityView> {
    private MineApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // The API must exist before any request method is called; `registerRxBus` follows so the
        // event subscription starts with the attached view.
        api = ApiFactory.getFactory().create(MineApi.class);
        registerRxBus();
    }

    @Override
    public void onStart() {

    }

    /**
     * The checks run in order: phone empty, phone format via `StringUtil.ifMobilePhone`, then
     * password empty. The first failure shows a toast and returns false, and the only password
     * rule applied is non-emptiness.
     */
    public boolean legalJudge(String phoneNumber, String password) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastMgr.show("手机号码不能为空");
            return false;
        }
        if (!StringUtil.ifMobilePhone(phoneNumber)) {
            ToastMgr.show("手机号码格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastMgr.show("密码长度不得少于六位");
            return false;
        }
        return true;
    }

    /**
     * 登录请求
     */
    public void login(final String account, final String passWord) {
        view.showLoading();
        api.login(account, passWord)
                .compose(new ResponseTransformer<BaseData<UserInfoBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoBean>>(view) {
                    @Override
                    public void success(BaseData<UserInfoBean> result) {
                        // The account, password and login type are saved before the user object,
                        // which `connect` later reads back through `UserHelper.getSavedUser`.
                        UserHelper.saveUserAccount(account);
                        UserHelper.saveUserPwd(passWord);
                        UserHelper.saveLoginPart(UserHelper.USER_LOGIN_PART_ACCOUNT);
                        UserHelper.saveUser(result.data);
                        AuthorityContext.getContext().loggedIn();
                        // The login event is broadcast before the chat connection, so subscribers
                        // react even if chat later fails.
                        RxBus.getDefault().send(new EventClass(), EventTag.LOGIN_SUCCESS);
                        // With a token, `onLoginSuccess` is deferred to the RongIM callback;
                        // without one it fires right away. Either way the view gets exactly one
                        // `onLoginSuccess`.
                        if (!TextUtils.isEmpty(UserHelper.getSavedUser().chatToken)) {
                            connect(UserHelper.getSavedUser().chatToken);
                        } else {
                            getView().onLoginSuccess();
                        }
                        // The alias is the numeric user id turned into a string by concatenation,
                        // with sequence number 0.
                        JPushInterface.setAlias(
                                getContext(), 0, "" + result.data.id);
                    }
                });
    }

    //微信登录获取unionid
    public void getWeiChatInfo(String accessToken, String openId) {
        view.showLoading();
        api.getWeiChatInfo(accessToken, openId)
                .compose(new ResponseTransformer<WeiChatUserInfoBean>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<WeiChatUserInfoBean>(view) {
                    @Override
                    public void success(WeiChatUserInfoBean result) {
                        // Only the unionid is passed on; this method starts no login itself.
                        getView().onWeiChatUnionIdGet(result.unionid);
                    }

                    @Override
                    public boolean operationError(WeiChatUserInfoBean result, int errCode, String errMsg) {
                        ToastMgr.show(errMsg);
                        return super.operationError(result, errCode, errMsg);
                    }
                });
    }

    //第三方登录请求
    public void loginThirdPart(final String thirdId, final String loginType) {
        view.showLoading();
        api.loginThirdPart(thirdId, loginType)
                .compose(new ResponseTransformer<BaseData<UserInfoBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoBean>>(view) {
                    @Override
                    public void success(BaseData<UserInfoBean> result) {
                        // A bound phone completes the login exactly as the account path does;
                        // otherwise nothing is saved and the view is asked to bind a phone.
                        if (result.data.isExistPhone == 1) {//存在手机号码 登陆
                            UserHelper.saveThirdId(thirdId);
                            // The string "1" records the login type as QQ, and any other value
                            // records WX.
                            if (loginType.equals("1")) {
                                UserHelper.saveLoginPart(UserHelper.USER_LOGIN_PART_QQ);
                            } else {
                                UserHelper.saveLoginPart(UserHelper.USER_LOGIN_PART_WX);
                            }
                            UserHelper.saveUser(result.data);
                            AuthorityContext.getContext().loggedIn();
                            RxBus.getDefault().send(new EventClass(), EventTag.LOGIN_SUCCESS);
                            // The chat token is read from the user that was just saved, not from
                            // `result` directly.
                            if (!TextUtils.isEmpty(UserHelper.getSavedUser().chatToken)) {
                                connect(UserHelper.getSavedUser().chatToken);
                            } else {
                                getView().onLoginSuccess();
                            }
                            JPushInterface.setAlias(
                                    getContext(), 0, "" + result.data.id);
                        } else {
                            getView().onThirdLoginNoBindPhone();
                            ToastMgr.show("该账号手机号未绑定 请绑定手机号");
                        }
                    }

                    @Override
                    public boolean operationError(BaseData<UserInfoBean> result, int errCode, String errMsg) {
                        ToastMgr.show(errMsg);
                        return super.operationError(result, errCode, errMsg);
                    }
                });
    }

    /**
     * `bindToLifeCycle` ends the subscription with the presenter's lifecycle, so the callback does
     * not outlive the view.
     */
    private void registerRxBus() {
        RxBus.getDefault().toObservable(EventClass.class, EventTag.USER_INFO_SET_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass event) {
                        getView().bindThirdPartRegisterSuccess();
                    }
                });
    }

    /**
     * All three outcomes end in `onLoginSuccess`, so a chat failure never blocks the login; a bad
     * token is only logged, and other errors show a toast with the error code.
     */
    private void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e("connect_", "token不正确");
                getView().onLoginSuccess();
            }

            @Override
            public void onSuccess(String userId) {
                if (RongIM.getInstance() != null) {
                    // The chat user is built from the saved id, nickname and avatar, with the
                    // avatar string parsed as a `Uri`.
                    RongIM.getInstance().setCurrentUserInfo(
                            new UserInfo(UserHelper.getUserId(),
                                    UserHelper.getSavedUser().nickName, Uri.parse(UserHelper.getSavedUser().avatar)));
                }
                // Enabled on every successful connection so sent messages carry the current user's
                // info.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                getView().onLoginSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastMgr.show("无法连接聊天服务 错误码：" + errorCode);
                getView().onLoginSuccess();
            }
        });
    }
}
