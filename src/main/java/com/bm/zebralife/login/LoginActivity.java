/*
 * Handles account login and QQ/WeChat login, and signals success by posting an EventBus
 * "login_success" event and then finishing. Account login checks the fields and saves them to the
 * "userinfo" preferences. It then calls LoginPresenter.login, whose "login" result with value 0
 * counts as success. Third-party login records which platform was chosen and starts the SDK. The
 * SDK answers in onThirdPartComplete, which calls thirdLogin. A "third_login" result of 1 counts
 * as success. Any other value opens RegisterActivity to bind a phone number, and a RESULT_OK from
 * there also completes the login.
 */
package com.bm.zebralife.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.SharedPreferencesUtil;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.MemberBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.thirdplatform.ThirdPartLogin;
import com.bm.zebralife.thirdplatform.ThirdPartUser;
import com.bm.zebralife.utils.CacheDesc;
import com.bm.zebralife.utils.MTextViewUtils;
import com.bm.zebralife.views.PromptDialog;
import com.bm.zebralife.views.TitleBar;
import com.ypy.eventbus.EventBus;

/**
 * @description. 登录Activity
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PresenterCallBack, ThirdPartLogin.onThirdPartCompleteListener {
	private EditText edtUserName;
	private EditText edtPwd;
	private CheckBox cbRemPwd;
	private Button btnLogin;
	private TextView tvForgetPwd;
	TextView tvRegister;
	private LinearLayout ll_qq;
	private LinearLayout ll_weixin;
	/**
	 * Backs the stored keys UserName, PassWord, Rember and Logined. It is created in onCreate
	 * before init reads it.
	 */
	SharedPreferencesUtil userInfoSpu;

	private LoginPresenter presenter;
	/**
	 * Set to "1" for QQ or "2" for WeChat before the SDK call. It is sent as the login type and
	 * forwarded to the phone-binding screen.
	 */
	private String logingPart="null";
	private TitleBar title_login;

	private MemberBean memberBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		userInfoSpu = new SharedPreferencesUtil(this, "userinfo");
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {

		title_login = (TitleBar) findViewById(R.id.title_login);

		// The presenter gets this activity as its callback, so every request's result comes back
		// through callBackPresenter.
		presenter = new LoginPresenter(this);
		edtUserName = (EditText) findViewById(R.id.et_login_phonum_content);
		edtPwd = (EditText) findViewById(R.id.et_login_passwor_content);
		
		btnLogin = (Button) findViewById(R.id.btn_login);
		cbRemPwd = (CheckBox) findViewById(R.id.cb_rem_passw);
		tvForgetPwd = (TextView) findViewById(R.id.tv_forget_passw);
		tvForgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvForgetPwd.getPaint().setAntiAlias(true);
		tvRegister = (TextView) findViewById(R.id.tv_user_register);
		tvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvRegister.getPaint().setAntiAlias(true);

		ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
		ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
	}

	@Override
	public void init()
	{
		title_login.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginActivity.this.finish();
			}
		});

		title_login.setTitle("登录");

		// These values are written by remLocalLoginPwd during an earlier login attempt.
		String UserName = userInfoSpu.getStringByKey("UserName");
		String PassWord = userInfoSpu.getStringByKey("PassWord");
        String Rember  = userInfoSpu.getStringByKey("Rember");
		if(!TextUtils.isEmpty(UserName))
		{
			edtUserName.setText(UserName);
		}
		// The box is checked unless the stored flag is exactly "0". The password is restored only
		// when both the stored name and the stored password are non-empty.
		if(!Rember.equals("0"))
		{
			cbRemPwd.setChecked(true);
			if(!TextUtils.isEmpty(UserName) && !TextUtils.isEmpty(PassWord)) {
				edtPwd.setText(PassWord);
			}
		}
		//第三方登录初始化
		ThirdPartLogin.getInstanse(this);
		// Registers this activity to receive onThirdPartComplete once the QQ or WeChat
		// authorization finishes.
		ThirdPartLogin.setOnThirdPartCompleteListener(this);
	}

	@Override
	public void addListeners() {
		tvForgetPwd.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		tvRegister.setOnClickListener(this);
		ll_weixin.setOnClickListener(this);
		ll_qq.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_forget_passw:
			// The forgot-password flow reuses RegisterActivity, with extra type=1 selecting that
			// mode.
			Intent it = new Intent(this, RegisterActivity.class);
			it.putExtra("type", 1);//type=1  忘记密码
			startActivity(it);
			break;
		case R.id.tv_user_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.btn_login:
			String szUserName = edtUserName.getText().toString().trim();
			String szPwd = edtPwd.getText().toString().trim();
			if (TextUtils.isEmpty(szUserName) || TextUtils.isEmpty(szPwd)) {
				PromptDialog dialog=new PromptDialog(LoginActivity.this,"请输入用户名或密码");
				if (!dialog.isShowing()) {
					dialog.show();
				}
			} else if (edtPwd.getText().length()<6||edtPwd.getText().length()>16) {
				PromptDialog dialog=new PromptDialog(LoginActivity.this,"请输入6-16字符");
				if (!dialog.isShowing()) {
					dialog.show();
				}
			} else {
				// The credentials are saved before the request is sent, so they are stored whether
				// or not the login succeeds.
				remLocalLoginPwd();
				presenter.login(LoginActivity.this, szUserName, szPwd);
				MTextViewUtils.hideInputMethod(LoginActivity.this, edtPwd);
			}
			break;
		case R.id.ll_qq:
			logingPart = "1";
			ThirdPartLogin.getInstanse(this).QQLogin();
			break;
		case R.id.ll_weixin:
			logingPart = "2";
			ThirdPartLogin.getInstanse(this).weChatLogin();
			break;
		default:
			break;
		}
	}

	/**
	 * Always stores the trimmed user name and sets Logined to "1". When remember is off, it clears
	 * PassWord and sets Rember to "0", which makes init leave the box unchecked next time.
	 */
	private void remLocalLoginPwd() {
		userInfoSpu.saveString("UserName", edtUserName.getText().toString().trim());
		userInfoSpu.saveString("Logined", "1");
		if (cbRemPwd.isChecked()) {
			userInfoSpu.saveString("PassWord", edtPwd.getText().toString().trim());
			userInfoSpu.saveString("Rember", "1");
		} else {
			userInfoSpu.saveString("PassWord", "");
			userInfoSpu.saveString("Rember", "0");
		}
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		if (data != null && data.data != null) {
			T t = data.data;
			// For "login", the presenter sends 0 on success and 1 on failure. Failure needs no
			// handling here because the presenter has already shown a message.
			if ((t != null) && "login".equals(data.tag)) {
				int flag = (Integer) t;
				if (flag == 0) {
					EventBus.getDefault().post(new EventBusBean("login_success", ""));
					finish();
				}
			}
			if(t != null &&  "third_login".equals(data.tag))
			{
				// The payload is the server's isExistPhone value. Only 1 is treated as an account
				// that already has a phone number.
				int isHavaNum = (Integer)t;
				if(1==isHavaNum)
				{
					EventBus.getDefault().post(new EventBusBean("login_success", ""));
					finish();
				}
				else
				{
					// Opens phone binding using the third-party name and id saved in
					// onThirdPartComplete and the platform code in logingPart. Request code 1 is
					// matched in onActivityResult.
					Intent intent = new Intent();
					intent.setClass(this,RegisterActivity.class);
					intent.putExtra("FLAG","bound_num");
					intent.putExtra("NAME",nickName);
					intent.putExtra("ID",memberId);
					intent.putExtra("Login_Type",logingPart);
					startActivityForResult(intent, 1);

				}
			}
		}
	}

	/**
	 * Filled in by onThirdPartComplete before thirdLogin is sent, so they are set by the time the
	 * "third_login" result arrives.
	 */
	String nickName = null;
	String avatar = null;
	String memberId = null;

	@Override
	public void onThirdPartComplete(ThirdPartUser userinfo) {
		Log.i("devuser",userinfo.name);
		Log.i("devuser",userinfo.userId);
		Log.i("devuser",userinfo.avatar);
		memberBean = CacheDesc.getInstance().getMemberBean(LoginActivity.this);
		nickName = userinfo.name;
		avatar = userinfo.avatar;
		memberId = userinfo.userId;
		// The platform user id goes in as thirdId and the display name as thirdAccount.
		presenter.thirdLogin(LoginActivity.this,userinfo.userId,userinfo.name,logingPart);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the phone-binding request (code 1) is handled here, and only RESULT_OK completes
		// the login.
		if(requestCode==1)
		{
			if(resultCode==RESULT_OK)
			{
				EventBus.getDefault().post(new EventBusBean("login_success", ""));
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
