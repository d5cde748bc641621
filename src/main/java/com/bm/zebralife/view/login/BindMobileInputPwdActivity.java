/*
 * Final step of the phone-binding flow that BindMobileActivity opens from onThisMobileNoBind. The
 * third-party id and the number arrive as intent extras written by getLunchIntent. The user enters
 * a password, which the presenter validates and then sends along with the id, the number and the
 * login part from UserHelper. When onThirdPartBindSuccess fires, an event tagged
 * USER_INFO_SET_SUCCESS goes out on RxBus and the screen closes.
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
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.login.BindMobileInputPwdActivityView;
import com.bm.zebralife.model.userinfo.UserInfoBean;
import com.bm.zebralife.presenter.login.BindMobileInputPwdActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;

/**
 * 功能： 第三方登录输入密码绑定手机号
 */
public class BindMobileInputPwdActivity extends BaseActivity<BindMobileInputPwdActivityView,
        BindMobileInputPwdActivityPresenter> implements BindMobileInputPwdActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.iv_pwd_visibility)
    ImageView ivPwdVisibility;
    @Bind(R.id.rl_pwd_visibility)
    RelativeLayout rlPwdVisibility;

    /**
     * Starts false; setIvPwdVisibility flips it together with the field's transformation and the
     * icon.
     */
    private boolean isPwdVisibility;
    private String mThirdId;
    private String mMobile;


    /**
     * The number is stored under "user_account", which init reads back into mMobile, so both keys
     * must match init.
     */
    public static Intent getLunchIntent(Context context, String thirdId, String mobile) {
        Intent intent = new Intent(context, BindMobileInputPwdActivity.class);
        intent.putExtra("user_third_id", thirdId);
        intent.putExtra("user_account", mobile);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_bind_mobile_input_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        Intent intent = getIntent();
        mThirdId = intent.getStringExtra("user_third_id");
        // Either field is null if the launching intent lacked that extra, and the null is passed
        // on unchanged to bindMobilePhone.
        mMobile = intent.getStringExtra("user_account");

        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        title.setTitle("绑定手机号", R.color.white);
        title.setTitleBarColour(R.color.transparent);
    }

    @Override
    protected BindMobileInputPwdActivityPresenter createPresenter() {
        return new BindMobileInputPwdActivityPresenter();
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
        // Changing the transformation method can move the cursor, so it is placed after the last
        // character again.
        etPassword.setSelection(getText(etPassword).length());
    }

    @OnClick({R.id.rl_pwd_visibility, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pwd_visibility:
                setIvPwdVisibility();
                break;
            case R.id.tv_finish:
                // Only a password the presenter accepts is submitted. The id and number come from
                // the launch intent, and the login part is read from UserHelper at tap time.
                if (presenter.legalJudge(etPassword.getText().toString())) {
                    presenter.bindMobilePhone(mThirdId, UserHelper.getLoginPart(), mMobile, etPassword.getText().toString(), "", "");
                }
                break;
        }
    }

    @Override
    public void onThirdPartBindSuccess(UserInfoBean bean) {
        // The event goes out before the screen finishes, carrying a new EventClass rather than the
        // returned bean, which is not used here.
        RxBus.getDefault().send(new EventClass(), EventTag.USER_INFO_SET_SUCCESS);
        finish();
    }
}
