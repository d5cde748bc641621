/*
 * Shows coupons in a pull-to-refresh list split into three tabs, where each tab sends its own
 * status string ("0", "1" or "2") to MinePresenter. A tab tap calls clearPage, empties the adapter
 * and requests with isRefresh true. A pull-down also requests with isRefresh true, while a pull-up
 * requests with it false. Results come back through callBackPresenter under the tag
 * "get_mycoupon_list" and either replace or append the adapter rows, depending on isRefresh as it
 * stands when the callback runs. The empty-state layout is shown whenever the adapter ends up with
 * no rows.
 */
package com.bm.zebralife.main.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.MyCouponAdapter;
import com.bm.zebralife.bean.MyCouponBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 
* @ClassName: MyCouponActivity
* @Description: 我的体验券
*
 */

public class MyCouponActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>,PresenterCallBack{

	private TitleBar navbar_activity_my_coupon;
	private RelativeLayout rl_tab1, rl_tab2, rl_tab3;
	private TextView tv_tab_valid, tv_tab_invalid, tv_tab_out_of_date;
	private View view_tab_valid, view_tab_invalid, view_tab_out_of_date;
	private MyCouponAdapter adapter;
	private PullToRefreshListView list_coupon_list;
	private MinePresenter presenter;
	private LinearLayout ll_shopping_car_have_no_coupon;
	/**
	 * True makes the next callback replace the adapter rows and false makes it append them; it is
	 * read when the result arrives, so it reflects the most recent request.
	 */
	private boolean isRefresh = false;
	private List<MyCouponBean> MyCouponData;
	/**
	 * Status filter sent with every request: "0" for the first tab, "1" for the second and "2" for
	 * the third; starting at "0" makes the first load in init match tab 1.
	 */
	private String status = "0";
	private Button btn_go_to_look_coupon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupon_layout);
		findViews();
		init();
		addListeners();
	}
	
	@Override
	public void findViews() {
		// The presenter is created here in findViews because init, which runs next, already uses
		// it.
		presenter = new MinePresenter(this);
		navbar_activity_my_coupon = (TitleBar) findViewById(R.id.navbar_activity_my_coupon);
		navbar_activity_my_coupon.setTitle("我的体验券");
		navbar_activity_my_coupon.setLeftClickListener(this);
		rl_tab1 = (RelativeLayout) findViewById(R.id.rl_tab1);
		rl_tab2 = (RelativeLayout) findViewById(R.id.rl_tab2);
		rl_tab3 = (RelativeLayout) findViewById(R.id.rl_tab3);
		tv_tab_valid = (TextView) findViewById(R.id.tv_tab_valid);
		tv_tab_invalid = (TextView) findViewById(R.id.tv_tab_invalid);
		tv_tab_out_of_date = (TextView) findViewById(R.id.tv_tab_out_of_date);
		view_tab_valid = (View) findViewById(R.id.view_tab_valid);
		view_tab_invalid = (View) findViewById(R.id.view_tab_invalid);
		view_tab_out_of_date = (View) findViewById(R.id.view_tab_out_of_date);
		list_coupon_list = (PullToRefreshListView) findViewById(R.id.list_coupon_list);
		ll_shopping_car_have_no_coupon = (LinearLayout) findViewById(R.id.ll_shopping_car_have_no_coupon);
		btn_go_to_look_coupon = (Button) findViewById(R.id.btn_go_to_look_coupon);
	}
	
	@Override
	public void init() {
		adapter = new MyCouponAdapter(this);
		// BOTH enables pulling down and pulling up, which reach onPullDownToRefresh and
		// onPullUpToRefresh respectively.
		list_coupon_list.setMode(PullToRefreshBase.Mode.BOTH);
		list_coupon_list.setAdapter(adapter);
		loadingDialog.show();
		// This first load runs with isRefresh still false, so its rows are appended to the empty
		// adapter.
		presenter.getMyCouponData(this, status,isRefresh);
	}
	
	@Override
	public void addListeners() {
		rl_tab1.setOnClickListener(this);
		rl_tab2.setOnClickListener(this);
		rl_tab3.setOnClickListener(this);
		list_coupon_list.setOnRefreshListener(this);
		btn_go_to_look_coupon.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// All three tab cases follow the same order: set status, call clearPage, set isRefresh,
		// clear the adapter, show the dialog, request, then restyle the tabs; clearing first keeps
		// the previous tab's rows off screen until the new result arrives.
		case R.id.rl_tab1:
			status = "0";
			presenter.clearPage();
			isRefresh = true;
			adapter.clear();
			loadingDialog.show();
			presenter.getMyCouponData(this, status,isRefresh);
			selected(1);
			break;
		case R.id.rl_tab2:
			status = "1";
			presenter.clearPage();
			isRefresh = true;
			adapter.clear();
			loadingDialog.show();
			presenter.getMyCouponData(this, status,isRefresh);
			selected(2);
			break;
		case R.id.rl_tab3:
			status = "2";
			presenter.clearPage();
			isRefresh = true;
			adapter.clear();
			loadingDialog.show();
			presenter.getMyCouponData(this, status,isRefresh);
			selected(3);
			break;
		case R.id.ll_title_left_btn:
			status = "0";
			finish();
			break;
		case R.id.btn_go_to_look_coupon:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Gives the chosen tab's label the main colour and shows its underline, sets the other two to
	 * dark and invisible, and passes the index to the adapter; an index outside 1 to 3 changes
	 * nothing.
	 */
	private void selected(int tabIndex) {
		switch (tabIndex) {
		case 1:
			tv_tab_valid.setTextColor(getResources().getColor(R.color.main));
			tv_tab_invalid.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_out_of_date.setTextColor(getResources().getColor(R.color.dark));
			view_tab_valid.setVisibility(View.VISIBLE);
			view_tab_invalid.setVisibility(View.INVISIBLE);
			view_tab_out_of_date.setVisibility(View.INVISIBLE);
			adapter.setCurrentSelected(1);
			break;
		case 2:
			tv_tab_invalid.setTextColor(getResources().getColor(R.color.main));
			tv_tab_valid.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_out_of_date.setTextColor(getResources().getColor(R.color.dark));
			view_tab_invalid.setVisibility(View.VISIBLE);
			view_tab_valid.setVisibility(View.INVISIBLE);
			view_tab_out_of_date.setVisibility(View.INVISIBLE);
			adapter.setCurrentSelected(2);
			break;
		case 3:
			tv_tab_out_of_date.setTextColor(getResources().getColor(R.color.main));
			tv_tab_invalid.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_valid.setTextColor(getResources().getColor(R.color.dark));
			view_tab_out_of_date.setVisibility(View.VISIBLE);
			view_tab_invalid.setVisibility(View.INVISIBLE);
			view_tab_valid.setVisibility(View.INVISIBLE);
			adapter.setCurrentSelected(3);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Message 1000 ends the pull indicator; any other what value is ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				list_coupon_list.onRefreshComplete();
				break;
			default:
				break;
			}
		}
	};
	
	/** 延时发送消息 */
	private void refreshComplete(final int what) {
		// The message is sent one second after the pull whether or not data has come back, so the
		// indicator's close is not tied to the callback.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(what);
			}
		}, 1000);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isRefresh = true;
		presenter.getMyCouponData(this, status,isRefresh);
		refreshComplete(1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// False here makes the callback append the new batch below the rows already shown.
		isRefresh = false;
		presenter.getMyCouponData(this, status,isRefresh);
		refreshComplete(1000);
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// The loading dialog is dismissed for every callback, whatever its tag.
		loadingDialog.dismiss();
		final T t = data.data;
		if ("get_mycoupon_list".equals(data.tag)) {
			// The tag alone decides that the payload is a list of MyCouponBean.
			MyCouponData = (List<MyCouponBean>) t;
			// An empty or null result clears the adapter only on a refresh; on a pull-up the rows
			// already shown stay.
			if(MyCouponData != null && MyCouponData.size() > 0){
				setData(MyCouponData);
			}else if (isRefresh) {
				adapter.clear();
			}
			// The empty-state check uses the adapter count after the update, so a pull-up that
			// returns nothing while rows are shown keeps the list visible, while a refresh that
			// returns nothing shows the empty layout.
			if (adapter.getCount() == 0) {
				ll_shopping_car_have_no_coupon.setVisibility(View.VISIBLE);
			} else {
				ll_shopping_car_have_no_coupon.setVisibility(View.GONE);
			}
		}
	}

	private void setData(List<MyCouponBean> MyCouponData) {
		if (isRefresh) {
			adapter.refreshData(MyCouponData);
		} else {
			adapter.addData(MyCouponData);
		}
	}
}
