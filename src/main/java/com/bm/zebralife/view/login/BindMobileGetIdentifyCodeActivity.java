/*
 * Collects a verification code, a password and an invitation code for the phone number passed in
 * the intent. The screen also offers a protocol-agreement toggle and a show/hide switch for the
 * password. Taps are dispatched by id in onViewClicked, and requesting a code goes straight to the
 * presenter. The code button's state and label change through setGetIdentifyCodeEnable and
 * setGetIdentifyCodeBtnText. Next first checks agreement and the code, then asks the presenter to
 * verify it. Success arrives at onIdentifyCodeCheckSuccess, which submits the password, and
 * onRegisterPasswordSetSuccess then opens the profile-completion screen.
 */
package com.bm.zebralife.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.login.GetIdentifyCodeActivityView;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.presenter.login.GetIdentifyCodeActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

/**
 *  功能：绑定手机号时获取验证码并设置密码
 */
public class BindMobileGetIdentifyCodeActivity extends BaseActivity<GetIdentifyCodeActivityView, GetIdentifyCodeActivityPresenter> implements GetIdentifyCodeActivityView {


    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_identity_code)
    EditText etIdentityCode;
    @Bind(R.id.tv_get_identify_code)
    TextView tvGetIdentifyCode;
    @Bind(R.id.iv_pwd_visibility)
    ImageView ivPwdVisibility;
    @Bind(R.id.rl_pwd_visibility)
    RelativeLayout rlPwdVisibility;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_invitation_code)
    EditText etInvitationCode;
    @Bind(R.id.cb_register_protocol)
    CheckBox cbRegisterProtocol;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    @Bind(R.id.ll_agree_protocol)
    LinearLayout llAgreeProtocol;


    /**
     * Tracks whether the password is currently shown as plain text; setIvPwdVisibility flips it
     * together with the transformation and the icon.
     */
    private boolean isPwdVisibility;
    private String mMobilePhone;
    /**
     * Only taps on the ll_agree_protocol row flip this flag, and each flip also sets the checkbox
     * so the two stay in step.
     */
    private boolean mIfAgreeProtocol = true;


    public static Intent getLunchIntent(Context context, String mobile) {
        Intent intent = new Intent(context, BindMobileGetIdentifyCodeActivity.class);
        intent.putExtra("mobile_phone", mobile);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_bind_mobile_get_identify_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        title.setTitle("绑定手机号", R.color.white);
        title.setTitleBarColour(R.color.transparent);

        // Null if the launching intent lacked the extra; every later request uses this value,
        // never typed input.
        mMobilePhone = getIntent().getStringExtra("mobile_phone");

        // Set again here, not only at declaration, so the checkbox is ticked whenever the screen
        // is set up.
        mIfAgreeProtocol = true;
        cbRegisterProtocol.setChecked(mIfAgreeProtocol);

    }

    @Override
    protected GetIdentifyCodeActivityPresenter createPresenter() {
        return new GetIdentifyCodeActivityPresenter();
    }

    @OnClick({R.id.ll_agree_protocol, R.id.rl_pwd_visibility, R.id.tv_protocol, R.id.tv_get_identify_code, R.id
            .tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_agree_protocol:
                mIfAgreeProtocol = !mIfAgreeProtocol;
                cbRegisterProtocol.setChecked(mIfAgreeProtocol);
                break;
            case R.id.rl_pwd_visibility:
                setIvPwdVisibility();
                break;
            case R.id.tv_get_identify_code:
                // Requests a code for the number from the intent; the second argument is passed as
                // it stands.
                presenter.getIdentifyCode(mMobilePhone, "0");
                break;
            case R.id.tv_next:
                // Agreement and the code are checked first, and only then is the code sent for
                // verification. The password and invitation code are not checked at this step and
                // are read later, in onIdentifyCodeCheckSuccess.
                if (presenter.legalJudgeNextStep(mIfAgreeProtocol, etIdentityCode.getText().toString())) {
                    presenter.checkIdentifyCode(mMobilePhone, etIdentityCode.getText().toString());
                }
                break;
        }
    }


    @Override
    public void setGetIdentifyCodeEnable(boolean isEnable) {
        tvGetIdentifyCode.setEnabled(isEnable);
        // Enabled shows white text and disabled shows black, so the label colour follows whether
        // the button can be tapped.
        if (isEnable) {
            tvGetIdentifyCode.setTextColor(getResources().getColor(R.color.text_white));
        } else {
            tvGetIdentifyCode.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    @Override
    public void setGetIdentifyCodeBtnText(String text) {
        tvGetIdentifyCode.setText(text);
    }

    @Override
    public void onIdentifyCodeCheckSuccess() {
        // Both fields are read when verification succeeds, so edits made while the check was
        // pending are what gets submitted.
        presenter.setRegisterPassword(mMobilePhone, etPassword.getText().toString(), etInvitationCode.getText()
                .toString());
    }

    @Override
    public void onRegisterPasswordSetSuccess(UserInfoBean bean) {
        // The returned bean is not used here; the next screen is started and this one is not
        // finished.
        startActivity(new Intent(getViewContext(), CompleteInfo1BasicInfoBasicInfoActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Pending presenter work is released before the base class runs its own teardown.
        presenter.releaseAsynicTask();
        super.onDestroy();
    }

    private void setIvPwdVisibility() {
        if (!isPwdVisibility) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPwdVisibility.setImageDrawable(getResources().getDrawable(R.mipmap
                    .login_activity_login_pwd_visible));
            isPwdVisibility = true;
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPwdVisibility.setImageDrawable(getResources().getDrawable(R.mipmap
                    .login_activity_login_pwd_invisible));
            isPwdVisibility = false;
        }
        // Swapping the transformation method can move the cursor, so it is put back after the last
        // character of the current text.
        etPassword.setSelection(getText(etPassword).length());
    }
}
