/*
 * Lets a user reset a forgotten password with a phone number, an identifying code and a new
 * password, while the presenter does the checks and network calls. Clicks on the code button, the
 * visibility toggle and the next button all go through onViewClicked. The reset runs as a chain:
 * checkIdentifyCode comes first, only its success callback onIdentifyCodeCheckSuccess calls
 * resetPassword, and that call's success toasts and closes the screen. The presenter sets the code
 * button's enabled state and text, and releaseAsynicTask is called when the screen is destroyed.
 */
package com.bm.zebralife.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.login.FindPasswordActivityView;
import com.bm.zebralife.presenter.login.FindPasswordActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

/**
 * Find the password: phone, identifying code (with its countdown button) and a new password; the
 * code is checked first, then the password is reset and the screen closes.
 */
public class FindPasswordActivity extends BaseActivity<FindPasswordActivityView, FindPasswordActivityPresenter>
        implements FindPasswordActivityView {

    private EditText etPhoneNum;
    private EditText etIdentifyCode;
    private EditText etPassword;
    private TextView tvGetIdentifyCode;
    private ImageView ivPwdVisibility;

    /**
     * False until the first toggle; each toggle flips it and sets the field's transformation and
     * icon to match.
     */
    private boolean mIfPwdVisibility;

    public static Intent getLunchIntent(Context context) {
        return new Intent(context, FindPasswordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleBarSimple title = (TitleBarSimple) findViewById(R.id.title);
        title.setTitle("找回密码");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        etPhoneNum = (EditText) findViewById(R.id.et_phone_num);
        etIdentifyCode = (EditText) findViewById(R.id.et_identify_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        tvGetIdentifyCode = (TextView) findViewById(R.id.tv_get_identify_code);
        ivPwdVisibility = (ImageView) findViewById(R.id.iv_pwd_visibility);
        // One listener is shared by the three clickable views and dispatched by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        tvGetIdentifyCode.setOnClickListener(listener);
        findViewById(R.id.rl_pwd_visibility).setOnClickListener(listener);
        findViewById(R.id.tv_next).setOnClickListener(listener);
    }

    @Override
    protected FindPasswordActivityPresenter createPresenter() {
        return new FindPasswordActivityPresenter();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_identify_code:
                // The phone is validated before a code is requested; the "1" is passed to the
                // presenter as given.
                if (presenter.legalJudgeGetCode(getText(etPhoneNum))) {
                    presenter.getIdentifyCode(getText(etPhoneNum), "1");
                }
                break;
            case R.id.rl_pwd_visibility:
                mIfPwdVisibility = !mIfPwdVisibility;
                etPassword.setTransformationMethod(mIfPwdVisibility ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                ivPwdVisibility.setImageResource(mIfPwdVisibility ? R.mipmap.login_activity_login_pwd_visible
                        : R.mipmap.login_activity_login_pwd_invisible);
                // Changing the transformation method can reset the cursor, so it is put back after
                // the last character.
                etPassword.setSelection(getText(etPassword).length());
                break;
            case R.id.tv_next:
                // The same phone check as for getting a code runs first; && skips the
                // code-and-password check when the phone fails.
                if (presenter.legalJudgeGetCode(getText(etPhoneNum))
                        && presenter.legalJudgeIfHaveInputIdentifyCode(getText(etIdentifyCode), getText(etPassword))) {
                    presenter.checkIdentifyCode(getText(etPhoneNum), getText(etIdentifyCode));
                }
                break;
        }
    }

    @Override
    public void setGetIdentifyCodeEnable(boolean isEnable) {
        tvGetIdentifyCode.setEnabled(isEnable);
    }

    @Override
    public void setGetIdentifyCodeBtnText(String mode) {
        tvGetIdentifyCode.setText(mode);
    }

    @Override
    public void onIdentifyCodeCheckSuccess() {
        // The phone and password fields are read again here, so their contents at this moment are
        // what gets sent.
        presenter.resetPassword(getText(etPhoneNum), getText(etPassword));
    }

    @Override
    public void reSetPwdSuccess() {
        ToastMgr.show("密码重置成功，请重新登录");
        // Finishing returns to the screen that opened this one.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, while the views still exist.
        presenter.releaseAsynicTask();
        super.onDestroy();
    }
}
