/*
 * Drives the verification-code step of registration. A successful code request starts a countdown
 * `AsyncTask` that disables the request button and rewrites its label once a second.
 * `legalJudgeNextStep` gates the next step locally, `checkIdentifyCode` verifies the code with the
 * server, and `setRegisterPassword` submits the password. `onViewAttach` must run first because it
 * creates `mMineApi`. `myAsyncTask` and `isStop` are shared between the countdown and
 * `releaseAsynicTask`, which stops it and restores the button.
 */
package com.bm.zebralife.presenter.login;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.login.GetIdentifyCodeActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class GetIdentifyCodeActivityPresenter extends BasePresenter<GetIdentifyCodeActivityView> {
    /**
     * Created in `onViewAttach`, so every request method needs the view to be attached first;
     * before that this field is null.
     */
    private MineApi mMineApi;

    /**
     * The countdown that is running now; each successful code request replaces it with a new task.
     */
    private MyAsyncTask myAsyncTask;
    /**
     * Read by `doInBackground` at the top of every tick and set only by `releaseAsynicTask`, so
     * the loop can end early even though it swallows interrupts.
     */
    private boolean isStop;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    public void getIdentifyCode(String phone, String type) {
        view.showLoading();
        mMineApi.getIdentifyCode(phone, type)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData result) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves the button enabled for a retry.
                        myAsyncTask = new MyAsyncTask();
                        myAsyncTask.execute();
                        ToastMgr.show(result.msg);
                        // Loading is hidden here only on success; failures are left to the
                        // `ResponseSubscriber` that was given the view.
                        view.hideLoading();
                    }
                });
    }

    /**
     * Rules are checked in order, protocol checkbox first and then the code; the first failure
     * shows a toast and returns false. A null code and an empty code both fail
     * `TextUtils.isEmpty`.
     */
    public boolean legalJudgeNextStep(boolean protocolChecked, String identifyCode) {
        if (!protocolChecked) {
            ToastMgr.show("请您同意注册协议");
            return false;
        }
        if (TextUtils.isEmpty(identifyCode)) {
            ToastMgr.show("请获取并输入验证码");
            return false;
        }
        return true;
    }

    //校验验证码
    public void checkIdentifyCode(String mobile, String captcha) {
        view.showLoading();
        mMineApi.checkIdentifyCode(mobile, captcha)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData result) {
                        // The view is told about success before loading is hidden, and nothing is
                        // stored here.
                        getView().onIdentifyCodeCheckSuccess();
                        view.hideLoading();
                    }
                });
    }

    public void setRegisterPassword(final String mobile, final String password, String invitationCode) {
        view.showLoading();
        // The same password value is sent in two argument positions of the request.
        mMineApi.registerSetPassword(mobile, password, password, invitationCode)
                .compose(new ResponseTransformer<BaseData<UserInfoBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInfoBean>>() {
                    @Override
                    public void success(final BaseData<UserInfoBean> result) {
                        view.onRegisterPasswordSetSuccess(result.data);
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

    /**
     * `cancel(true)` interrupts the sleep, but the loop catches `InterruptedException` and would
     * keep counting, so `isStop` is what makes it return. A cancelled task does not get
     * `onPostExecute`, so the button is re-enabled and relabelled here, even when no countdown
     * ever ran.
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
            // The loop runs 121 ticks, from 120 down to 0, and each tick publishes its label
            // before sleeping one second. A full run takes about 121 seconds, with labels from
            // "120S…" to "0S…".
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
            // Runs on the UI thread for each `publishProgress`, so the view can be touched here.
            view.setGetIdentifyCodeBtnText(values[0]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Reached only when the loop finishes without a cancel, and it puts the button back in
            // its initial state.
            view.setGetIdentifyCodeEnable(true);
            view.setGetIdentifyCodeBtnText("获取验证码");
        }
    }
}
