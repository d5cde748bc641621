/*
 * Shows the coupon tab: a pull-to-refresh list of coupons under a header that holds an ad fragment
 * and three filter labels. Tapping a label opens a popup, asks the presenter for that label's
 * options, and picking an option opens a filtered list screen; returning from that screen or from
 * search clears the filter and reloads. All results come back through callBackPresenter and are
 * routed by their tag. The shared isRefresh flag must be set before each list request, because the
 * callback reads it to decide between replacing and appending rows. The shared flag field records
 * which label the popup currently serves.
 */
package com.bm.zebralife.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseFragment;
import com.bm.zebralife.activity.adapter.CouponLabelAdapter;
import com.bm.zebralife.activity.adapter.CoupunFragmentListAdapter;
import com.bm.zebralife.bean.BusinessCircleListBean;
import com.bm.zebralife.bean.CircleTypesBean;
import com.bm.zebralife.bean.CouponLabelBean;
import com.bm.zebralife.bean.CouponSearchBean;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.HomePageConponBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.fragment.RecommendAdFragment;
import com.bm.zebralife.main.coupon.CouponDetailsAcitivity;
import com.bm.zebralife.main.coupon.CouponListAcitivity;
import com.bm.zebralife.main.coupon.CouponPresenter;
import com.bm.zebralife.main.coupon.CouponSearchAcitivity;
import com.bm.zebralife.main.zebraBuy.ZebraBuyPresenter;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.bm.zebralife.utils.MTextViewUtils;
import com.bm.zebralife.utils.SetViewShow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for refresh, clicks, list items, editor actions, scrolling and
 * the adapter's buy button, so each callback below is wired to views in addListeners.
 */
