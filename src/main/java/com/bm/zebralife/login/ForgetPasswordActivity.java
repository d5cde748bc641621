/*
 * Checks a new password and its confirmation entirely on the device and reports the outcome in a
 * PromptDialog. No network call is made and nothing is stored. A success message appears once the
 * checks pass. The checks run in a fixed order and only the first failing rule is reported.
 */
package com.bm.zebralife.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.views.PromptDialog;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout llBack;
	private EditText etPw,etInputPw;
	private Button btnRem;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword);
		findViews();
		init();
		addListeners();	
		}

	@Override
	public void findViews() {
		llBack = (LinearLayout) findViewById(R.id.ll_forgetpw_back);
		etPw = (EditText) findViewById(R.id.et_forget_pw);
		etInputPw = (EditText) findViewById(R.id.et_forgetpw_inputpw);
		btnRem = (Button) findViewById(R.id.btn_forgetpw_rem);	
	}

	@Override
	public void init() {
		
	}

	@Override
	public void addListeners() {
		llBack.setOnClickListener(this);
		btnRem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_forgetpw_back:
            finish();
			break;
		case R.id.btn_forgetpw_rem:
			// Without a break this falls into default, which only breaks, so nothing else runs.
			forindpw();
		default:
			break;
		}		
	}
	private void forindpw() {
		String pw=etPw.getText().toString().trim();
		String zpw=etInputPw.getText().toString().trim();
		// "".equals(pw) already implies length 0, so this test is just "pw is empty". pw was
		// trimmed, so all-space input counts as empty.
		if ("".equals(pw) && pw.length()<=0 ) {
			// Each branch builds a new dialog, so isShowing is false and show always runs.
			PromptDialog dialog=new PromptDialog(ForgetPasswordActivity.this,"请输入密码");
			if (!dialog.isShowing()) {
				dialog.show();
			}
			}
		else if (pw.length()<6||pw.length()>16) {
			PromptDialog dialog=new PromptDialog(ForgetPasswordActivity.this,"请输入6-16个字符");
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
		else if ("".equals(zpw) && zpw.length()<=0 ) {
			PromptDialog dialog=new PromptDialog(ForgetPasswordActivity.this,"请再次输入密码");
			if (!dialog.isShowing()) {
				dialog.show();
			}
		} else if (!pw.equals(zpw)) {
			PromptDialog dialog=new PromptDialog(ForgetPasswordActivity.this,"两次密码输入不一致");
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}else
		{
			// Reached only after all four checks pass. The message is the only effect.
			PromptDialog dialog=new PromptDialog(ForgetPasswordActivity.this,"密码重置成功");
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

}
