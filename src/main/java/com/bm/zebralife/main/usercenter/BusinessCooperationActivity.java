/*
 * A form for sending a merchant cooperation request. On confirm, the name, content and phone are
 * read from the inputs, checked by check() and sent through MinePresenter. A failed emptiness
 * check shows its message as a toast from checkStr. A phone number in the wrong format shows a
 * PromptDialog instead. The screen closes when the presenter replies with the Integer 0 under the
 * tag "business_coopretion".
 */
package com.bm.zebralife.main.usercenter;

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
import com.bm.zebralife.utils.MTextViewUtils;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.views.PromptDialog;
import com.bm.zebralife.views.TitleBar;

import java.util.HashSet;
import java.util.Set;

public class BusinessCooperationActivity extends BaseActivity implements
		View.OnClickListener, PresenterCallBack {
	private TitleBar navbar_activity_business;
	/**
	 * These fields are refreshed from the inputs on every confirm click, and check() validates
	 * these copies.
	 */
	private String name, content, phone;
	private EditText et_input_business_name, et_input_content,
			et_input_business_phone;
	private Button btn_confirm;
	private MinePresenter presenter;
	/**
	 * Because check() uses an else-if chain, this set holds at most one message after each call.
	 */
	private Set<String> checkStr = new HashSet<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_cooperation);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		// The presenter is created while the views are found. It is only used later, when confirm
		// is pressed.
		presenter = new MinePresenter(this);
		navbar_activity_business = (TitleBar) findViewById(R.id.navbar_activity_business);
		navbar_activity_business.setTitle("商户合作");
		navbar_activity_business.setLeftClickListener(this);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		et_input_business_name = (EditText) findViewById(R.id.et_input_business_name);
		et_input_content = (EditText) findViewById(R.id.et_input_content);
		et_input_business_phone = (EditText) findViewById(R.id.et_input_business_phone);
	}

	@Override
	public void init() {

	}

	@Override
	public void addListeners() {
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left_btn:
			finish();
			// The keyboard is hidden after finish() is called. The activity is not torn down at
			// once, so the input view is still attached at that point.
			MTextViewUtils.hideInputMethod(this, et_input_content);
			break;
		case R.id.btn_confirm:
			name = et_input_business_name.getText().toString();
			content = et_input_content.getText().toString();
			phone = et_input_business_phone.getText().toString();

			if (check()) {
				presenter.businessCoopretion(this, name, content, phone);
			} else {
				ToastMgr.show(checkStr.toString());
			}

			break;

		default:
			break;
		}
	}

	/**
	 * The checks run in order (name, content, phone present, phone format) and stop at the first
	 * failure. Only when all four pass does it return true. For example, an empty name with
	 * content filled yields just "请填写商户名".
	 */
	private boolean check() {
		// only the messages of the current submission are shown
		checkStr.clear();
		if (Tools.isNull(name)) {
			checkStr.add("请填写商户名");

		} else if (Tools.isNull(content)) {

			checkStr.add("请填写内容");
		} else if (Tools.isNull(phone)) {
			checkStr.add("请填写联系电话");
		} else if (!MyFormatter.isMobileNOorTel(et_input_business_phone
				.getText().toString())) {
			// A bad format adds nothing to checkStr; the message is shown in this dialog instead.
			PromptDialog dialog = new PromptDialog(this, "非法的电话号码");
			if (!dialog.isShowing()) {
				dialog.show();
			}
		} else {
			return true;
		}

		return false;

	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// A missing reply or payload leaves the form open without any feedback.
		if (data == null || data.data == null) {
			return;
		}

		T datas = data.data;
		if (datas == null) {
			return;
		}
		if ("business_coopretion".equals(data.tag)) {
			// The payload must be an Integer for this tag. Only 0 closes the screen; any other
			// value leaves the inputs in place for another try.
			int flag = (Integer) datas;
			if (flag == 0) {
				finish();
			}

		}

	}
}
