/*
 * A picker dialog that works in one of two modes, chosen by the constructor. Time mode, given
 * BusinessServeTime[], shows the next 30 dates in the second picker and the service time ranges in
 * the third. Address mode, given MerchantShopAddressBean[], shows shop names in the second picker.
 * Picker contents are rebuilt on every show. Tapping complete reports the choice through
 * ChoiseCallBack: setAddress receives the shop index, and setDate receives the date text and slot
 * index, but only when a valid slot is selected.
 */
package com.bm.zebralife.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.views.ScrollerNumberPicker;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.BusinessServeTime;
import com.bm.zebralife.bean.MerchantShopAddressBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class ChooseDateDialog extends Dialog implements View.OnClickListener {

	private static int theme = android.R.style.Theme_Translucent_NoTitleBar;

	private Context context;
	private View contentView;
	private ScrollerNumberPicker second_picker, third_picker;
	private TextView tv_complete, tv_cancel;
	/**
	 * Mode flags. Only the two array-taking constructors set one, and each sets just its own.
	 */
	private boolean isChoiseAddress = false;
	private boolean isChoiseTime = false;
	private BusinessServeTime[] time;
	/**
	 * data1 feeds the second picker in both modes and data2 holds the time-slot labels. Both are
	 * cleared and refilled rather than recreated.
	 */
	private ArrayList<String> data1 = new ArrayList<String>();
	private ArrayList<String> data2 = new ArrayList<String>();
	private MerchantShopAddressBean[] address;
	private ChoiseCallBack choiseCallBack;

	public ChooseDateDialog(Context context) {
		super(context, theme);
		this.context = context;
		init();
	}

	public ChooseDateDialog(Context context, int message) {
		super(context, theme);
		this.context = context;
		init();
	}

	public ChooseDateDialog(Context context, String message) {
		super(context, theme);
		this.context = context;
		init();
	}

	public ChooseDateDialog(Context context, BusinessServeTime[] time, ChoiseCallBack choiseCallBack) {
		super(context, theme);
		this.context = context;
		this.time = time;
		this.choiseCallBack = choiseCallBack;
		isChoiseTime = true;
		init();
	}

	public ChooseDateDialog(Context context, MerchantShopAddressBean[] address, ChoiseCallBack choiseCallBack) {
		super(context, theme);
		this.context = context;
		this.address = address;
		this.choiseCallBack = choiseCallBack;
		isChoiseAddress = true;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		contentView = LayoutInflater.from(context).inflate(R.layout.layout_date_pick, null);
		setContentView(contentView);
		tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		tv_complete = (TextView) contentView.findViewById(R.id.tv_complete);
		third_picker = (ScrollerNumberPicker) contentView.findViewById(R.id.third_picker);
		second_picker = (ScrollerNumberPicker) contentView.findViewById(R.id.second_picker);
		setCanceledOnTouchOutside(true);
		tv_complete.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		second_picker.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_cancel:
			dismiss();
			break;

		case R.id.tv_complete:
			// Address mode is tested first and passes the second picker's index straight through,
			// with no range check.
			if (isChoiseAddress) {
				choiseCallBack.setAddress(second_picker.getSelected());
				dismiss();
			} else if (third_picker.getSelected() > -1 && third_picker.getSelected() < data2.size()) {
				// The date is passed as the selected yyyy-MM-dd text. The slot is passed as an
				// index into the time array, in array order.
				choiseCallBack.setDate(second_picker.getSelectedText() + "", third_picker.getSelected());
				dismiss();
			} else {
				ToastMgr.show("请选择时间");
			}
			break;
		}

	}

	@Override
	public void show() {
		// The data is rebuilt each time the dialog is shown, so the date list always starts from
		// the day of the latest show.
		if (isChoiseAddress) {
			second_picker.setVisibility(View.VISIBLE);
			getAddress();
		} else if (isChoiseTime) {
			second_picker.setVisibility(View.VISIBLE);
			third_picker.setVisibility(View.VISIBLE);
			getDate();
		}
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

	private void getDate() {
		// 组装要展示的日期：从今天起连续30天
		Calendar c = Calendar.getInstance();

		data1.clear();
		data2.clear();
		// Each pass formats the current date and then advances one day. Entry 0 is today and entry
		// 29 is 29 days later. Calendar.add rolls over month and year ends.
		String[] dates = new String[30];
		for (int i = 0; i < 30; i++) {

			dates[i] = new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.getTimeInMillis()));
			c.add(Calendar.DATE, 1);

			data1.add(dates[i]);
		}

		second_picker.setData(data1);

		if (time != null) {
			for (int i = 0; i < time.length; i++) {
				// Each slot label is the start and end times joined by "-".
				data2.add(time[i].serviceStartTime + "-" + time[i].serviceEndTime);
			}
			third_picker.setData(data2);
			// A default selection of index 0 is set only when there are 3 or fewer slots.
			if (time.length <= 3) {
				third_picker.setDefault(0);
			}
		}

	}

	private void getAddress() {
		data1.clear();
		// Names are added in array order, so the index later given to setAddress matches the
		// position in address.
		for (int i = 0; i < address.length; i++) {
			data1.add(address[i].businessShopName);
		}

		second_picker.setData(data1);
		if (address.length <= 3) {
			second_picker.setDefault(0);
		}
	}

	public interface ChoiseCallBack {

		/**
		 * date receives the selected date text and timeIndex receives the index of the time slot.
		 */
		void setDate(String date, int timeIndex);

		/**
		 * Receives the index of the chosen shop in the address array.
		 */
		void setAddress(int pos);
	}

}
