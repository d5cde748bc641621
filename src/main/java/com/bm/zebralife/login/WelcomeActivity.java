/*
 * Splash screen that stays up for at least three seconds after creation. It starts a background
 * auto-login when credentials are saved, then routes to the guide pager on first launch or to
 * MainActivity after that. The login result is never used: callBackPresenter is empty, and
 * navigation waits only on the timer.
 */
package com.bm.zebralife.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.bm.corelibs.utils.SharedPreferencesUtil;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.GuidancePagerActivity;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.MainActivity;

import java.util.Calendar;

public class WelcomeActivity extends BaseActivity implements PresenterCallBack{

    Calendar cAppBeginTime;
    SharedPreferencesUtil userInfoSpu;
    //登录presenter
    private LoginPresenter presenter;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_app_welcome);

        // Start time taken in onCreate, so the time spent loading the layout counts toward the
        // three seconds.
        cAppBeginTime = Calendar.getInstance();
        userInfoSpu = new SharedPreferencesUtil(this, "userinfo");
        presenter = new LoginPresenter(this);

        //自动登录逻辑
        String UserName = userInfoSpu.getStringByKey("UserName");
        String PassWord = userInfoSpu.getStringByKey("PassWord");
        // Both stored values must be non-empty for auto-login to run.
        if(UserName != null && UserName.length() > 0 &&
                PassWord != null && PassWord.length() > 0){
            presenter.login(this, UserName, PassWord);
        }

        // Runs whether or not a login was started.
        toMain();
    }

    @Override
    public void findViews() {}

    @Override
    public void init() {}

    @Override
    public void addListeners() {}

    private void toMain() {
        Calendar cAppWelcomeCloseTime = Calendar.getInstance();
        long n = cAppWelcomeCloseTime.getTimeInMillis() - cAppBeginTime.getTimeInMillis();
        // Delay is 3000 ms minus elapsed time, floored at 0; for example 400 ms elapsed gives 2600
        // ms, and anything over 3000 ms sends the message at once.
        long l = 3000 - n >= 0 ? 3000 - n : 0;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //缓存 是否是第一次显示
                SharedPreferencesUtil spu = new SharedPreferencesUtil(WelcomeActivity.this, "IS_FIRST");
                // The value 1 marks the guide as seen; it is saved on the first pass, so later
                // launches go straight to MainActivity.
                if (spu.getStringByKey("IS_FIRST_KEY").equals("1")) {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WelcomeActivity.this, GuidancePagerActivity.class);
                    startActivity(intent);
                    spu.saveString("IS_FIRST_KEY", "1");
                }
                // Finishing the splash keeps Back from returning to it.
                finish();
            }
        };
        mHandler.sendEmptyMessageDelayed(0, l);

    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {

    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Dropping the pending message stops a destroyed splash from starting the next screen.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
