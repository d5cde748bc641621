/*
 * Presenter for password recovery. The expected order is legalJudgeGetCode, getIdentifyCode,
 * legalJudgeIfHaveInputIdentifyCode, checkIdentifyCode, then resetPassword. After a code is sent,
 * MyAsyncTask runs a countdown on the get-code button and keeps it disabled until the countdown
 * ends. The presenter and the background countdown loop share isStop: releaseAsynicTask sets it to
 * end the loop and then restores the button itself.
 */
package com.bm.zebralife.presenter.login;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bm.zebralife.api.MineApi;
import com.bm.zebralife.interfaces.login.FindPasswordActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.utils.StringUtil;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class FindPasswordActivityPresenter extends BasePresenter<FindPasswordActivityView> {

    /**
     * Holds the running countdown so that releaseAsynicTask can cancel it. It is null before the
     * first code request and after a release.
     */
    private MyAsyncTask myAsyncTask;
    private MineApi mMineApi;
    /**
     * Set to true only by releaseAsynicTask. doInBackground checks it before every tick.
     */
    private boolean isStop;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mMineApi = ApiFactory.getFactory().create(MineApi.class);
    }

    @Override
    public void onStart() {
    }

    public boolean legalJudgeGetCode(String mobilePhone){
        if (TextUtils.isEmpty(mobilePhone)){
            ToastMgr.show("手机号码不能为空");
            return false;
        }
        if (!StringUtil.ifMobilePhone(mobilePhone)){
            ToastMgr.show("手机号码不正确，请重新输入");
            return false;
        }
        return true;
    }

    public void getIdentifyCode(String mobilePhone,String type){
        view.showLoading();
        // type is forwarded to the server unchanged.
        mMineApi.getIdentifyCode(mobilePhone,type)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        // The countdown starts only after the server reports success. A new task
                        // is created each time because an AsyncTask instance can be executed only
                        // once.
                        myAsyncTask = new MyAsyncTask();
                        myAsyncTask.execute();
                        ToastMgr.show(data.msg);
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int code, String msg) {
                        view.hideLoading();
                        ToastMgr.show(msg);
                        return super.operationError(data, code, msg);
                    }
                });
    }
    /**
     * Checks, in order: the code is present, the password is present, and the password length is 6
     * to 16 inclusive. The check stops at the first failure.
     */
    public boolean legalJudgeIfHaveInputIdentifyCode(String identifyCode,String userPassword){
        if (TextUtils.isEmpty(identifyCode)){
            ToastMgr.show(" 请获取并输入验证码");
            return false;
        }else if (TextUtils.isEmpty(userPassword)){
            ToastMgr.show("用户密码不能为空");
            return false;
        }else if (userPassword.length()<6 || userPassword.length()>16){
            ToastMgr.show("密码长度必须为6~16个字符");
            return false;
        }
        return true;
    }
    public void checkIdentifyCode(String mobilePhone,String identifyCode){
        view.showLoading();
        mMineApi.checkIdentifyCode(mobilePhone,identifyCode)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().onIdentifyCodeCheckSuccess();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int code, String msg) {
                        view.hideLoading();
                        ToastMgr.show(msg);
                        return super.operationError(data, code, msg);
                    }
                });
    }
    public void resetPassword(String mobilePhone,String userPassword){
        view.showLoading();
        // The same userPassword value is sent for both password parameters.
        mMineApi.resetPassword(mobilePhone,userPassword,userPassword)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        getView().reSetPwdSuccess();
                        view.hideLoading();
                    }

                    @Override
                    public boolean operationError(BaseData data, int code, String msg) {
                        view.hideLoading();
                        ToastMgr.show(msg);
                        return super.operationError(data, code, msg);
                    }
                });
    }
    class MyAsyncTask extends AsyncTask<Void,String,Void> {
        @Override
        protected void onPreExecute() {
            view.setGetIdentifyCodeEnable(false);
        }
        @Override
        protected Void doInBackground(Void... strings) {
            // Counts from 120 down to 0 inclusive, which is 121 ticks. The first label shows 120
            // and the last shows 0. Each tick publishes first and then sleeps one second. If the
            // sleep is interrupted, the stack trace is printed and the loop moves on to the next
            // value.
            for (int i = 120; i >= 0; i--) {
                try {
                    if (!isStop){
                        publishProgress((i)+"S后重新获取");
                        Thread.sleep(1000);
                    }else {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(String... strings) {
            // Runs on the main thread under the AsyncTask contract, which is why the view is
            // updated here and not in doInBackground.
            view.setGetIdentifyCodeBtnText(strings[0]);
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            // AsyncTask skips onPostExecute when the task is cancelled, so this reset only happens
            // after a full countdown.
            view.setGetIdentifyCodeEnable(true);
            view.setGetIdentifyCodeBtnText("获取验证码");
        }
    }
    /**
     * isStop is set before cancel(true) so that the loop's next check breaks out even after cancel
     * interrupts a sleep. The button is reset here directly because onPostExecute will not run
     * after a cancel. It is reset even if no task was started.
     */
    public void releaseAsynicTask(){
        if (myAsyncTask!=null){
            isStop=true;
            myAsyncTask.cancel(true);
            myAsyncTask=null;
        }
        view.setGetIdentifyCodeEnable(true);
        view.setGetIdentifyCodeBtnText("获取验证码");
    }
}
