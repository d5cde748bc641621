/*
 * Screen for changing the login password. It reads the old password and the new one entered twice,
 * and checks each with Tools.validateLoginPassWord. The two new entries must match before it calls
 * MinePresenter.changePassword. Results come back through callBackPresenter, and the screen closes
 * when the "changePassword" result carries 0. onCreate must run findViews before init and
 * addListeners, because both use the views that findViews looks up.
 */
package com.bm.zebralife.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.views.TitleBar;

public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener,PresenterCallBack {

	private TitleBar navbar_activity_change_password;
	private EditText et_login_passwor_content2;
	private Button btn_confirm;
	private EditText et_login_passwor_content;
	private EditText et_login_passwor_content1;
	private MinePresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		navbar_activity_change_password = (TitleBar) findViewById(R.id.navbar_activity_change_password);
		et_login_passwor_content2 = (EditText) findViewById(R.id.et_login_passwor_content2);
		et_login_passwor_content1 = (EditText) findViewById(R.id.et_login_passwor_content1);
		et_login_passwor_content = (EditText) findViewById(R.id.et_login_passwor_content);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);

	}

	@Override
	public void init() {
		navbar_activity_change_password.setTitle("修改密码");
		navbar_activity_change_password.setLeftClickListener(this);
		// Passes this activity, which implements PresenterCallBack.
		presenter=new MinePresenter(this);

	}

	@Override
	public void addListeners() {
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's left button, registered in init through setLeftClickListener, just
		// closes the screen.
		case R.id.ll_title_left_btn:
			finish();
			break;
		case R.id.btn_confirm:
			String oldPassword = et_login_passwor_content.getText().toString();
			String password1 = et_login_passwor_content1.getText().toString();
			String password2 = et_login_passwor_content2.getText().toString();
			// All three entries must pass validation first. If any one fails, only the generic
			// message shows, so a mismatch is reported only once every field is valid.
			if (Tools.validateLoginPassWord(oldPassword)
					&&Tools.validateLoginPassWord(password1)
					&&Tools.validateLoginPassWord(password2)) {
				if (password1.equals(password2)) {
						presenter.changePassword(this, oldPassword, password1);
				}else{
					ToastMgr.show("请输入相同的密码");
				}
			}else{
				ToastMgr.show("请输入正确的密码");
			}
			break;
		}
	}
	

	
	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
			T t = data.data;
			if("changePassword".equals(data.tag)){
				// Assumes the data for this tag is an Integer. Any flag other than 0 leaves the
				// screen open and shows nothing.
				int flag = (Integer) t;
				switch (flag) {
				case 0:	
					finish();
					break;
				}
			}
	}

}
