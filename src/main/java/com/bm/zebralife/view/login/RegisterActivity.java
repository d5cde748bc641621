/*
 * Runs the registration screen, which takes a phone number, SMS code, password, an optional
 * invitation code and agreement to the protocol, and hands validation and network calls to a
 * presenter whose callbacks drive the next step. getLunchIntent packs an optional mobile and
 * third-party account details into extras, and init reads them back and prefills the phone field.
 * On "next", a non-empty third-party id selects binding the phone to that account; otherwise the
 * SMS code is checked first and onIdentifyCodeCheckSuccess then sends the register request. Either
 * success opens the info-completion screen with the new user id and the third-party name and
 * gender, and onDestroy releases the presenter's async tasks before the activity is torn down.
 */
package com.bm.zebralife.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bm.zebralife.interfaces.login.RegisterActivityView;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.presenter.login.RegisterActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.common.AboutUsActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

public class RegisterActivity extends BaseActivity<RegisterActivityView, RegisterActivityPresenter>
        implements RegisterActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.tv_get_identify_code)
    TextView tvGetIdentifyCode;
    @Bind(R.id.et_identify_code)
    EditText etIdentifyCode;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.iv_pwd_visibility)
    ImageView ivPwdVisibility;
    @Bind(R.id.rl_pwd_visibility)
    RelativeLayout rlPwdVisibility;
    @Bind(R.id.et_invitation_code)
    EditText etInvitationCode;
    @Bind(R.id.cb_register_protocol)
    CheckBox cbRegisterProtocol;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    @Bind(R.id.ll_agree_protocol)
    LinearLayout llAgreeProtocol;
    @Bind(R.id.tv_next)
    TextView tvNext;

    /**
     * False at start, meaning the password is masked; the rl_pwd_visibility click flips it
     * together with the icon and transformation.
     */
    private boolean mIfPwdVisibility;
    /**
     * Flipped by taps on ll_agree_protocol and pushed into the check box; the next step reads the
     * check box, not this field.
     */
    private boolean mIfAgreeProtocol;

    // 第三方登录成功
    private String mMobile;
    /**
     * A non-empty value switches the next step from registering to binding the phone to a
     * third-party account.
     */
    private String mThirdId;
    /**
     * Name and gender are never used for requests; they are only forwarded to the info-completion
     * screen and may be null.
     */
    private String mThirdName;
    private String mThirdGender;

    /**
     * The extra keys must match the ones init reads; any argument may be null, as init checks only
     * the mobile.
     */
    public static Intent getLunchIntent(Context context, String mobile, String thirdId, String thirdName, String thirdGender) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("user_mobile", mobile);
        intent.putExtra("user_third_id", thirdId);
        intent.putExtra("user_third_name", thirdName);
        intent.putExtra("user_third_gender", thirdGender);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mMobile = intent.getStringExtra("user_mobile");
        mThirdId = intent.getStringExtra("user_third_id");
        mThirdName = intent.getStringExtra("user_third_name");
        mThirdGender = intent.getStringExtra("user_third_gender");

        // The phone field is prefilled only for a non-empty mobile, so a null or empty extra
        // leaves it blank.
        if (!TextUtils.isEmpty(mMobile)) {
            etPhoneNum.setText(mMobile);
        }

        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);

        title.setTitle("注册", R.color.white);
        title.setTitleBarColour(R.color.transparent);

    }

    @Override
    protected RegisterActivityPresenter createPresenter() {
        return new RegisterActivityPresenter();
    }

    @OnClick({R.id.tv_get_identify_code, R.id.tv_protocol, R.id.ll_agree_protocol, R.id.tv_next, R.id.rl_pwd_visibility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pwd_visibility:
                if (!mIfPwdVisibility) {
                    // HideReturnsTransformationMethod shows the password as plain text, while
                    // PasswordTransformationMethod in the other branch masks it again.
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdVisibility.setImageDrawable(getResources().getDrawable(R.mipmap.login_activity_login_pwd_visible));
                    mIfPwdVisibility = true;
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdVisibility.setImageDrawable(getResources().getDrawable(R.mipmap.login_activity_login_pwd_invisible));
                    mIfPwdVisibility = false;
                }
                // Swapping the transformation method resets the cursor, so it is moved back after
                // the last character and typing continues at the end.
                etPassword.setSelection(getText(etPassword).length());
                break;
            case R.id.ll_agree_protocol:
                mIfAgreeProtocol = !mIfAgreeProtocol;
                cbRegisterProtocol.setChecked(mIfAgreeProtocol);
                break;
            case R.id.tv_get_identify_code:
                // A code is requested only when the presenter accepts the phone number; the same
                // text is read twice, once to validate and once to send.
                if (presenter.legalJudgeGetIdentifyCode(etPhoneNum.getText().toString())) {
                    presenter.getIdentifyCode(etPhoneNum.getText().toString(), "0");
                }
                break;
            case R.id.tv_protocol:
                startActivity(AboutUsActivity.getLunchIntent(getViewContext(), "注册协议"));
                break;
            case R.id.tv_next:
                // Phone, code, password and the check box state are validated; the invitation code
                // is not, so it may be empty.
                if (presenter.legalJudgeRegister(etPhoneNum.getText().toString(), etIdentifyCode.getText().toString(), etPassword.getText().toString(), cbRegisterProtocol.isChecked())) {
                    if (!TextUtils.isEmpty(mThirdId)) {
                        presenter.bindMobilePhone(mThirdId, UserHelper.getLoginPart(), etPhoneNum.getText().toString(), etPassword.getText().toString(), etIdentifyCode.getText().toString(), etInvitationCode.getText().toString() + "");
                    } else {
                        // Plain registration takes two round trips: the code is checked here and
                        // onIdentifyCodeCheckSuccess sends the register request.
                        presenter.checkIdentifyCode(etPhoneNum.getText().toString(), etIdentifyCode.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    public void setGetIdentifyCodeEnable(boolean ivEnable) {
        // The enabled flag drives both clickability and colour, white when enabled and gray when
        // disabled.
        tvGetIdentifyCode.setEnabled(ivEnable);
        if (ivEnable) {
            tvGetIdentifyCode.setTextColor(getResources().getColor(R.color.text_white));
        } else {
            tvGetIdentifyCode.setTextColor(getResources().getColor(R.color.text_gray_gentle));
        }
    }

    @Override
    public void setGetIdentifyCodeBtnText(String text) {
        tvGetIdentifyCode.setText(text);
    }

    @Override
    public void onRegisterSuccess(UserInfoBean userInfoBean) {
        // The numeric id becomes a String by concatenation; on plain registration the name and
        // gender are usually null.
        startActivity(CompleteInfo1BasicInfoBasicInfoActivity.getLunchIntent(getViewContext(), userInfoBean.id + "", mThirdName, mThirdGender));
    }

    @Override
    public void onIdentifyCodeCheckSuccess() {
        // Fields are read again when the callback fires, so edits made after tapping next are what
        // gets sent.
        presenter.registerRequest(etPhoneNum.getText().toString(), etPassword.getText().toString(), etInvitationCode.getText().toString() + "");
    }

    @Override
    public void onThirdPartBindSuccess(UserInfoBean bean) {
        startActivity(CompleteInfo1BasicInfoBasicInfoActivity.getLunchIntent(getViewContext(), bean.id + "", mThirdName, mThirdGender));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Async work is released while the presenter is still attached, before the base class
        // finishes destroying the activity.
        presenter.releaseAsynicTask();
        super.onDestroy();
    }
}
