package com.bm.zebralife.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.views.TitleBar;

public class FeedbackActivity extends BaseActivity implements
		View.OnClickListener,PresenterCallBack {

	private TitleBar navbar_activity_feedback;
	private Button btn_confirm;
	private EditText et_input;
	private TextView tv_change_text;
	private MinePresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		// The presenter is built here, before init and addListeners run, so every later handler
		// can use it.
		presenter = new MinePresenter(this);
		navbar_activity_feedback = (TitleBar) findViewById(R.id.navbar_activity_feedback);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		et_input = (EditText) findViewById(R.id.et_input);
		tv_change_text = (TextView) findViewById(R.id.tv_change_text);
	}

	@Override
	public void init() {
		navbar_activity_feedback.setTitle("意见反馈");
		navbar_activity_feedback.setLeftClickListener(this);
	}

	@Override
	public void addListeners() {
		btn_confirm.setOnClickListener(this);
		et_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Counts the whole current text rather than the changed range, so typing the 201st
				// character shows "201/200".
				int count = et_input.getText().toString().length();
				tv_change_text.setText(count+"/200");
				// The counter turns red past 200, but the text is not cut, so the check in onClick
				// is what blocks sending.
				if(count>200){
					tv_change_text.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
				}
			}
		});
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left_btn:
			finish();
			break;
		case R.id.btn_confirm:
			// Length 0 and lengths above 200 each stop here with a toast; 1 to 200 characters go
			// through.
			if(et_input.getText().toString().length()==0){
				ToastMgr.show("请填写内容");
				return;
			}else if(et_input.getText().toString().length()>200){
				ToastMgr.show("字数大于限制");
				return;
			}
			// memberId is read at click time and sent as a string.
			presenter.feedBack(this,App.getInstance().memberId+"", et_input.getText().toString());
			break;
		}
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		T t = data.data;
		if (t == null)
			return;
		if ("feedback".equals(data.tag)) {
			int flag = (Integer) t;
			// Only flag 0 closes the screen; other values keep the text so the user can retry.
			switch (flag) {
			case 0:
				finish();
				break;
			}
		}
	}

}
