/*
 * Lists merchants in a pull-to-refresh list, filtered by keyword, by business circle
 * (circleTypeId) and by category (couponTypeId), with a popup of label choices under two radio
 * tabs. Every merchant request reads the one shared CommercialConditionBean. isRefresh, set before
 * each request, tells callBackPresenter whether to replace the rows or append them. The callback
 * fills the popup from results tagged "Label", which are requested through CouponPresenter, and
 * fills the merchant list from results tagged "commercial_list", which are requested through
 * ZebraBuyPresenter. flag records which tab opened the popup, so a chosen label is written to the
 * matching field. With the boolean extra "SIGN" the screen is fixed to one category: the search
 * bar is hidden and the category tab is disabled.
 */
package com.bm.zebralife.main.zebraBuy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.CommercialListAdapter;
import com.bm.zebralife.activity.adapter.CouponLabelAdapter;
import com.bm.zebralife.bean.BusinessCircleListBean;
import com.bm.zebralife.bean.BusinessesBean;
import com.bm.zebralife.bean.CommercialConditionBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.coupon.CouponPresenter;
import com.bm.zebralife.utils.MTextViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 
 * @ClassName: CommercialListActivity
 * @Description: 斑马购物 -----商家列表
 */
public class CommercialListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener,
		TextView.OnEditorActionListener, PresenterCallBack,  AdapterView.OnItemClickListener,AbsListView.OnScrollListener {
	/** 返回按钮 */
	private LinearLayout ll_back;
	/** 搜索按钮的父Layout */
	private LinearLayout ll_search_layout;
	/** 取消 */
	private TextView tv_commercial_search_cancel;
	/** 标题0 */
	private RadioButton label0;
	/** 标题1 */
	private RadioButton label1;
	/** title 文字 */
	private TextView tv_title_merchant;
	/** 搜索按钮 */
	private LinearLayout ll_commercial_search;
	/** 输入框 */
	private EditText et_search_commercial;
	/** 数据列表 */
	private PullToRefreshListView list_commercial_list;
	/** popupwindow */
	private PopupWindow popupwindow;
	/** 展示图 */
	private View mPopupView;
	/** label */
	private ListView labelListview;
	/** 适配器 */
	private CommercialListAdapter adapter;
	/** 标签适配器 */
	private CouponLabelAdapter labelAdapter;
	/** Main */
	private ZebraBuyPresenter presenterMain;
	/** 控制 */
	private CouponPresenter presenter;
	/** 回顶部 */
	private ImageView iv_go_top_merchant_list;

	/** 识别 */
	private boolean sign = false;
	/** 刷新 */
	private boolean isRefresh = false;
	/** 标记 商圈和分类 */
	private int flag = -1;

	/**
	 * Shared filter for every merchant request; an empty circleTypeId or couponTypeId is what
	 * choosing the "不限" label writes.
	 */
	private CommercialConditionBean condition = new CommercialConditionBean();

	// 刷新页面
	private Handler mHandler = new Handler() {
		// Message 1000 comes from refreshComplete and ends the pull indicator; the handler is
		// built on the main thread during construction, so this runs on the UI thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				list_commercial_list.onRefreshComplete();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commercial_list);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_search_layout = (LinearLayout) findViewById(R.id.ll_search_layout);
		tv_commercial_search_cancel = (TextView) findViewById(R.id.tv_commercial_search_cancel);
		label0 = (RadioButton) findViewById(R.id.label0);
		label1 = (RadioButton) findViewById(R.id.label1);
		tv_title_merchant = (TextView) findViewById(R.id.tv_title_merchant);
		ll_commercial_search = (LinearLayout) findViewById(R.id.ll_commercial_search);
		et_search_commercial = (EditText) findViewById(R.id.et_search_commercial);
		list_commercial_list = (PullToRefreshListView) findViewById(R.id.list_commercial_list);
		iv_go_top_merchant_list = (ImageView) findViewById(R.id.iv_go_top_merchant_list);
	}

	@Override
	public void init() {
		// The loading dialog is dismissed in callBackPresenter whenever a response arrives.
		loadingDialog.show();
		Intent intent = getIntent();
		sign = intent.getBooleanExtra("SIGN", false);
		adapter = new CommercialListAdapter(this);
		presenter = new CouponPresenter(this);
		presenterMain = new ZebraBuyPresenter(this);
		list_commercial_list.setMode(PullToRefreshBase.Mode.BOTH);
		list_commercial_list.setAdapter(adapter);
		// popupwindow

		mPopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
		labelAdapter = new CouponLabelAdapter(this);
		labelListview = (ListView) mPopupView.findViewById(R.id.popuwindow_listview);
		labelListview.setAdapter(labelAdapter);
		labelListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 indexes the label rows directly; index 0 is the "不限" row that
				// callBackPresenter inserts with all ids 0.
				labelAdapter.setSelectItemIndex(arg2);
				isRefresh = true;
				if (flag == 0) {
					// Tab 0 (circle): an id of 0 means no circle filter and becomes an empty
					// string; a circle with id 5 is sent as "5".
					if (((BusinessCircleListBean) labelAdapter.getItem(arg2)).circleTypeId != 0) {
						condition.circleTypeId = ((BusinessCircleListBean) labelAdapter.getItem(arg2)).circleTypeId + "";
					}else{
						condition.circleTypeId = "";
					}
					Log.e("circleTypeId 商圈", ((BusinessCircleListBean) labelAdapter.getItem(arg2)).circleTypeId + "");
					Log.e("couponTypeId 分类", ((BusinessCircleListBean) labelAdapter.getItem(arg2)).couponTypeId + "");
					Log.e("condition 商圈", condition.circleTypeId + "");
					Log.e("condition 分类", condition.couponTypeId + "");
				} else if (flag == 1) {
					Log.e("couponTypeId 分类", ((BusinessCircleListBean) labelAdapter.getItem(arg2)).couponTypeId + "");
					// Tab 1 (category) follows the same rule for couponTypeId; the circle filter
					// chosen earlier is kept, so the two filters combine.
					if (((BusinessCircleListBean) labelAdapter.getItem(arg2)).couponTypeId != 0) {
						condition.couponTypeId = ((BusinessCircleListBean) labelAdapter.getItem(arg2)).couponTypeId + "";
					}else{
						condition.couponTypeId = "";
					}
				}

				if (popupwindow != null) {
					popupwindow.dismiss();
				}

				// Each pick reloads with isRefresh true, so the response replaces the rows instead
				// of appending to them.
				loadingDialog.show();
				presenterMain.getZebraCommercialList(CommercialListActivity.this, condition.keyWord,
						condition.circleTypeId, condition.couponTypeId, isRefresh, "");
			}
		});
		isRefresh = true;
		// In SIGN mode the category comes from the "couponTypeId" extra and the category tab is
		// disabled, so only the circle tab can change the filter.
		if (sign) {
			tv_title_merchant.setVisibility(View.VISIBLE);
			tv_title_merchant.setText("餐饮美食");
			ll_search_layout.setVisibility(View.GONE);
			label1.setText("餐饮美食");
			label1.setEnabled(false);
			condition.couponTypeId = intent.getStringExtra("couponTypeId");
			presenterMain.getZebraCommercialList(this, condition.keyWord, condition.circleTypeId, condition.couponTypeId
					+ "", isRefresh, "");
		} else {
			presenterMain.getZebraCommercialList(this, condition.keyWord, condition.circleTypeId,
					condition.couponTypeId, isRefresh, "");
		}

	}

	@Override
	public void addListeners() {
		list_commercial_list.setOnRefreshListener(this);
		list_commercial_list.setOnItemClickListener(this);
		ll_back.setOnClickListener(this);
		tv_commercial_search_cancel.setOnClickListener(this);
		ll_commercial_search.setOnClickListener(this);
		et_search_commercial.setOnEditorActionListener(this);
		// Focus hides the search button and shows the "搜索" hint; losing focus shows the button
		// again and clears the hint.
		et_search_commercial.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (hasFocus) {
					ll_commercial_search.setVisibility(View.GONE);
					et_search_commercial.setHint("搜索");
					et_search_commercial.setFocusable(true);
					et_search_commercial.setFocusableInTouchMode(true);
					et_search_commercial.requestFocus();
				} else {
					ll_commercial_search.setVisibility(View.VISIBLE);
					et_search_commercial.setHint("");
				}
			}
		});
		label0.setOnClickListener(this);
		label1.setOnClickListener(this);
		iv_go_top_merchant_list.setOnClickListener(this);
		list_commercial_list.setOnScrollListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			MTextViewUtils.hideInputMethod(this, et_search_commercial);
			finish();
			break;
		case R.id.tv_commercial_search_cancel:
			MTextViewUtils.hideInputMethod(this, et_search_commercial);
			// Cancel hides the search field, drops the keyword and reloads with the circle and
			// category filters left as they were.
			tv_commercial_search_cancel.setVisibility(View.GONE);
			ll_commercial_search.setVisibility(View.VISIBLE);
			tv_commercial_search_cancel.setVisibility(View.GONE);
			et_search_commercial.setVisibility(View.GONE);
			isRefresh = true;
			condition.keyWord = "";
			presenterMain.getZebraCommercialList(this, condition.keyWord, condition.circleTypeId,
					condition.couponTypeId, isRefresh, "");
			break;
		case R.id.ll_commercial_search:
			ll_commercial_search.setVisibility(View.GONE);
			tv_commercial_search_cancel.setVisibility(View.VISIBLE);
			et_search_commercial.setVisibility(View.VISIBLE);
			et_search_commercial.setFocusable(true);
			et_search_commercial.setFocusableInTouchMode(true);
			et_search_commercial.requestFocus();
			// Focus alone may not raise the keyboard, so it is requested explicitly and the window
			// is set to keep it visible and resize around it.
			InputMethodManager imm = (InputMethodManager) et_search_commercial.getContext().getSystemService(
					INPUT_METHOD_SERVICE);
			imm.showSoftInput(et_search_commercial, 0);
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
					| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			break;
		case R.id.label0:
			// clearLabel must run before flag is updated: it compares the previous tab with the
			// new one, and switching tabs clears the selected label index.
			showPopuwindow(v);
			clearLabel(0);
			flag = 0;
			break;
		case R.id.label1:
			showPopuwindow(v);
			clearLabel(1);
			flag = 1;
			break;
		case R.id.iv_go_top_merchant_list:
			list_commercial_list.getRefreshableView().smoothScrollToPosition(0);
			iv_go_top_merchant_list.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Runs after every click case, asking for label choices for the current flag (-1 until a
		// tab has been tapped); the result fills the popup through callBackPresenter.
		presenter.getCouponBusinessCircleList(this, flag);
	}

	/**
	 * Clears the popup selection only when the tapped tab differs from the one that last opened
	 * it, so reopening the same tab keeps its highlighted row.
	 */
	private void clearLabel(int currentFlag) {
		if (flag != currentFlag) {
			labelAdapter.clearIndex();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// 请求网络
			condition.clear();
			adapter.clear();
			isRefresh = true;
			condition.keyWord = et_search_commercial.getText().toString();
			presenterMain.getZebraCommercialList(this, condition.keyWord, condition.circleTypeId,
					condition.couponTypeId, isRefresh, "");
			MTextViewUtils.hideInputMethod(this, et_search_commercial);
			result = true;
		}
		return result;
	}

	public void showPopuwindow(View clickView) {
		// Sized to 75% of the display width, both wide and tall, and shifted right by half the
		// remaining width to centre it under label0; on a 1080 px display that is 810 × 810 px,
		// offset by 135 px. Both tabs anchor it to label0.
		popupwindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupwindow.setFocusable(true);
		popupwindow.setOutsideTouchable(true);
		// The background is set together with outside-touchable, so a tap outside the popup
		// dismisses it.
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = (int) (wm.getDefaultDisplay().getWidth() * .75);
		popupwindow.setWidth(width);
		popupwindow.setHeight(width);
		popupwindow.showAsDropDown(label0, (int) ((wm.getDefaultDisplay().getWidth() * 0.25) / 2), 0);
		popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

			}
		});
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Every response, including label lists, dismisses the dialog that init and the popup
		// handler show.
		loadingDialog.dismiss();
		if (data != null) {
			// A refresh whose merchant result is null empties the list, so a search with no
			// matches does not leave the old rows on screen.
			if (isRefresh && "commercial_list".equals(data.tag) && data.data == null) {
				adapter.clear();
			}
			if (data.data != null) {
				if (data.data != null) {
					if ("Label".equals(data.tag)) {
						// The received list is changed in place: the "不限" row with all ids 0 goes
						// to index 0, which the popup handler's zero-id check turns into an empty
						// filter.
						List<BusinessCircleListBean> thisdata = (List<BusinessCircleListBean>) data.data;
						// 分类和商圈从其接口得到数据并添加不限条目再传到adapter中
						thisdata.add(0, new BusinessCircleListBean(0, 0, "不限", "不限", 0));
						labelAdapter.addData(thisdata, flag);
					}
					if ("commercial_list".equals(data.tag)) {
						if (data.data != null) {
							// isRefresh true replaces the rows with this page; false, set by
							// pull-up, appends them.
							if (isRefresh) {
								adapter.RefreshData((List) data.data);
							} else {
								adapter.addData((List) data.data);
							}
						} else {
							adapter.clear();
						}

					}
				}
			}
		}
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isRefresh = true;
		presenterMain.getZebraCommercialList(this, condition.keyWord, condition.circleTypeId, condition.couponTypeId,
				isRefresh, "");
		refreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isRefresh = false;
		presenterMain.getZebraCommercialList(this, condition.keyWord, condition.circleTypeId, condition.couponTypeId,
				isRefresh, "");
		refreshComplete();

	}

	/**
	 * 更新数据完毕
	 */
	private void refreshComplete() {
		// Ends the pull indicator one second after the request is issued, whether or not the
		// response has arrived, by way of message 1000 to mHandler.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1000);

			}
		}, 1000);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(this,MerchantDetailsActivity.class);
		// Reads the item through the parent's adapter, which wraps the refresh header, so position
		// is used without an offset.
		it.putExtra("businessId", ((BusinessesBean)parent.getAdapter().getItem(position)).businessId);
		startActivity(it);
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Shows the back-to-top button once more than the first four rows have scrolled past;
		// firstVisibleItem 4 shows it and 3 hides it.
		if (firstVisibleItem > 3) {
			iv_go_top_merchant_list.setVisibility(View.VISIBLE);
		}else{
			iv_go_top_merchant_list.setVisibility(View.GONE);
		}
		
	}
}
