/*
 * Second step of registration or password reset: collects the password twice, sends it for the
 * phone verified earlier, then logs in with it and opens MainActivity. The steps chain through
 * callBackPresenter: a regpassword or resetpassword reply with flag 0 triggers login, and a login
 * reply with flag 0 shows a success dialog and starts the main screen. type and phone come from
 * the intent RegisterActivity builds.
 */
package com.bm.zebralife.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.MainActivity;
import com.bm.zebralife.views.PromptDialog;

/**
 * 设置注册或重设时的密码
 */
public class RegisterNextActivity extends BaseActivity implements View.OnClickListener, PresenterCallBack {

    private EditText etRegPw, etRegInputPw;
    private Button btnRegister;
    private LinearLayout llBack;
    private String phone;
    /**
     * Kept so the login call in callBackPresenter can reuse the password after the server confirms
     * it; it stays "" until a submit passes every check.
     */
    private String password = "";
    private LoginPresenter presenter;

    private int type;//1 means reset, 0 means register
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_next);
        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        presenter = new LoginPresenter(this);

        llBack = (LinearLayout) findViewById(R.id.ll_register_back);
        etRegPw = (EditText) findViewById(R.id.et_register_pw);
        etRegInputPw = (EditText) findViewById(R.id.et_register_inputpw);
        btnRegister = (Button) findViewById(R.id.btn_register);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tv_title.setText("重设密码");
            btnRegister.setText("确定");
        }
        // A missing phone only raises a toast; the screen stays open and later requests would
        // carry null.
        phone = getIntent().getStringExtra("phone");
        if (phone == null) {
            ToastMgr.show("获取数据失败");
        }
    }

    @Override
    public void addListeners() {
        llBack.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_register_back: {
                finish();
            }
            break;
            case R.id.btn_register: {
                String pw = etRegPw.getText().toString().trim();
                String inputPw = etRegInputPw.getText().toString().trim();
                // Passes when either entry satisfies Tools.validateLoginPassWord; the equality
                // check further down then forces both entries to match.
                if (!(Tools.validateLoginPassWord(pw) || Tools.validateLoginPassWord(inputPw))) {
                    PromptDialog pd = new PromptDialog(this, "请输入有效密码");
                    if (!pd.isShowing()) {
                        pd.show();
                    }
                    return;
                }
                // Each empty-field check shows its own dialog and stops the submit.
                if ("".equals(pw) && pw.length() <= 0) {
                    PromptDialog pd = new PromptDialog(this, "请输入密码");
                    if (!pd.isShowing()) {
                        pd.show();
                    }
                    return;
                }
                if ("".equals(inputPw) && inputPw.length() <= 0) {
                    PromptDialog pd = new PromptDialog(this, "请再次输入密码");
                    if (!pd.isShowing()) {
                        pd.show();
                    }
                    return;
                }
                // The compared values are trimmed, so leading or trailing spaces do not cause a
                // mismatch.
                if (!pw.equals(inputPw)) {
                    PromptDialog pd = new PromptDialog(this, "两次密码不一致");
                    if (!pd.isShowing()) {
                        pd.show();
                    }
                    return;
                }
                // Stored before the request so the asynchronous reply can log in with the same
                // value.
                password = pw;
                // 验证成功，注册
                if (type == 1) {
                    presenter.resetPassword(this, phone, pw);
                } else {
                    presenter.setRegPsd(this, phone, pw);
                }
            }
            break;
        }
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        T t = data.data;
        if(t!= null){
            // Both replies are handled the same way: flag 0 starts a login with the saved phone
            // and password.
            if ("regpassword".equals(data.tag)) {
                int flag = (Integer) t;
                if (flag == 0) {
                    presenter.login(this, phone, password);
                }
            }
            if ("resetpassword".equals(data.tag)) {
                int flag = (Integer) t;
                if (flag == 0) {
                    presenter.login(this, phone, password);
                }
            }
            if ("login".equals(data.tag)) {
                int flag = (Integer) t;
                if (flag == 0) {
                    PromptDialog pd;
                    // The success message depends on type: reset for 1, registration otherwise.
                    if (type == 1) {
                        pd = new PromptDialog(this, "修改密码成功");
                    } else {
                        pd = new PromptDialog(this, "注册成功");
                    }
                    if (!pd.isShowing()) {
                        pd.show();
                    }
                    // This activity is not finished, so it and RegisterActivity remain on the back
                    // stack beneath MainActivity.
                    Intent it = new Intent(RegisterNextActivity.this, MainActivity.class);
                    startActivity(it);
                }
            }
        }
    }
}
