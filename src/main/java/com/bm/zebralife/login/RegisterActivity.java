/*
 * Drives the first step of three flows that share one screen: registration, password recovery
 * (intent extra type 1), and binding a phone to a third-party login (extra Login_Type plus FLAG
 * equal to bound_num). The user requests an SMS code, which starts a two-minute countdown on the
 * code button, then submits the code. LoginPresenter does the network work and reports back
 * through callBackPresenter, keyed by tag. In register or recovery mode a valid code opens
 * RegisterNextActivity with the phone and type. Bind mode sends phone, password and code in one
 * call and closes with RESULT_OK on success.
 */
package com.bm.zebralife.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.views.PromptDialog;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, PresenterCallBack {

    private TextView tvRegisterTreaty;
    private TextView btnRegisterNext;
    /**
     * et_bund_phone_num_pwd is the password field used only in bind mode; its container
     * ll_pwd_register_third_login is made visible only then.
     */
    private EditText etRegisterPhone,etRegisterMessage,et_bund_phone_num_pwd;
    private LinearLayout ll_pwd_register_third_login;

    private Button btnGetMessage;
    private LinearLayout ll_agreement;
    private LinearLayout llBack;

    private LoginPresenter presenter;

    private TimeCount time;
    private CheckBox cbAgree;
    /**
     * Captured when a code is requested, so checkVCode and the RegisterNextActivity extra use this
     * value, not the field's current text; it stays null until the code button passes the format
     * check.
     */
    private String phone;
    /**
     * 0 for register, 1 for password recovery, read from the intent; it is also sent as the
     * purpose of the code request.
     */
    private int type = 0;
    private TextView tv_title;

    /**
     * thirdID, thirdACCOUNT and loginType are filled only in bind mode, from extras ID, NAME and
     * Login_Type; otherwise they stay null.
     */
    private String thirdID;
    private String thirdACCOUNT;
    private String loginType;//登录类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        // The presenter is created here rather than in init, with this activity as its callback
        // target, so it exists before any click.
        presenter = new LoginPresenter(this);

        llBack = (LinearLayout) findViewById(R.id.ll_reg_back);
        btnRegisterNext = (TextView) findViewById(R.id.btn_register_next);

        cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        tvRegisterTreaty = (TextView) findViewById(R.id.tv_register_treaty);

        etRegisterPhone = (EditText) findViewById(R.id.et_register_phone);
        //带有第三方登录绑定手机号的 手机密码登录 LL
        ll_pwd_register_third_login = (LinearLayout) findViewById(R.id.ll_pwd_register_third_login);
        etRegisterMessage = (EditText) findViewById(R.id.et_register_message);
        et_bund_phone_num_pwd = (EditText) findViewById(R.id.et_bund_phone_num_pwd);

        btnGetMessage = (Button) findViewById(R.id.btn_get_message);

        ll_agreement = (LinearLayout) findViewById(R.id.ll_agreement);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type",0);
        // 120000 ms in total with 1000 ms ticks gives a two-minute lock on requesting another
        // code.
        time = new TimeCount(120000, 1000);
        //0表示表示从注册页面  1表示找回密码
        if(type == 1){
            ll_agreement.setVisibility(View.GONE);
            tv_title.setText("找回密码");
        }
        //第三方登录后绑定手机号
        if (getIntent().getStringExtra("Login_Type")!=null&&
                (getIntent().getStringExtra("FLAG")!=null)&&(getIntent().getStringExtra("FLAG").equals("bound_num"))){
            tv_title.setText("绑定手机号");
            btnRegisterNext.setText("确定");
            thirdID = getIntent().getStringExtra("ID");
            thirdACCOUNT= getIntent().getStringExtra("NAME");
            loginType= getIntent().getStringExtra("Login_Type");
            ll_pwd_register_third_login.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addListeners() {
        btnRegisterNext.setOnClickListener(this);
        tvRegisterTreaty.setOnClickListener(this);
        btnGetMessage.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reg_back: {
                finish();
            }
            break;
            // 获取验证码
            case R.id.btn_get_message: {
                phone = etRegisterPhone.getText().toString().trim();
                // An invalid number shows a dialog and returns before any request, so the
                // countdown does not start.
                if (!MyFormatter.isMobileNO(etRegisterPhone.getText().toString())) {
                    PromptDialog pd = new PromptDialog(this, "非法的电话号码");
                    if (!pd.isShowing()){
                        pd.show();
                    }
                    return;
                }
                // Only the label 下一步 sends the page type ('0' register, '1' recovery); bind mode,
                // whose label init changed to 确定, sends '2'.
                if(btnRegisterNext.getText().toString().equals("下一步")){
                    presenter.getVCode(this, phone, type+"");
                }else {
                    presenter.getVCode(this, phone, "2");
                }
                // The countdown starts as soon as the request is issued, whatever its outcome.
                time.start();// 开始计时
            }
            break;
            case R.id.tv_register_treaty: {
                Intent intent = new Intent();
                intent.setClass(this, AgreementActivity.class);
                // Request code 1; the reply is read in onActivityResult to set the agreement box.
                startActivityForResult(intent, 1);
            }
            break;
            case R.id.btn_register_next: {
                //如果是注册
                if(type != 1 && !cbAgree.isChecked()){
                    ToastMgr.show("请同意注册协议");
                    return;
                }
                String message = etRegisterMessage.getText().toString().trim();
                // Both conditions hold exactly when the trimmed code is empty.
                if ("".equals(message) && message.length() <= 0) {
                    PromptDialog pd = new PromptDialog(this, "请输入验证码");
                    if (!pd.isShowing()){
                        pd.show();
                    }
                    return;
                }
                // checkVCode uses the phone stored at request time, which is null if no code was
                // requested in this session.
                if(btnRegisterNext.getText().toString().equals("下一步")){
                    presenter.checkVCode(this, phone, message);
                }else {
                    //带有第三方登录  绑定手机号
                    if (et_bund_phone_num_pwd.getText().toString().length()>0){
                    presenter.thirdLoginBoundMobile(this,thirdID,thirdACCOUNT,loginType, etRegisterPhone.getText().toString(),et_bund_phone_num_pwd.getText().toString(),message);
                    } else {
                        ToastMgr.show("请填写密码");
                    }
                }
            }
            break;
        }
    }

    /**
     * An inner class, so ticks can update btnGetMessage directly; both callbacks run on the thread
     * that started the timer.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Re-enables the button with a resend label once the two minutes are up.
            btnGetMessage.setText("重新验证");
            btnGetMessage.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnGetMessage.setClickable(false);
            // Integer division truncates; for example 119600 ms remaining shows 119 followed by 秒.
            btnGetMessage.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        T t = data.data;
        if(t!= null){
            if ("checkVcode".equals(data.tag)) {
                // For this tag the data is cast to Integer; 0 means the code was accepted.
                int flag = (Integer) t;
                if (flag == 0) {
                    Intent it = new Intent(RegisterActivity.this,RegisterNextActivity.class);
                    it.putExtra("type", type);
                    it.putExtra("phone",phone);
                    startActivity(it);
                }
            }
            if ("third_login_bound_num".equals(data.tag)){
                int f= (Integer) t;
                // Bind success is signalled by 1, unlike the 0 used for checkVcode.
                if (f==1){
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK clears the box and code 5 ticks it; any other result leaves it as it was, and
        // requestCode is not checked.
        if(resultCode == RESULT_OK){
            cbAgree.setChecked(false);
        }else if(resultCode == 5){
            cbAgree.setChecked(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
