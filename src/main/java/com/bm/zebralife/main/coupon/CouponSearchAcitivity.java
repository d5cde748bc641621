/*
 * Search screen for coupons: the keyword from the intent or the edit box is stored in a
 * CouponSearchBean, and CouponPresenter fetches a matching list. The list comes back through
 * callBackPresenter under the tag "coupon_list", where isRefresh decides whether the rows replace
 * the list or are appended to it. The adapter's buyNow callback records isfree and asks the
 * presenter to buy the coupon. The "coupon_immeditly" reply then either submits a free order
 * directly or opens OrderPayActivity. isRefresh and isfree are set before each request and read
 * when the reply arrives, so each reply is handled by the value from the latest request.
 */
package com.bm.zebralife.main.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.CoupunFragmentListAdapter;
import com.bm.zebralife.bean.CouponSearchBean;
import com.bm.zebralife.bean.HomePageConponBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.zebraBuy.ZebraBuyPresenter;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.bm.zebralife.utils.MTextViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 代金卷搜索类
 */
public class CouponSearchAcitivity extends BaseActivity implements TextView.OnEditorActionListener,
		View.OnClickListener, PresenterCallBack, PullToRefreshBase.OnRefreshListener2<ListView>,
		AdapterView.OnItemClickListener, CoupunFragmentListAdapter.BuyRightNow {
	private LinearLayout ll_coupon_search_hint;
	private LinearLayout ll_forun_search_content;
	private LinearLayout ll_back_coupon_search;
	private EditText et_search_coupon;
	private PullToRefreshListView ptr_lv_coupon_search_List;
	/**
	 * Search filters sent with every list request; only keyWord is assigned here, and the other
	 * fields keep the bean's defaults or whatever clear() leaves.
	 */
	private CouponSearchBean condition = new CouponSearchBean();
	/**
	 * Read when a "coupon_list" reply arrives: true replaces the adapter's rows, false appends
	 * them.
	 */
	private boolean isRefresh = false;
	private CoupunFragmentListAdapter adapter;
	private CouponPresenter presenter;
	/**
	 * Copied from the last buyNow call and read when the "coupon_immeditly" reply arrives, to
	 * choose between submitting the order directly and opening the pay screen.
	 */
	private boolean isfree=false;
	/**
	 * Message 1000 comes from refreshComplete and ends the pull-to-refresh animation.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				ptr_lv_coupon_search_List.onRefreshComplete();
				break;
			}
		};
	};
	/**
	 * Passed as is to getCouponBusinessCircleList on each click; nothing in this class assigns it.
	 */
	private int flag=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_search_list);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		ll_coupon_search_hint = (LinearLayout) findViewById(R.id.ll_coupon_search_hint);
		ll_forun_search_content = (LinearLayout) findViewById(R.id.ll_forun_search_content);
		ll_back_coupon_search = (LinearLayout) findViewById(R.id.ll_back_coupon_search);
		et_search_coupon = (EditText) findViewById(R.id.et_search_coupon);
		ptr_lv_coupon_search_List = (PullToRefreshListView) findViewById(R.id.ptr_lv_coupon_search_List);
	}

	@Override
	public void init() {
		// Text from the caller prefills the box, so the request at the end of init searches for
		// it; without the extra, the box's initial text is the keyword.
		String content=getIntent().getStringExtra("SEARCH_CONTENT");
		if(content!=null){
			et_search_coupon.setText(content);
		}
		
		// BOTH enables pull-down, which replaces the rows, and pull-up, which appends more.
		ptr_lv_coupon_search_List.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new CoupunFragmentListAdapter(this,this);
		ptr_lv_coupon_search_List.setAdapter(adapter);
		presenter = new CouponPresenter(this);
		condition.keyWord = et_search_coupon.getText().toString();
		// isRefresh is still false here, so the first reply is appended to the empty adapter.
		presenter.getCouponList(this, condition.keyWord, condition.circleTypeId, condition.couponTypeId,
				condition.businessId, condition.startPrice, condition.endPrice, isRefresh);
	}

	@Override
	public void addListeners() {
		ll_coupon_search_hint.setOnClickListener(this);
		ll_forun_search_content.setOnClickListener(this);
		ll_back_coupon_search.setOnClickListener(this);
		ptr_lv_coupon_search_List.setOnRefreshListener(this);
		ptr_lv_coupon_search_List.getRefreshableView().setOnItemClickListener(this);
		et_search_coupon.setOnEditorActionListener(this);
		et_search_coupon.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					et_search_coupon.setFocusable(true);
					et_search_coupon.setFocusableInTouchMode(true);
					et_search_coupon.requestFocus();
				} else {
					// 失去焦点时清空提示
					et_search_coupon.setHint("");
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the hint swaps it for the search content panel; tapping the panel swaps back and
		// also clears the hint text.
		case R.id.ll_coupon_search_hint:
			ll_coupon_search_hint.setVisibility(View.GONE);
			ll_forun_search_content.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_forun_search_content:
			ll_coupon_search_hint.setVisibility(View.VISIBLE);
			ll_forun_search_content.setVisibility(View.GONE);
			et_search_coupon.setHint("");
			break;
		case R.id.ll_back_coupon_search:
			MTextViewUtils.hideInputMethod(this, et_search_coupon);
			finish();
			break;
		}
		// Runs after the switch for every clicked view, always with the same flag value.
		presenter.getCouponBusinessCircleList(this,flag);
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// The keyboard is hidden on every presenter reply, whatever its tag.
		MTextViewUtils.hideInputMethod(this, et_search_coupon);
		if ("coupon_list".equals(data.tag)) {
			// A null list leaves the current rows as they are.
			if (data.data == null) {
				return;
			} else {
				if (isRefresh) {
					adapter.refreshData((List<HomePageConponBean>) data.data);
				} else {
					adapter.addData((List<HomePageConponBean>) data.data);
				}
			}
		}
		if ("coupon_immeditly".equals(data.tag)) {
			// A free coupon skips payment: the order number from the reply is submitted straight
			// through a new ZebraBuyPresenter.
			if(isfree){
				OrderPayInfo payInfo=(OrderPayInfo) data.data;
				if(payInfo==null){
					return;
				}
				ZebraBuyPresenter presenter=new ZebraBuyPresenter(this);
				presenter.submitOrderReturn(this, payInfo.orderNumbers);
			}else{
				OrderPayInfo payInfo=(OrderPayInfo) data.data;
				Intent intentBuy = new Intent(this, OrderPayActivity.class);
				intentBuy.putExtra("orderPayInfo", payInfo);
				// 入口为1
				intentBuy.putExtra("intoType", 1);
				startActivity(intentBuy);
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down sets isRefresh, so the reply replaces the list instead of being appended.
		isRefresh = true;
		presenter.getCouponList(this, condition.keyWord, condition.circleTypeId, condition.couponTypeId,
				condition.businessId, condition.startPrice, condition.endPrice, isRefresh);
		// The spinner is stopped by a timer, not by the reply, so it ends after about a second
		// whether or not the request has finished.
		refreshComplete();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up keeps isRefresh false so the reply is appended; the same condition is sent, with
		// no page argument passed from here.
		isRefresh = false;
		presenter.getCouponList(this, condition.keyWord, condition.circleTypeId, condition.couponTypeId,
				condition.businessId, condition.startPrice, condition.endPrice, isRefresh);
		refreshComplete();
	}

	/**
	 * Waits 1000 ms and then sends message 1000, which mHandler turns into onRefreshComplete on
	 * the main thread.
	 */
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
		Intent it = new Intent(CouponSearchAcitivity.this, CouponDetailsAcitivity.class);
		// Positions from the inner ListView count the pull-to-refresh header, so position - 1 is
		// the adapter index; for example, tapping the first coupon gives position 1 and item 0.
		it.putExtra("couponId", ((HomePageConponBean) adapter.getItem(position - 1)).couponId);
		startActivity(it);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		// Either the keyboard's search action or an Enter key event starts a search; event can be
		// null for editor actions, hence the null check.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// 搜索
			isRefresh = true;
			// clear() resets the other filters before the new keyword is set, so a typed search
			// uses the keyword alone, and isRefresh makes the results replace the old list.
			condition.clear();
			condition.keyWord = et_search_coupon.getText().toString();
			// 请求接口
			presenter.getCouponList(this, condition.keyWord, condition.circleTypeId, condition.couponTypeId,
					condition.businessId, condition.startPrice, condition.endPrice, isRefresh);
			// 隐藏输入法
			MTextViewUtils.hideInputMethod(this, et_search_coupon);
			
			// Returning true consumes the action; any other action returns false and keeps its
			// default handling.
			result = true;
		}
		return result;
	}

	@Override
	public void buyNow(int position,boolean isFree) {
		// Saved so the reply handler knows whether payment is needed; the member id and the item's
		// couponId, businessId and price are each sent as strings by concatenating them with "".
		isfree=isFree;
		presenter.buyCouponRightNow(this, App.getInstance().memberId+"", ((HomePageConponBean) adapter.getItem(position)).couponId+"", ((HomePageConponBean) adapter.getItem(position)).businessId+"", ((HomePageConponBean) adapter.getItem(position)).price+"");
	}

}
