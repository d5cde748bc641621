/*
 * Form for adding or editing an address. A serialized "bean" extra picks the mode: when it is
 * absent, flag is 1 and the form adds an address; when it is present, flag is 0 and the fields are
 * prefilled from that AddressManagerBean. The city is picked in a CityPickerDialog that
 * CityCreator fills asynchronously, and the chosen area id is stored in bean.areaId. On confirm
 * the fields are copied into the UpdateAddressBean and validated by check, then passed to
 * addAddress or UpadteAddress on the presenter. callBackPresenter posts an EventBus event and
 * closes the screen when the result integer is 0.
 */
package com.bm.zebralife.main.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.AddressManagerBean;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.model.TCity;
import com.bm.zebralife.bean.UpdateAddressBean;
import com.bm.zebralife.utils.CityCreator;
import com.bm.zebralife.views.CityPickerDialog;
import com.bm.zebralife.views.TitleBar;
import com.ypy.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 修改地址
 * 
 */
public class UpdateAddressActivity extends BaseActivity implements
		View.OnClickListener,PresenterCallBack {
	private EditText et_show_address_details; // 显示具体地址
	private EditText et_receive_person; // 显示收货人
	private EditText et_receive_phone; // 显示收货人电话
	private Button btn_address_edit_sure; // 确定按钮
	private EditText et_post_code;
	private TitleBar navbar_activity_add_address;
	/**
	 * Collects the form values sent to the presenter; areaId comes from setPreData or from the
	 * city picker.
	 */
	private UpdateAddressBean bean = new UpdateAddressBean();
	/**
	 * Holds the messages from the latest check call; its toString is what the toast shows.
	 */
	private Set<String> checkStr = new HashSet<String>();
	private MinePresenter presenter;
	/**
	 * 0 means edit and 1 means add, set in findViews from whether the "bean" extra exists.
	 */
	private int flag = 0;
	private AddressManagerBean preBean;
	
	//城市选择
	private TextView tv_text_city;
	private CityPickerDialog cityPicker;
	private RelativeLayout rl_choose_city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		findViews();
		init();
		addListeners();
	}
	
	@Override
	public void findViews() {
		// 顶部条
		navbar_activity_add_address = (TitleBar) findViewById(R.id.navbar_activity_add_address);
		// 具体地址
		et_show_address_details = (EditText) findViewById(R.id.et_show_address_details);
		// 收货人
		et_receive_person = (EditText) findViewById(R.id.et_receive_person);
		// 电话
		et_receive_phone = (EditText) findViewById(R.id.et_receive_phone);
		// 邮编
		et_post_code = (EditText) findViewById(R.id.et_post_code);
		//选择省份
		rl_choose_city = (RelativeLayout) findViewById(R.id.rl_choose_city);
		//显示省份
		tv_text_city = (TextView) findViewById(R.id.tv_text_city);
		// 确定按钮
		btn_address_edit_sure = (Button) findViewById(R.id.btn_address_edit_sure);
		
		// setPreData writes into the views, so this mode check has to come after all the lookups
		// above.
		if (getIntent().getSerializableExtra("bean") == null) {
			navbar_activity_add_address.setTitle("新增地址");
			flag = 1;
		} else {
			flag = 0;
			preBean = (AddressManagerBean) getIntent().getSerializableExtra("bean");
			setPreData(preBean);
			navbar_activity_add_address.setTitle("修改地址");
		}
	}
	
	@Override
	public void init() {
		presenter = new MinePresenter(this);
		navbar_activity_add_address.setLeftClickListener(this);
	}

	@Override
	public void addListeners() {
		rl_choose_city.setOnClickListener(this);
		btn_address_edit_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_choose_city:
			// A new dialog is built and shown on each tap before the cities load; when loading
			// finishes the listener fills it and sends message 0, and the handler then calls
			// onLoadingCompleted.
			cityPicker = new CityPickerDialog(this);
			cityPicker.show();
			CityCreator.getCityMaps(UpdateAddressActivity.this,
					new CityCreator.OnCityLoadedListener() {
						@Override
						public void onCityLoaded(List<TCity> citys) {
							cityPicker.setData(citys);
							handler.sendEmptyMessage(0);
						}
					});
			cityPicker
					.setonAddressSelectedListener(new CityPickerDialog.onAddressSelectedListener() {
						@Override
						public void onAddressSelected(final int locationId,
								String locationValue) {
							// A picked area id overwrites the one copied from the edited address.
							bean.areaId = locationId;
							tv_text_city.setText(locationValue);
						}
					});
			break;
		case R.id.btn_address_edit_sure:
			// memberId comes from the App instance; check returns false without adding any message
			// when it is 0 or less.
			bean.memberId = App.getInstance().memberId;
			bean.receiveName = et_receive_person.getText().toString();
			bean.receivePhone = et_receive_phone.getText().toString();
			bean.receiveAddress = et_show_address_details.getText().toString();
			bean.postalcode = et_post_code.getText().toString();
			if (check(bean)) {
				if (flag == 0) {
					// In edit mode preBean is set, and its receiveAddressId is passed as a string
					// to identify the record.
					presenter.UpadteAddress(this,bean,preBean.receiveAddressId + "");
				} else {
					presenter.addAddress(this,bean);
				}
			} else {
				ToastMgr.show(checkStr.toString());
			}
			break;
		case R.id.ll_title_left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	/***************************************************************************
	 * 校验输入
	 */
	private boolean check(UpdateAddressBean bean) {
		// Checks name, phone, detailed address, area id and then postal code length of exactly 6,
		// stopping at the first failure, so at most one message is added; for example, with name
		// and phone filled but the address blank, only the address message is added and false is
		// returned.
		boolean isRight = false;
		// 只提示本次校验的问题
		checkStr.clear();
		if (bean.memberId > 0) {
			if (Tools.isNull(bean.receiveName))
				checkStr.add("请输入收件人姓名");
			else if (Tools.isNull(bean.receivePhone))
				checkStr.add("请输入收件人电话");
			else if (Tools.isNull(bean.receiveAddress))
				checkStr.add("请输入收件人详细地址");
			else if (bean.areaId <= 0)
				checkStr.add("请选择城市");
			else if (bean.postalcode.length() != 6)
				checkStr.add("请填写正确的邮政编码");
			else
				isRight = true;
		}
		return isRight;
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// A callback with null data is ignored.
		final T t = data.data;
		if (t != null) {
			if ("addAddress".equals(data.tag) || "updateAddress".equals(data.tag)) {
				// A result of 0 posts EventBusBean("0", "") on the default bus and closes the
				// form; any other value leaves the form open.
				final int flag = (Integer) t;
				if (flag == 0) {
					EventBus.getDefault().post(new EventBusBean("0", ""));
					finish();
				}
			}
		}
	}
	
	private void setPreData(AddressManagerBean preBean){
		et_receive_person.setText(preBean.receiveName);
		if(preBean.postalcode != null)
			et_post_code.setText(preBean.postalcode);
		et_receive_phone.setText(preBean.receivePhone);
		et_show_address_details.setText(preBean.receiveAddress);
		// The city label becomes province plus city plus area if the province is non-empty,
		// otherwise city plus area if the city is non-empty, and otherwise it is left unchanged.
		if((preBean.provinceName != null) && (preBean.provinceName.length() > 0)){
			tv_text_city.setText(preBean.provinceName + preBean.cityName + preBean.areaNmae);
		}else if((preBean.cityName != null) && (preBean.cityName.length() > 0)){
			tv_text_city.setText(preBean.cityName + preBean.areaNmae);
		}
		
		// Copying the existing area id lets an edit pass the area check without reopening the
		// picker.
		bean.areaId = preBean.areaId;
		
	}
	
	/**
	 * Message 0 marks the city list as loaded in the open picker; other values are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				cityPicker.onLoadingCompleted();
				break;
			default:
				break;
			}
		}
	};
}
