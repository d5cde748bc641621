/*
 * Lets the user change the account password through three fields: the old password, the new one
 * and the new one again. Each field has an eye toggle that switches its EditText between hidden
 * and plain text, with a boolean per field that starts hidden. The confirm button checks that the
 * two new entries match and that old and new pass StringUtil.isValidatePassWord, then asks the
 * presenter to change the password. onChangePassword reports success and closes the screen.
 */
package com.bm.zebralife.view.setting;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.setting.ChangePasswordActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.presenter.setting.ChangePasswordActivityPresenter;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

/**
 * Function: 修改账户密码 <br>
 */

public class ChangePasswordActivity extends BaseActivity<ChangePasswordActivityView, ChangePasswordActivityPresenter> implements ChangePasswordActivityView {

    /**
     * 标题
     */
    @Bind(R.id.tbs_change_password_title)
    TitleBarSimple tbsChangePasswordTitle;
    /**
     * 旧密码
     */
    @Bind(R.id.et_password1)
    EditText etPassword1;
    /**
     * 新密码
     */
    @Bind(R.id.et_password2)
    EditText etPassword2;
    /**
     * 再次输入密码
     */
    @Bind(R.id.et_password3)
    EditText etPassword3;
    /**
     * 确定按钮
     */
    @Bind(R.id.tv_sure_btn)
    TextView tvSureBtn;
    /**
     * 第一个输入框的密码是否可见，默认为不可见
     */
    private boolean isPwd1Visibility;
    /**
     * 第二个输入框的密码是否可见，默认为不可见
     */
    private boolean isPwd2Visibility;
    /**
     * 第三个输入框的密码是否可见，默认为不可见
     */
    private boolean isPwd3Visibility;
    /**
     * 输入框1密码是否可见按钮
     */
    @Bind(R.id.iv_pwd_visibility1)
    ImageView ivPwdVisibility1;
    /**
     * 输入框1密码是否可见layout
     */
    @Bind(R.id.rl_pwd_visibility1)
    RelativeLayout rlPwdVisibility1;
    /**
     * 输入框2密码是否可见按钮
     */
    @Bind(R.id.iv_pwd_visibility2)
    ImageView ivPwdVisibility2;
    /**
     * 输入框2密码是否可见layout
     */
    @Bind(R.id.rl_pwd_visibility2)
    RelativeLayout rlPwdVisibility2;
    /**
     * 输入框3密码是否可见按钮
     */
    @Bind(R.id.iv_pwd_visibility3)
    ImageView ivPwdVisibility3;
    /**
     * 输入框3密码是否可见layout
     */
    @Bind(R.id.rl_pwd_visibility3)
    RelativeLayout rlPwdVisibility3;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_change_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only the title bar needs setup here; all clicks are wired through the @OnClick handler
        // below.
        initTitle();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // White title and white back arrow on a transparent bar, so the layout's background shows
        // through.
        tbsChangePasswordTitle.setTitle("修改密码", R.color.white);
        tbsChangePasswordTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        tbsChangePasswordTitle.setTitleBarColour(R.color.transparent);
    }

    @Override
    protected ChangePasswordActivityPresenter createPresenter() {
        return new ChangePasswordActivityPresenter();
    }

    /**
     * The returned data is not read; a success toast is shown and the screen closes.
     */
    @Override
    public void onChangePassword(BaseData data) {
        ToastMgr.show("密码修改成功");
        finish();
    }

    /**
     * One handler serves all four clickable views. The three toggle cases differ only in which
     * field, icon and flag they touch.
     */
    @OnClick({R.id.rl_pwd_visibility1, R.id.rl_pwd_visibility2, R.id.tv_sure_btn, R.id.rl_pwd_visibility3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pwd_visibility1:
                // Switches to plain text with HideReturnsTransformationMethod and the open-eye
                // icon, or back to PasswordTransformationMethod and the closed icon. The flag
                // records which state is now shown.
                if (isPwd1Visibility == false) {//当前状态为不可见，切换成可见
                    etPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdVisibility1.setImageDrawable(getResources().getDrawable(R.mipmap.login_activity_login_pwd_visible));
                    isPwd1Visibility = true;
                } else {//当前状态为可见，切换成不可见
                    etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdVisibility1.setImageDrawable(getResources().getDrawable(R.mipmap.login_activity_login_pwd_invisible));
                    isPwd1Visibility = false;
                }
                // Puts the cursor after the last character again once the transformation has
                // changed.
                etPassword1.setSelection(getText(etPassword1).length());
                break;
            case R.id.rl_pwd_visibility2:
                if (isPwd2Visibility == false) {//当前状态为不可见，切换成可见
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdVisibility2.setImageDrawable(getResources().getDrawable(R.mipmap.login_activity_login_pwd_visible));
                    isPwd2Visibility = true;
                } else {//当前状态为可见，切换成不可见
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdVisibility2.setImageDrawable(getResources().getDrawable(R.mipmap.login_activity_login_pwd_invisible));
                    isPwd2Visibility = false;
                }
                // Same cursor reset for the new-password field.
                etPassword2.setSelection(getText(etPassword2).length());
                break;
            case R.id.rl_pwd_visibility3:
                if (isPwd3Visibility == false) {//当前状态为不可见，切换成可见
                    etPassword3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdVisibility3.setImageDrawable(getResources().getDrawable(R.mipmap.login_activity_login_pwd_visible));
                    isPwd3Visibility = true;
                } else {//当前状态为可见，切换成不可见
                    etPassword3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdVisibility3.setImageDrawable(getResources().getDrawable(R.mipmap.login_activity_login_pwd_invisible));
                    isPwd3Visibility = false;
                }
                // Same cursor reset for the confirmation field.
                etPassword3.setSelection(getText(etPassword3).length());
                break;
            case R.id.tv_sure_btn:
                // Requires an exact match between the new password and its confirmation first. For
                // example, "abc123" against "abc124" stops here with the mismatch toast and sends
                // nothing.
                if (etPassword2.getText().toString().equals(etPassword3.getText().toString())) {
                    // Only the old and new passwords go through isValidatePassWord. The
                    // confirmation needs no check of its own because it already equals the new
                    // one, so passing the new value twice gives the presenter the same third
                    // argument the confirmation field holds.
                    if (StringUtil.isValidatePassWord(etPassword1.getText().toString()) && StringUtil.isValidatePassWord(etPassword2.getText().toString()))
                        presenter.changePassword(etPassword1.getText().toString(), etPassword2.getText().toString(), etPassword2.getText().toString());
                    else
                        ToastMgr.show("请输入有效的密码");
                } else {
                    ToastMgr.show("两次输入密码不一致");
                }
                // Any other id falls through the switch with no effect.
                break;

        }
    }
}