public class CouponFragment extends BaseFragment implements
		OnRefreshListener2<ListView>, OnClickListener, PresenterCallBack,
		OnItemClickListener, OnEditorActionListener,
		CoupunFragmentListAdapter.BuyRightNow, OnScrollListener {

	private CouponPresenter presenter;
	private MainActivity mainActivity;

	private View headerView;
	/**
	 * Holds the ad fragment that init places into the header's ad container.
	 */
	private Fragment f;
	private RadioButton label0, label1, label2;
	private PullToRefreshListView list_fragment_coupon;
	private CoupunFragmentListAdapter adapter;

	// 通用列表适配器
	private CouponLabelAdapter labelAdapter;
	// 界面列表
	private ListView labelListview;
	// 界面控件对象
	private EditText et_search_coupon_main;
	private TextView tv_cancel_search;
	private ImageView iv_go_top;
	private RelativeLayout rl_add_contain_coupon;
	private LinearLayout ll_coupon_search, ll_coupon_search_hint;

	// 上下文
	private Activity mActivity;
	// 界面标签列表
	private List<CouponLabelBean> LabelData = new ArrayList<CouponLabelBean>();
	// popuwindow对象
	private PopupWindow popupwindow;
	// 查询条件对象
	private CouponSearchBean condition = new CouponSearchBean();
	// 标签分类标示
	private View mPopupView;
	/**
	 * Which filter label is active: 0, 1 or 2 once a label is tapped, -1 before. The popup item
	 * handler uses it to pick the condition field to fill, and it is passed to the presenter and
	 * to labelAdapter.addData.
	 */
	private int flag = -1;
	// 余额支付
	private boolean isfree = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		mActivity = getActivity();
		mainActivity = (MainActivity) mActivity;
		// The header is inflated with no parent so it can later be added as a list header in init.
		// findViews reads the labels from it, so onCreateView must run first.
		headerView = inflater.inflate(R.layout.coupon_item_fragment, null);
		return inflater.inflate(R.layout.fragment_main_coupon, container, false);
	}

	@Override
	protected void findViews(View view) {
		list_fragment_coupon = (PullToRefreshListView) view
				.findViewById(R.id.list_fragment_coupon);
		et_search_coupon_main = (EditText) view
				.findViewById(R.id.et_search_coupon_main);
		ll_coupon_search_hint = (LinearLayout) view
				.findViewById(R.id.ll_coupon_search_hint);
		tv_cancel_search = (TextView) view.findViewById(R.id.tv_cancel_search);
		ll_coupon_search = (LinearLayout) view
				.findViewById(R.id.ll_coupon_search);
		iv_go_top = (ImageView) view.findViewById(R.id.iv_go_top);
		label0 = (RadioButton) headerView.findViewById(R.id.label0);
		label1 = (RadioButton) headerView.findViewById(R.id.label1);
		label2 = (RadioButton) headerView.findViewById(R.id.label2);
		rl_add_contain_coupon = (RelativeLayout) headerView
				.findViewById(R.id.rl_add_contain_coupon);
		// Sizes the ad container from the screen width with a ratio of 0.4.
		SetViewShow.setViewHeightAccordingRatio(mainActivity
				.getWindowManager().getDefaultDisplay().getWidth(), 0.4,
				rl_add_contain_coupon);
		headerView.findViewById(R.id.label1).setOnClickListener(this);
		headerView.findViewById(R.id.label2).setOnClickListener(this);

		// The popup content is inflated once and reused by every PopupWindow that showPopuwindow
		// builds. init looks up labelListview inside it.
		mPopupView = LayoutInflater.from(mActivity).inflate(
				R.layout.popupwindow, null);
	}

	@Override
	protected void init() {
		// 项目优惠展示
		presenter = new CouponPresenter(this);
		// BOTH enables pull-down (reload) and pull-up (load more).
		list_fragment_coupon.setMode(Mode.BOTH);
		adapter = new CoupunFragmentListAdapter(mActivity, this);
		list_fragment_coupon.setAdapter(adapter);
		// Adding the header shifts the list's row positions relative to the adapter's items;
		// onItemClick compensates for this.
		list_fragment_coupon.getRefreshableView().addHeaderView(headerView);

		// 条件查询标签列表
		labelAdapter = new CouponLabelAdapter(mActivity);
		labelListview = (ListView) mPopupView
				.findViewById(R.id.popuwindow_listview);
		labelListview.setAdapter(labelAdapter);

		// Dismissed in callBackPresenter when a result arrives.
		loadingDialog.show();

		f = new RecommendAdFragment();
		FragmentTransaction transaction = mainActivity.fragmentManager
				.beginTransaction();
		transaction.add(R.id.rl_add_contain_coupon, f, "coupon");
		// Commits even if the activity state was already saved, at the cost of the ad fragment
		// possibly not being restored.
		transaction.commitAllowingStateLoss();

	}

	@Override
	public void onDestroy() {
		// Stops the adapter's pending requests before the fragment goes away.
		adapter.cancleRequest();
		super.onDestroy();
	}

	@Override
	protected void addListeners() {
		list_fragment_coupon.setOnRefreshListener(this);
		tv_cancel_search
				.setOnClickListener(this);
		ll_coupon_search_hint.setOnClickListener(this);
		iv_go_top.setOnClickListener(this);
		list_fragment_coupon.setOnScrollListener(this);
		label0.setOnClickListener(this);
		label1.setOnClickListener(this);
		label2.setOnClickListener(this);
		et_search_coupon_main.setOnEditorActionListener(this);
		list_fragment_coupon.getRefreshableView()
				.setOnItemClickListener(this);

		labelListview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The reload that follows the return from the list screen must replace the rows,
				// not append to them.
				isRefresh = true;
				// Earlier filters are wiped so that only the dimension chosen now is sent.
				condition.clear();
				Intent it = new Intent(mActivity,CouponListAcitivity.class);
				it.putExtra("Position", position);
				switch (flag) {
				case 0:
					// An id of 0 belongs to the "不限" entry prepended in callBackPresenter; it
					// becomes an empty string, meaning no circle filter.
					if (((BusinessCircleListBean) ((CouponLabelAdapter) parent.getAdapter())
							.getItem(position)).circleTypeId == 0) {
						condition.circleTypeId = "";
					} else
						condition.circleTypeId = ((BusinessCircleListBean) ((CouponLabelAdapter) parent.getAdapter())
								.getItem(position)).circleTypeId + "";
					it.putExtra("ConditionType", "circle");
					it.putExtra("CouponCondition", condition.circleTypeId);
					it.putExtra("CouponConditionName",
							((BusinessCircleListBean) ((CouponLabelAdapter) parent.getAdapter())
									.getItem(position)).circleTypeName);
					break;
				case 1:
					// Same mapping as above: a coupon type id of 0 means no type filter.
					if (((BusinessCircleListBean) ((CouponLabelAdapter) parent.getAdapter())
							.getItem(position)).couponTypeId == 0) {
						condition.couponTypeId = "";
					} else
						condition.couponTypeId = ((BusinessCircleListBean) ((CouponLabelAdapter) parent.getAdapter())
								.getItem(position)).couponTypeId + "";
					it.putExtra("ConditionType", "Type");
					it.putExtra("CouponCondition", condition.couponTypeId);
					it.putExtra("CouponConditionName",
							((BusinessCircleListBean) ((CouponLabelAdapter) parent.getAdapter())
									.getItem(position)).couponTypeName);
					break;
				case 2:
					switch (((BusinessCircleListBean) ((CouponLabelAdapter) parent.getAdapter())
							.getItem(position)).moneyType) {
					case 0:
						condition.startPrice = "";
						condition.endPrice = "";
						break;
					case 1:
						condition.startPrice = "0";
						condition.endPrice = "100";
						break;
					case 2:
						condition.startPrice = "100";
						condition.endPrice = "200";
						break;
					case 3:
						condition.startPrice = "200";
						condition.endPrice = "500";
						break;
					case 4:
						condition.startPrice = "500";
						condition.endPrice = "";
						break;

					default:
						break;
					}
					it.putExtra("ConditionType", "money");
					it.putExtra("CouponConditionstartPrice", condition.startPrice);
					it.putExtra("CouponConditionendPrice", condition.endPrice);
					/**
					 * 起止价格相同即不限
					 */
					if (condition.startPrice.equals(condition.endPrice)) {
						it.putExtra("CouponConditionName", "不限");
					} 
					else {
						// An empty end price with a nonempty start gives an open band, e.g.
						// "500以上". Any other pair gives e.g. "100-200".
						if ("".equals(condition.endPrice)) {
							it.putExtra("CouponConditionName", condition.startPrice + "以上");
						} else {
							it.putExtra("CouponConditionName", condition.startPrice + "-" + condition.endPrice);
						}
					}
					break;
				default:
					break;
				}
				// Request code 1. onActivityResult reloads whatever the code, so returning from
				// this screen resets the filter.
				startActivityForResult(it, 1);
				// The popup can be null here only if no label was ever tapped, since
				// showPopuwindow creates it.
				if (popupwindow != null) {// 跳转后关闭选择界面
					popupwindow.dismiss();
				}
			}
		});

	}

	// 刷新标示,下拉刷新为TRUE,上拉加载为FALSE
	private boolean isRefresh = false;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The pull-down reload keeps the current condition and replaces the rows.
		isRefresh = true;
		loadingDialog.show();
		presenter.getCouponList(mActivity, condition.keyWord,
				condition.circleTypeId, condition.couponTypeId,
				condition.businessId, condition.startPrice, condition.endPrice,
				isRefresh);
		// The refresh header is hidden after a fixed delay, whether or not the response has
		// arrived.
		refreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Loading more clears the condition first, so the appended page is fetched with no
		// filters. A false isRefresh makes the callback append rows.
		isRefresh = false;
		condition.clear();
		loadingDialog.show();
		presenter.getCouponList(mActivity, condition.keyWord,
				condition.circleTypeId, condition.couponTypeId,
				condition.businessId, condition.startPrice, condition.endPrice,
				isRefresh);
		refreshComplete();
	}

	/**
	 * Posts a runnable that fires after 1000 ms and then sends message 1000 to mHandler. The
	 * message code and the delay are separate values that happen to match.
	 */
	private void refreshComplete() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1000);
			}
		}, 1000);
	}

	// 结束列表的刷新状态
	private Handler mHandler = new Handler() {
		// Only message 1000 is handled; it ends the list's refreshing state on the main thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				list_fragment_coupon.onRefreshComplete();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// This local flag shadows the field of the same name. Returning true tells the editor the
		// action was consumed.
		boolean flag = false;
		// 监听软键盘的搜索事件
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			Intent intent = new Intent();
			intent.setClass(mActivity, CouponSearchAcitivity.class);
			intent.putExtra("SEARCH_CONTENT", et_search_coupon_main.getText()
					.toString());
			// The search bar goes back to its hint state before the search screen opens, so it is
			// collapsed when the user returns.
			ll_coupon_search_hint.setVisibility(View.VISIBLE);
			ll_coupon_search.setVisibility(View.GONE);
			et_search_coupon_main.setHint("请输入搜索内容");
			et_search_coupon_main.setText("");
			// Request code 0. On return, onActivityResult clears the condition and reloads the
			// full list.
			startActivityForResult(intent, 0);
			MTextViewUtils.hideInputMethod(mActivity, et_search_coupon_main);
			flag = true;
		}
		return flag;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// clearLabel runs before flag is updated so that it can compare the old label with the new
		// one. The popup is shown at once and filled when the "Label" result arrives.
		case R.id.label0:
			showPopuwindow(v);
			clearLabel(0);
			flag = 0;
			loadingDialog.show();
			presenter.getCouponBusinessCircleList(mActivity, flag);
			break;
		case R.id.label1:
			showPopuwindow(v);
			clearLabel(1);
			flag = 1;
			loadingDialog.show();
			presenter.getCouponBusinessCircleList(mActivity, flag);
			break;
		case R.id.label2:
			showPopuwindow(v);
			clearLabel(2);
			flag = 2;
			loadingDialog.show();
			presenter.getCouponBusinessCircleList(mActivity, flag);
			break;

		// Swaps the hint for the editable search box, focuses it and opens the soft keyboard.
		case R.id.ll_coupon_search_hint:
			ll_coupon_search_hint.setVisibility(View.GONE);
			ll_coupon_search.setVisibility(View.VISIBLE);
			et_search_coupon_main.setFocusable(true);
			et_search_coupon_main.setFocusableInTouchMode(true);
			et_search_coupon_main.requestFocus();
			InputMethodManager imm = (InputMethodManager) et_search_coupon_main
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(et_search_coupon_main, 0);
			mainActivity.getWindow().setSoftInputMode(2004);
			break;

		case R.id.iv_go_top:
			// The button hides itself right away; onScroll will not show it again until the list
			// passes row 3.
			list_fragment_coupon.getRefreshableView().smoothScrollToPosition(0);
			iv_go_top.setVisibility(View.GONE);
			break;

		// Collapses the search box without searching, empties it and hides the keyboard.
		case R.id.tv_cancel_search:
			ll_coupon_search_hint.setVisibility(View.VISIBLE);
			ll_coupon_search.setVisibility(View.GONE);
			et_search_coupon_main.setHint("请输入搜索内容");
			et_search_coupon_main.setText("");
			MTextViewUtils.hideInputMethod(mActivity, et_search_coupon_main);
			break;

		default:
			break;
		}
	}

	/**
	 * Resets all three labels to black and highlights the chosen one. Because this.flag still
	 * holds the previous label, switching labels clears the popup adapter's selected index. For
	 * example, with flag 0, clearLabel(1) sees 0 != 1 and clears it, while tapping label 0 again
	 * keeps the selection.
	 */
	private void clearLabel(int currentFlag) {
		label0.setTextColor(getResources().getColor(R.color.black));
		label1.setTextColor(getResources().getColor(R.color.black));
		label2.setTextColor(getResources().getColor(R.color.black));
		switch (currentFlag) {
		case 0:
			label0.setTextColor(getResources().getColor(
					R.color.home_product_color));
			break;
		case 1:
			label1.setTextColor(getResources().getColor(
					R.color.home_product_color));
			break;
		case 2:
			label2.setTextColor(getResources().getColor(
					R.color.home_product_color));
			break;
		default:
			break;
		}
		if (this.flag != currentFlag) {
			labelAdapter.clearIndex();
		}
	}

	/**
	 * A new window is built on each tap, always anchored to label0 whatever view was clicked. It
	 * is a square 75% of the screen width, shifted right by half of the remaining quarter. For a
	 * 1080-pixel screen that gives 810 × 810, offset by 135. The empty background drawable plus
	 * outside-touchable lets taps outside the window dismiss it.
	 */
	public void showPopuwindow(View clickView) {
		popupwindow = new PopupWindow(mPopupView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupwindow.setFocusable(true);
		popupwindow.setOutsideTouchable(true);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) mActivity
				.getSystemService(Context.WINDOW_SERVICE);
		int width = (int) (wm.getDefaultDisplay().getWidth() * 0.75);
 		popupwindow.setWidth(width);
		popupwindow.setHeight(width);
		popupwindow.showAsDropDown(label0, (int) (wm.getDefaultDisplay().getWidth()*0.25/2),0);
		popupwindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * Dispatches one presenter result by its tag. Every path dismisses loadingDialog, including a
	 * null result or null data.
	 */
	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Null results are ignored apart from dismissing loadingDialog.
		if (data == null || data.data == null) {
			loadingDialog.dismiss();
		} else {
			loadingDialog.dismiss();
			T t = data.data;
			if (t != null) {
				if ("Label".equals(data.tag)) {
					// 标签数据
					List<BusinessCircleListBean> list = (List<BusinessCircleListBean>) data.data;
					// Puts a "不限" entry with zero ids and moneyType 0 at position 0. The popup
					// item handler maps this entry to an empty condition.
					list.add(0, new BusinessCircleListBean(0, 0, "不限", "不限", 0));
					labelAdapter.addData(list, flag);
				}

				if ("coupon_list".equals(data.tag)) {
					// 页面搜索附近优惠查询
					if (isRefresh) {
						// isRefresh was set by whichever request was made last, which decides
						// between replacing and appending.
						adapter.refreshData((List<HomePageConponBean>) data.data);
					} else {
						adapter.addData((List<HomePageConponBean>) data.data);
					}
				}

				if ("coupon_adv_got".equals(data.tag)) {
					// 推荐广告
					List<CircleTypesBean> circleTypes = (List<CircleTypesBean>) t;
					if (circleTypes != null) {
						EventBusBean bean = new EventBusBean("coupon_adv", "");
						bean.circleTypes = circleTypes;
						Log.e("circleTypes的size",
								bean.circleTypes.size() + "");
						EventBus.getDefault().post(bean);
					}
				}

				// isfree was stored by buyNow. Balance payment submits the order directly through
				// a ZebraBuyPresenter that reports back to this fragment; any other payment opens
				// OrderPayActivity with intoType 1.
				if ("coupon_immeditly".equals(data.tag)) {
					// 立即购买优惠以后
					if (isfree) {
						// 余额支付
						OrderPayInfo payInfo = (OrderPayInfo) t;
						ZebraBuyPresenter presenter = new ZebraBuyPresenter(this);
						presenter.submitOrderReturn(mActivity,payInfo.orderNumbers);
					} else {
						// 其他支付
						OrderPayInfo payInfo = (OrderPayInfo) t;
						Intent intentBuy = new Intent(mActivity,OrderPayActivity.class);
						intentBuy.putExtra("orderPayInfo", payInfo);
						intentBuy.putExtra("intoType", 1);
						mActivity.startActivity(intentBuy);
					}
				}

			}

		}

	}

	// 附近优惠列表详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Adapter items start two rows down the list, so position 2 maps to item 0. Rows above
		// that, or past the last item, are ignored.
		if (position - 2 < 0 || position - 2 >= adapter.getCount()) {
			return;
		}
		Intent it = new Intent(mActivity, CouponDetailsAcitivity.class);
		it.putExtra("couponId",
				((HomePageConponBean) adapter.getItem(position - 2)).couponId);
		mActivity.startActivity(it);
	}

	@Override
	public void onResume() {
		// Every resume reloads the list with the current condition as a replace, and reloads the
		// ads.
		isRefresh = true;
		presenter.getCouponList(mActivity, condition.keyWord,
				condition.circleTypeId, condition.couponTypeId,
				condition.businessId, condition.startPrice, condition.endPrice,
				isRefresh);
		presenter.getCouponHomeAds(mActivity);
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reached on return from search (code 0) or from the filtered list (code 1). Both cases
		// drop the filter and reload the full list. The following onResume then issues its own
		// reload.
		condition.clear();
		isRefresh = true;
		presenter.getCouponList(mActivity, condition.keyWord,
				condition.circleTypeId, condition.couponTypeId,
				condition.businessId, condition.startPrice, condition.endPrice,
				isRefresh);
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 立即购买优惠
	@Override
	public void buyNow(int position, boolean isfree) {
		// 是否余额支付
		this.isfree = isfree;
		// position comes from the adapter's buy callback, so it indexes the adapter directly, with
		// no header offset. The member, coupon, business and price values are sent as strings.
		presenter.buyCouponRightNow(mActivity, App.getInstance().memberId + "",
				((HomePageConponBean) adapter.getItem(position)).couponId + "",
				((HomePageConponBean) adapter.getItem(position)).businessId + "",
				((HomePageConponBean) adapter.getItem(position)).price + "");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

		// The go-top button is visible only while the first visible row index is above 3, so it
		// stays hidden near the top of the list.
		if (firstVisibleItem > 3) {
			iv_go_top.setVisibility(View.VISIBLE);
		} else {
			iv_go_top.setVisibility(View.GONE);
		}
	}

}
