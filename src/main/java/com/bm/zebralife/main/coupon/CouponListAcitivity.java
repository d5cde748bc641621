/*
 * Shows a pull-to-refresh list of coupons filtered by business circle, coupon type and price
 * range, and opens coupon details or starts a purchase from it. The filter lives in a
 * CouponSearchBean that is sent to CouponPresenter, which answers asynchronously through
 * callBackPresenter with a tag naming the result. The three filter buttons share one popup list.
 * flag records which filter the popup is editing, and position_0..2 remember the chosen row for
 * each, so the popup's row handler relies on onClick having set flag first. isRefresh decides
 * whether the next coupon_list result replaces or extends the adapter.
 */
package com.bm.zebralife.main.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.CouponLabelAdapter;
import com.bm.zebralife.activity.adapter.CoupunFragmentListAdapter;
import com.bm.zebralife.bean.BusinessCircleListBean;
import com.bm.zebralife.bean.CouponSearchBean;
import com.bm.zebralife.bean.HomePageConponBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.zebraBuy.ZebraBuyPresenter;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class CouponListAcitivity extends BaseActivity implements View.OnClickListener, PresenterCallBack, PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, CoupunFragmentListAdapter.BuyRightNow {

	private TitleBar navbar_coupon_list;

	private View mPopupView;

	private RadioButton label0;

	private RadioButton label1;

	private RadioButton label2;

	private CouponPresenter presenter;

	private CouponLabelAdapter labelAdapter;

	private CoupunFragmentListAdapter adapter;

	private PopupWindow popupwindow;

	private ListView listview_label;

	private PullToRefreshListView list_coupon;

	/**
	 * Selected popup row for each filter (circle, coupon type, price), restored into the label
	 * adapter whenever that filter's popup opens; row 0 is the prepended no-limit row.
	 */
	private int position_0 = 0;

	private int position_1 = 0;

	private int position_2 = 0;

	private LinearLayout ll_coupon_list_hava_no_coupon;
	private Button btn_go_to_look_coupon;
	/**
	 * Shared by every getCouponList call, so pull to refresh and load-more keep the filters chosen
	 * in the popup.
	 */
	private CouponSearchBean condition = new CouponSearchBean();
	/**
	 * Set by buyNow and read when the coupon_immeditly result arrives, to choose between
	 * submitting the order directly and opening the payment screen.
	 */
	private boolean isfree =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_list);
		this.findViews();
		this.init();
		this.addListeners();
	}

	@Override
	public void findViews() {
		navbar_coupon_list = (TitleBar) this.findViewById(R.id.navbar_coupon_list);
		mPopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
		list_coupon = (PullToRefreshListView) this.findViewById(R.id.list_coupon_list);
		label0 = (RadioButton) this.findViewById(R.id.label0);
		label1 = (RadioButton) this.findViewById(R.id.label1);
		label2 = (RadioButton) this.findViewById(R.id.label2);
		ll_coupon_list_hava_no_coupon = (LinearLayout) this.findViewById(R.id.ll_coupon_list_hava_no_coupon);

		btn_go_to_look_coupon = (Button) this.findViewById(R.id.btn_go_to_look_coupon);

	}

	@Override
	public void init() {
		list_coupon.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new CoupunFragmentListAdapter(this,this);
		list_coupon.setAdapter(adapter);
		navbar_coupon_list.setLeftClickListener(this);
		// Extras may preset one filter: ConditionType picks which field CouponCondition fills, and
		// Position marks the matching popup row so it shows as selected.
		Intent intent = getIntent();
		String type = intent.getStringExtra("ConditionType");
		if (type != null) {
			if (type.equals("circle")) {
				condition.circleTypeId = intent.getStringExtra("CouponCondition");
				position_0 = intent.getIntExtra("Position", 0);
			} else if (type.equals("Type")) {

				condition.couponTypeId = intent.getStringExtra("CouponCondition");
				position_1 = intent.getIntExtra("Position", 0);
			} else if (type.equals("money")) {
				condition.startPrice = intent.getStringExtra("CouponConditionstartPrice");
				condition.endPrice = intent.getStringExtra("CouponConditionendPrice");
				position_2 = intent.getIntExtra("Position", 0);
			} 
		}
		// An ad entry fixes the circle filter without a popup position and takes its title from
		// the CouponC extra; every other start uses the fixed title.
		if(type!=null && type.equals("circle_from_ad")){
			condition.circleTypeId = intent.getStringExtra("CouponCondition");
			navbar_coupon_list.setTitle(intent.getStringExtra("CouponC"));
		}else{
			navbar_coupon_list.setTitle("体验券筛选");
		}

		listview_label = (ListView) mPopupView.findViewById(R.id.popuwindow_listview);
		labelAdapter = new CouponLabelAdapter(this);
		listview_label.setAdapter(labelAdapter);
		listview_label.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (popupwindow != null) {
					// The condition field is chosen by flag, the filter whose button opened the
					// popup, and a row with id 0 clears that field to an empty string; isRefresh
					// is set so the new result replaces the list from the first page.
					isRefresh = true;
					switch (flag) {
						case 0:
							if (((BusinessCircleListBean) labelAdapter.getItem(position)).circleTypeId == 0) {
								condition.circleTypeId = "";
							}else{
								condition.circleTypeId = ((BusinessCircleListBean) labelAdapter.getItem(position)).circleTypeId + "";
							}
							position_0 = position;
							labelAdapter.setSelectItemIndex(position_0);
							break;
						case 1:
							if (((BusinessCircleListBean) labelAdapter.getItem(position)).couponTypeId == 0) {	
								condition.couponTypeId = "";
							}else{
								condition.couponTypeId = ((BusinessCircleListBean) labelAdapter.getItem(position)).couponTypeId + "";
							}
							position_1 = position;
							labelAdapter.setSelectItemIndex(position_1);
							break;
						case 2:
							// Maps the price row to a range, e.g. moneyType 2 gives 100 to 200; an
							// empty endPrice means no upper bound (500 and up), and both empty
							// means no price filter.
							switch (((BusinessCircleListBean) labelAdapter.getItem(position)).moneyType) {
								case 0:{
									condition.startPrice="";
									condition.endPrice="";
								} break;
								case 1:{
									condition.startPrice="0";
									condition.endPrice="100";
								} break;
								case 2: {
									condition.startPrice="100";
									condition.endPrice="200";
								} break;
								case 3:  {
									condition.startPrice="200";
									condition.endPrice="500";
								}break;
								case 4:  {
									condition.startPrice="500";
									condition.endPrice="";
								}break;
							}
							if(!condition.startPrice.equals(condition.endPrice)){
								String priceLabel;
								if(condition.endPrice==""){
									priceLabel = condition.startPrice+"以上";
								}else{
									priceLabel = condition.startPrice+"-"+condition.endPrice;
								}
							}
							position_2 = position;
							labelAdapter.setSelectItemIndex(position_2);
							break;
					}
					// The popup is closed and the list reloaded with the updated condition; the
					// refresh path makes paging restart.
					popupwindow.dismiss();
					presenter.getCouponList(CouponListAcitivity.this, condition.keyWord, condition.circleTypeId, condition.couponTypeId, condition.businessId, condition.startPrice, condition.endPrice, isRefresh);
				}
			}
		});

		presenter = new CouponPresenter(this);
		// First load: isRefresh is still false, but the presenter has no page yet, so it starts a
		// new page anyway.
		presenter.getCouponList(CouponListAcitivity.this, condition.keyWord, condition.circleTypeId, condition.couponTypeId, condition.businessId, condition.startPrice, condition.endPrice, isRefresh);
	}

	@Override
	public void addListeners() {
		label0.setOnClickListener(this);
		label1.setOnClickListener(this);
		label2.setOnClickListener(this);
		list_coupon.setOnRefreshListener(this);
		list_coupon.getRefreshableView().setOnItemClickListener(this);
		btn_go_to_look_coupon.setOnClickListener(this);
	}

	/**
	 * Which filter the popup edits: 0 circle, 1 coupon type, 2 price, -1 before any filter button
	 * was clicked. It is also passed to the presenter to choose which label list to load.
	 */
	private int flag = -1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.label0:
				showPopuwindow(v);
				// clearLabel runs before flag is updated, so it compares against the previously
				// open filter and clears the old selection only when switching filters.
				clearLabel(0);
				flag = 0;
				labelAdapter.setSelectItemIndex(position_0);
				break;
			case R.id.label1:
				showPopuwindow(v);
				clearLabel(1);
				flag = 1;
				labelAdapter.setSelectItemIndex(position_1);
				break;
			case R.id.label2:
				showPopuwindow(v);
				clearLabel(2);
				flag = 2;
				labelAdapter.setSelectItemIndex(position_2);
				break;
			case R.id.ll_title_left_btn:
			case R.id.btn_go_to_look_coupon:
				setResult(RESULT_OK);
				finish();
				break;
		}
		// Runs after every click, including the ones that finish the activity; the presenter loads
		// the label list for flag, and with flag -1 it requests nothing.
		presenter.getCouponBusinessCircleList(CouponListAcitivity.this, flag);
	}

	private void clearLabel(int currentFlag) {
		if (this.flag != currentFlag) {
			labelAdapter.clearIndex();
		}

	}

	public void showPopuwindow(View clickView) {
		// A new PopupWindow is built on each open around the same inflated view, so the label list
		// and its adapter persist between opens.
		popupwindow = new PopupWindow(mPopupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		popupwindow.setFocusable(true);
		popupwindow.setOutsideTouchable(true);
		// The background drawable is what lets the PopupWindow close on outside touches.
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Width and height are both 75% of the screen width, and an x offset of 12.5% centres the
		// popup: on a 1080-pixel screen it is 810 by 810, shifted 135 to the right. It always
		// hangs below label0, whichever button was clicked.
		int width = (int) (wm.getDefaultDisplay().getWidth() * 0.75);
		popupwindow.setWidth(width);
		popupwindow.setHeight(width);
		popupwindow.showAsDropDown(label0,(int)((double)wm.getDefaultDisplay().getWidth()*0.25/2), 0);
		popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Null results, which the presenter sends on errors, are dropped, so a failed request
		// leaves the list and the popup unchanged.
		if (data == null || data.data == null) {
			return;
		}
		T t = data.data;
		if ("Label".equals(data.tag)) {// 商圈列表
			List<BusinessCircleListBean> list = (List<BusinessCircleListBean>) data.data;
			// Prepends a '不限' (no limit) row, shifting each server row down one place; the row
			// handler maps an id or moneyType of 0 to an empty condition.
			list.add(0, new BusinessCircleListBean(0, 0, "不限", "不限", 0));
			labelAdapter.addData(list, flag);
		}
		if ("coupon_list".equals(data.tag)) {
			if (isRefresh) {
				adapter.refreshData((List<HomePageConponBean>) data.data);
			} else {
				adapter.addData((List<HomePageConponBean>) data.data);
			}
			// The empty-state panel shows whenever the adapter ends up with no items, including
			// right after the presenter's immediate empty list on a refresh.
			if (adapter.getCount() == 0) {
				ll_coupon_list_hava_no_coupon.setVisibility(View.VISIBLE);
			} else {
				ll_coupon_list_hava_no_coupon.setVisibility(View.GONE);
			}
		}

		if ("coupon_immeditly".equals(data.tag)) {// 点击立即购买
			OrderPayInfo payInfo = (OrderPayInfo) t;
			// Free coupons skip payment: the order is submitted directly through ZebraBuyPresenter
			// using the returned order numbers.
			if (isfree) {
				ZebraBuyPresenter presenter = new ZebraBuyPresenter(this);
				presenter.submitOrderReturn(this, payInfo.orderNumbers);
			} else {
				Intent intentBuy = new Intent(this, OrderPayActivity.class);
				intentBuy.putExtra("orderPayInfo", payInfo);
				intentBuy.putExtra("intoType", 1);
				startActivity(intentBuy);
			}
		}
	}

	private boolean isRefresh = false;

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
		isRefresh = true;
		presenter.getCouponList(CouponListAcitivity.this, condition.keyWord, condition.circleTypeId, condition.couponTypeId, condition.businessId, condition.startPrice,
				condition.endPrice, isRefresh);
		// refreshComplete closes the pull indicator on a fixed one-second timer, not when the
		// response arrives.
		refreshComplete();
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// A pull-up asks for the next page with the same condition and appends it.
		isRefresh = false;
		presenter.getCouponList(CouponListAcitivity.this, condition.keyWord, condition.circleTypeId, condition.couponTypeId, condition.businessId, condition.startPrice,
				condition.endPrice, isRefresh);
		refreshComplete();
	}

	/**
	 * Message 1000 ends the pull-to-refresh animation on the main thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1000:
					list_coupon.onRefreshComplete();
					break;
			}
		};
	};

	private void refreshComplete() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mHandler.sendEmptyMessage(1000);
			}
		}, 1000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(this, CouponDetailsAcitivity.class);
		// The refreshable ListView counts its header row in position, so position - 1 is the
		// adapter index.
		it.putExtra("couponId", ((HomePageConponBean) adapter.getItem(position - 1)).couponId);
		startActivity(it);
	}

	@Override
	public void buyNow(int position,boolean isFree) {
		this.isfree =isFree;
		presenter.buyCouponRightNow(CouponListAcitivity.this, App.getInstance().memberId + "", ((HomePageConponBean) adapter.getItem(position)).couponId + "",
				((HomePageConponBean) adapter.getItem(position)).businessId + "", ((HomePageConponBean) adapter.getItem(position)).price + "");
	}

}
