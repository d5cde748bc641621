package com.bm.zebralife.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.login.LoginActivityView;
import com.bm.zebralife.presenter.login.LoginActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

/**
 * Login with phone number and password; closes itself once logged in.
 */
public class LoginActivity extends BaseActivity<LoginActivityView, LoginActivityPresenter>
        implements LoginActivityView {

    private EditText etPhone;
    private EditText etPassword;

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
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = getText(etPhone);
                String password = getText(etPassword);
                if (presenter.legalJudge(phone, password)) {
                    presenter.login(phone, password);
                }
            }
        });
    }

    @Override
    protected LoginActivityPresenter createPresenter() {
        return new LoginActivityPresenter();
    }

    @Override
    public void onLoginSuccess() {
        hideLoading();
        finish();
    }

    @Override
    public void onWeiChatUnionIdGet(String unionId) {
        presenter.loginThirdPart(unionId, "2");
    }

    @Override
    public void onThirdLoginNoBindPhone() {
        hideLoading();
    }

    @Override
    public void bindThirdPartRegisterSuccess() {
        finish();
    }
}
