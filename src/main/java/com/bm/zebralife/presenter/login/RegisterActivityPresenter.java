/*
 * Backs the registration screen. It validates the phone before a code request and runs a
 * 120-second button countdown after one succeeds, then validates the full form and checks the code
 * with the server. Registration, or binding a third-party id to a phone, saves the account and
 * password as an account-type login. Every subscriber is built without the view, so each
 * `operationError` hides loading and shows the message itself. An `USER_INFO_SET_SUCCESS` event,
 * received for the presenter's lifecycle, closes the screen.
 */
package com.bm.zebralife.presenter.login;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.login.RegisterActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.utils.UserHelper;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

public class RegisterActivityPresenter extends BasePresenter<RegisterActivityView> {
    /**
     * Set in `onViewAttach`; request methods called before attachment would hit a null reference.
     */
    private MineApi mMineApi;

    private MyAsyncTask myAsyncTask;
    /**
     * Shared with the background loop and set only in `releaseAsynicTask` to end the countdown at
     * its next tick.
     */
    private boolean isStop;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
        registerRxBus();
    }

    /**
     * Only two rules apply: the phone must be non-empty and must pass `StringUtil.ifMobilePhone`.
     * Each failure shows its own toast and returns false.
     */
    public boolean legalJudgeGetIdentifyCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastMgr.show("手机号码不能为空");
            return false;
        }
        if (!StringUtil.ifMobilePhone(mobile)) {
            ToastMgr.show("手机号码不正确，请重新输入");
            return false;
        }
        return true;
    }

    public void getIdentifyCode(String mobile, String type) {
        view.showLoading();
        mMineApi.getIdentifyCode(mobile, type)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData result) {
                        // A new countdown starts only when the server accepts the request, so the
                        // button stays usable after a failure.
                        myAsyncTask = new MyAsyncTask();
                        myAsyncTask.execute();
                        ToastMgr.show(result.msg);
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData result, int errCode, String errMsg) {
                        // The toast text comes from `result.msg` instead of `errMsg`, and loading
                        // is hidden before the default error handling runs.
                        ToastMgr.show(result.msg);
                        view.hideLoading();
                        return super.operationError(result, errCode, errMsg);
                    }
                });
    }

    /**
     * Checks run in a fixed order: phone empty, phone format, code empty, password empty, password
     * length, then the protocol checkbox. Only the first failing rule is reported.
     */
    public boolean legalJudgeRegister(String mobile, String captcha, String password, boolean protocolChecked) {
        if (TextUtils.isEmpty(mobile)) {
            ToastMgr.show("手机号码不能为空");
            return false;
        }
        if (!StringUtil.ifMobilePhone(mobile)) {
            ToastMgr.show("手机号码不正确，请重新输入");
            return false;
        }
        if (TextUtils.isEmpty(captcha)) {
            ToastMgr.show("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastMgr.show("用户密码不能为空");
            return false;
        }
        // The length bounds are inclusive: a 5-character password fails, 6 and 16 pass, and 17
        // fails.
        if (password.length() < 6 || password.length() > 16) {
            ToastMgr.show("密码长度必须为6~16个字符");
            return false;
        }
        if (!protocolChecked) {
            ToastMgr.show("请阅读并同意注册协议");
            return false;
        }
        return true;
    }

    //校验验证码
    public void checkIdentifyCode(String mobile, String captcha) {
        view.showLoading();
        mMineApi.checkIdentifyCode(mobile, captcha)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData result) {
                        // Only the view is notified; nothing is saved.
                        getView().onIdentifyCodeCheckSuccess();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData result, int errCode, String errMsg) {
                        view.hideLoading();
                        ToastMgr.show(errMsg);
                        return super.operationError(result, errCode, errMsg);
                    }
                });
    }

    //注册请求
    public void registerRequest(final String mobile, final String passWord, String invitationCode) {
        view.showLoading();
        // The password is sent twice, in two argument positions of the registration call.
        mMineApi.registerSetPassword(mobile, passWord, passWord, invitationCode)
                .compose(new ResponseTransformer<BaseData<UserInfoBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoBean>>() {
                    @Override
                    public void success(BaseData<UserInfoBean> result) {
                        // Only the credentials and login type are saved here; the user object and
                        // logged-in state are not, and the returned data goes to the view.
                        UserHelper.saveUserAccount(mobile);
                        UserHelper.saveUserPwd(passWord);
                        UserHelper.saveLoginPart(UserHelper.USER_LOGIN_PART_ACCOUNT);
                        getView().onRegisterSuccess(result.data);
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData<UserInfoBean> result, int errCode, String errMsg) {
                        ToastMgr.show(errMsg);
                        view.hideLoading();
                        return super.operationError(result, errCode, errMsg);
                    }
                });
    }

    //第三方登录绑定手机注册
    public void bindMobilePhone(String thirdId, String type, final String mobile, final String password, String identifyCode, String invitationCode) {
        view.showLoading();
        // The third-party id and type are forwarded together with the phone credentials and the
        // invitation code.
        mMineApi.thirdPartBind(thirdId, type, mobile, password, identifyCode, invitationCode)
                .compose(new ResponseTransformer<BaseData<UserInfoBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoBean>>() {
                    @Override
                    public void success(BaseData<UserInfoBean> result) {
                        UserHelper.saveUserAccount(mobile);
                        UserHelper.saveUserPwd(password);
                        // The login type is stored as account login whatever third-party type was
                        // bound, so the saved phone and password become the stored credentials.
                        UserHelper.saveLoginPart(UserHelper.USER_LOGIN_PART_ACCOUNT);
                        getView().onThirdPartBindSuccess(result.data);
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData<UserInfoBean> result, int errCode, String errMsg) {
                        ToastMgr.show(errMsg);
                        view.hideLoading();
                        return super.operationError(result, errCode, errMsg);
                    }
                });
    }

    /**
     * Interrupting the sleep alone would not end the loop, because it catches the interrupt and
     * continues; `isStop` makes it return. A cancelled task skips `onPostExecute`, so the button
     * state is restored here unconditionally.
     */
    public void releaseAsynicTask() {
        if (myAsyncTask != null) {
            isStop = true;
            myAsyncTask.cancel(true);
            myAsyncTask = null;
        }
        view.setGetIdentifyCodeEnable(true);
        view.setGetIdentifyCodeBtnText("获取验证码");
    }

    class MyAsyncTask extends AsyncTask<Void, String, Void> {

        @Override
        protected void onPreExecute() {
            view.setGetIdentifyCodeEnable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // 121 one-second ticks run from 120 to 0, each label published before its sleep, about
            // 121 seconds in total.
            for (int i = 120; i >= 0; i--) {
                try {
                    if (isStop) {
                        return null;
                    }
                    publishProgress(i + "S后重新获取");
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Called on the UI thread with the label produced by the latest tick.
            view.setGetIdentifyCodeBtnText(values[0]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs only after an uncancelled full countdown and returns the button to its initial
            // label.
            view.setGetIdentifyCodeEnable(true);
            view.setGetIdentifyCodeBtnText("获取验证码");
        }
    }

    private void registerRxBus() {
        RxBus.getDefault().toObservable(EventClass.class, EventTag.USER_INFO_SET_SUCCESS)
                .compose(this.<EventClass>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<EventClass>() {
                    @Override
                    public void receive(EventClass event) {
                        // Finishing on `USER_INFO_SET_SUCCESS` closes registration once user info
                        // has been set after sign-up.
                        getView().finishActivity();
                    }
                });
    }
}
