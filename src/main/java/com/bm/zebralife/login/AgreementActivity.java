/*
 * Shows the registration agreement and returns the user's choice to the calling activity. onCreate
 * runs findViews, init and addListeners in that order. findViews creates the MinePresenter that
 * init then uses to request the agreement text, titled "注册协议". The text comes back through
 * callBackPresenter and is rendered as HTML. Agreeing sets result code 5 and disagreeing sets -1,
 * and both then close the screen.
 */
package com.bm.zebralife.login;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.views.TitleBar;

/**
 * @description. 协议Activity
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener, PresenterCallBack {

	private Button btn_disagree, btn_agree;
	private TitleBar navbar_activity_agreement;
	private MinePresenter presenter;
	private TextView ll_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_agreement);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		// Created here because init, which runs next in onCreate, calls presenter.aboutUs and
		// would need it to exist.
		presenter = new MinePresenter(this);
		navbar_activity_agreement = (TitleBar) findViewById(R.id.navbar_activity_agreement);
		btn_disagree = (Button) findViewById(R.id.btn_disagree);
		btn_agree = (Button) findViewById(R.id.btn_agree);

		ll_text = (TextView) findViewById(R.id.ll_text);
	}

	@Override
	public void init() {
		navbar_activity_agreement.setTitle("注册协议");
		// Passing this routes title-bar back taps to onClick, where they reach the
		// ll_title_left_btn case.
		navbar_activity_agreement.setLeftClickListener(this);
		presenter.aboutUs(this, "注册协议");
	}

	@Override
	public void addListeners() {
		btn_agree.setOnClickListener(this);
		btn_disagree.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_agree:
			ToastMgr.show("同意");
			setResult(5);
			finish();
			break;
		case R.id.btn_disagree:
			ToastMgr.show("不同意");
			setResult(-1);
			finish();
			break;
			// The title bar's back button finishes without calling setResult, so the caller gets
			// whatever result code was already set.
			case R.id.ll_title_left_btn:
				finish();
				break;
		default:
			break;
		}
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// The request in init is answered with tag "about_us". Any other tag is ignored, and so is
		// a null payload.
		if (data.data != null) {
			T t = data.data;
			if (t != null) {
				String content;
				if ("about_us".equals(data.tag)){
					// The cast assumes the about_us payload is a String holding HTML markup.
					content = (String) t;
					ll_text.setText(Html.fromHtml(content));
				}
			}
		}
	}

}
