/*
 * Signs a user in with phone and password or through QQ or WeChat, and routes to registration,
 * password recovery or phone binding. Password login is validated and sent by the presenter, which
 * answers through onLoginSuccess. A third-party sign-in runs as a chain: the platform SDK returns
 * the user, then QQ logs in with that user id straight away, while WeChat first fetches a union id
 * through the presenter. The server then either logs the user in or reports that no phone is
 * bound. The third-party id, name and gender fields carry data across these callbacks into the
 * bind-phone screen.
 */
package com.bm.zebralife.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.login.LoginActivityView;
import com.bm.zebralife.presenter.login.LoginActivityPresenter;
import com.bm.zebralife.thirdplatform.ThirdPartLogin;
import com.bm.zebralife.thirdplatform.ThirdPartUser;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

/**
 * Login with phone number and password, or through QQ / WeChat; links to registration and to
 * finding the password. Closes itself once logged in; a third-party user without a bound phone
 * goes on to bind one.
 */
public class LoginActivity extends BaseActivity<LoginActivityView, LoginActivityPresenter>
        implements LoginActivityView {

    private EditText etPhone;
    private EditText etPassword;

    /** The third-party user being signed in (id, name, gender), passed on to bind a phone. */
    private String mThirdId;
    private String mThirdName;
    private String mThirdGender;

    public static Intent getLunchIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleBarSimple title = (TitleBarSimple) findViewById(R.id.title);
        title.setTitle("登录");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.btn_login).setOnClickListener(listener);
        findViewById(R.id.tv_register).setOnClickListener(listener);
        findViewById(R.id.tv_find_password).setOnClickListener(listener);
        findViewById(R.id.iv_qq_login).setOnClickListener(listener);
        findViewById(R.id.iv_wechat_login).setOnClickListener(listener);
    }

    @Override
    protected LoginActivityPresenter createPresenter() {
        return new LoginActivityPresenter();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The fields are read once, so validation and login see the same text.
                String phone = getText(etPhone);
                String password = getText(etPassword);
                if (presenter.legalJudge(phone, password)) {
                    presenter.login(phone, password);
                }
                break;
            case R.id.tv_register:
                // Registration opens with all four extra arguments null, unlike the bind path,
                // which passes third-party data.
                startActivity(RegisterActivity.getLunchIntent(getViewContext(), null, null, null, null));
                break;
            case R.id.tv_find_password:
                startActivity(FindPasswordActivity.getLunchIntent(getViewContext()));
                break;
            case R.id.iv_qq_login:
                // Throughout this class, login part "1" selects QQ and "2" selects WeChat.
                thirdPartLogin("1");
                break;
            case R.id.iv_wechat_login:
                thirdPartLogin("2");
                break;
        }
    }

    /**
     * Signs in through QQ (loginPart "1") or WeChat ("2"); a cancelled sign-in leaves the screen
     * as it is.
     */
    private void thirdPartLogin(final String loginPart) {
        // The chosen part is saved before the sign-in starts, so it is stored even if the user
        // cancels.
        UserHelper.saveLoginPart(loginPart);
        // The listener is set before QQLogin or weChatLogin runs, and it captures loginPart, so
        // each attempt continues on the platform it started with.
        ThirdPartLogin.setOnThirdPartCompleteListener(new ThirdPartLogin.onThirdPartCompleteListener() {
            @Override
            public void onThirdPartComplete(ThirdPartUser userinfo) {
                String platform = loginPart.equals("1") ? QQ.NAME : Wechat.NAME;
                // Gender comes from the ShareSDK platform's stored account data for the platform
                // just used, not from userinfo.
                String gender = ShareSDK.getPlatform(getViewContext(), platform).getDb().getUserGender();
                mThirdId = userinfo.userId;
                mThirdName = userinfo.name;
                // "m" maps to 男 and "f" to 女; any other value, null included, leaves the gender
                // null.
                mThirdGender = "m".equals(gender) ? "男" : "f".equals(gender) ? "女" : null;
                if (loginPart.equals("1")) {
                    // QQ logs in with the platform user id directly, while WeChat first exchanges
                    // its access token for a union id and continues in onWeiChatUnionIdGet.
                    presenter.loginThirdPart(userinfo.userId, loginPart);
                } else {
                    presenter.getWeiChatInfo(userinfo.accessToken, userinfo.userId);
                }
            }
        });
        ThirdPartLogin login = ThirdPartLogin.getInstanse(getViewContext());
        if (loginPart.equals("1")) {
            login.QQLogin();
        } else {
            login.weChatLogin();
        }
    }

    @Override
    public void onLoginSuccess() {
        // This one callback ends both password and third-party logins, so loading is hidden here
        // before closing.
        hideLoading();
        finish();
    }

    @Override
    public void onWeiChatUnionIdGet(String unionId) {
        // The union id replaces the WeChat user id stored earlier, so a later bind passes the
        // union id.
        mThirdId = unionId;
        presenter.loginThirdPart(unionId, "2");
    }

    @Override
    public void onThirdLoginNoBindPhone() {
        hideLoading();
        // Passes the id, name and gender collected during this sign-in; the login screen stays
        // open underneath.
        startActivity(BindMobileActivity.getLunchIntent(getViewContext(), mThirdId, mThirdName, mThirdGender));
    }

    /**
     * A phone was bound (or the profile completed after registering): logs in with the account
     * and password saved on the way.
     */
    @Override
    public void bindThirdPartRegisterSuccess() {
        // Relies on UserHelper already holding the account and password from the bind or
        // registration step.
        presenter.login(UserHelper.getUserAccount(), UserHelper.getUserPassword());
    }
}
