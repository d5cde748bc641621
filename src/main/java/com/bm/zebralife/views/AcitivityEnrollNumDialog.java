/*
 * A translucent full-screen dialog for choosing a head count and confirming it. The plus and minus
 * controls change the number shown in tv_num, and that text is the only place the current count is
 * kept. The count can go up to numLimit and down to no less than 1. Confirming a positive count
 * posts an EventBusBean tagged "enroll_activity" with the count text, then closes the dialog.
 * Tapping the top area closes the dialog without posting.
 */
package com.bm.zebralife.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.main.MainPresenter;
import com.ypy.eventbus.EventBus;

@SuppressLint("NewApi")
public class AcitivityEnrollNumDialog extends Dialog implements View.OnClickListener, PresenterCallBack {

	private static int theme = android.R.style.Theme_Translucent_NoTitleBar;
	private Context context;
	private View contentView;
	private Button btn_sign_up;
	private TextView tv_add, tv_minus, tv_num;
	private LinearLayout top;
	private MainPresenter presenter;
	/**
	 * Upper bound for the count. It stays 0 when a constructor without a limit is used, so every
	 * increment from a count of 0 or more is refused.
	 */
	private int numLimit;

	public AcitivityEnrollNumDialog(Context context) {
		super(context, theme);
		this.context = context;
		init();
	}

	public AcitivityEnrollNumDialog(Context context, String message) {
		super(context, theme);
		this.context = context;
		init();
	}

	public AcitivityEnrollNumDialog(Context context, int numLimit) {
		super(context, theme);
		this.context = context;
		this.numLimit = numLimit;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {

		presenter = new MainPresenter(this);
		contentView = LayoutInflater.from(context).inflate(R.layout.layout_activity_enroll_dialog, null);
		setContentView(contentView);
		btn_sign_up = (Button) contentView.findViewById(R.id.btn_sign_up);
		tv_num = (TextView) contentView.findViewById(R.id.tv_num);

		setCanceledOnTouchOutside(true);

		top = (LinearLayout) findViewById(R.id.top);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_num = (TextView) contentView.findViewById(R.id.tv_num);
		tv_minus = (TextView) findViewById(R.id.tv_minus);

		top.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		tv_minus.setOnClickListener(this);

		btn_sign_up.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top:
			dismiss();
			break;
		case R.id.tv_add:
			// The count is read back from the displayed text on each click, because no numeric
			// field holds it.
			int num = Integer.valueOf(tv_num.getText().toString());
			num++;
			// Example: with a limit of 5 and 5 shown, num becomes 6, which is greater than 5, so a
			// toast appears and the text stays 5.
			if (num <= numLimit) {
				tv_num.setText(num + "");
			}else{
				ToastMgr.show("人数已达上限");
			}
			break;

		case R.id.tv_minus:
			int num1 = Integer.valueOf(tv_num.getText().toString());
			// 1 is the floor. A shown 2 becomes 1, and a shown 1 is left unchanged with no
			// message.
			if(num1>=2){
				num1--;
				tv_num.setText(num1 + "");
			}
			break;

		case R.id.btn_sign_up:

			// A count of zero or less shows a toast and keeps the dialog open. Otherwise the
			// trimmed text itself is the event payload.
			if (Integer.parseInt(tv_num.getText().toString().trim()) > 0) {
				EventBus.getDefault().post(new EventBusBean("enroll_activity", tv_num.getText().toString().trim()));
				dismiss();
			}else{
				ToastMgr.show("请填写活动人数");
			}

			break;
		}
	}

	@Override
	public void show() {
		// Guarding on isShowing makes repeated show calls harmless, and dismiss below does the
		// same in reverse.
		if (!isShowing()) {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		if (isShowing()) {
			super.dismiss();
		}
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		if (data != null && data.data == null) {
		}
	}

}
