/*
 * Shows one of two text pages in a title bar and a text view, chosen by the "Sign" intent extra.
 * findViews creates the presenter. init reads the extra, sets the title and asks
 * MinePresenter.aboutUs for the matching page. The reply arrives later through callBackPresenter,
 * which renders it as HTML.
 */
package com.bm.zebralife.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.views.TitleBar;

public class AboutUsAcitivity extends BaseActivity implements
		View.OnClickListener,PresenterCallBack {

	private TitleBar navbar_activity_about_us;
	private TextView mtv_about_us_content;
	private MinePresenter presenter;
	private String Sign="null";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		presenter = new MinePresenter(this);
		navbar_activity_about_us = (TitleBar) findViewById(R.id.navbar_activity_about_us);
		mtv_about_us_content = (TextView) findViewById(R.id.mtv_about_us_content);

	}

	@Override
	public void init() {
		
		// Any extra value other than the disclaimer title goes to the else branch, so the about-us
		// page is the default.
		Sign= this.getIntent().getStringExtra("Sign");
		if(Sign.equals("免责条款")){
			navbar_activity_about_us.setTitle("免责条款");
			presenter.aboutUs(this,"免责条款");
		}else{
			navbar_activity_about_us.setTitle("关于我们");
			presenter.aboutUs(this,"关于我们");
		}
	}

	@Override
	public void addListeners() {
		navbar_activity_about_us.setLeftClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left_btn:
			finish();
			break;
		}
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// A null payload is ignored, and the text view keeps its layout content.
		T t = data.data;
		if (t == null)
			return;
		if ("about_us".equals(data.tag)) {
			String content = (String) t;
			mtv_about_us_content.setText(Html.fromHtml(content));
		}
	}

}
