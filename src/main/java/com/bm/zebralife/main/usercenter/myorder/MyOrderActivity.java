/*
 * Shows a list of orders filtered by one of five status tabs, fetched through
 * MinePresenter.getMyOrder, with results delivered back to callBackPresenter. A tab click
 * highlights that tab and sets the status code in flag, then sendRequestByState reloads the list.
 * Pull-down reloads the current status and pull-up fetches more of it. isRefresh tells
 * setOrderList whether to replace the list or append to it. EventBus events open order or product
 * detail screens, and a RESULT_OK return from any of them reloads the current status.
 */
package com.bm.zebralife.main.usercenter.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.corelibs.views.LoadingSwipeMenuListView;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.MyOrderAdapter;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.OrderBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.MainActivity;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.main.usercenter.MyCouponActivity;
import com.bm.zebralife.main.zebraBuy.ProductDetailsActivity;
import com.bm.zebralife.views.CustomDialog;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class MyOrderActivity extends BaseActivity implements OnClickListener, OnRefreshListener2<SwipeMenuListView>,
		PresenterCallBack {
	/**
	 * The title bar's left button closes the screen and its right button opens the coupon screen;
	 * both clicks arrive in onClick.
	 */
	private TitleBar navbar_activity_my_order;// 标题栏
	private RelativeLayout rl_tab1;// 全部
	private RelativeLayout rl_tab2;// 待付款
	private RelativeLayout rl_tab3;// 待收货
	private RelativeLayout rl_tab4;// 已完成
	private RelativeLayout rl_tab5;// 退货
	private TextView tv_tab_all;
	private TextView tv_tab_needtobuy;
	private TextView tv_tab_needtoreceive;
	private TextView tv_tab_already;
	private TextView tv_tab_back;
	private View view_tab_all;
	private View view_tab_needtobuy;
	private View view_tab_needtoreceive;
	private View view_tab_already;
	private View view_tab_back;
	private LinearLayout ll_order_list_container;// 订单列表容器
	private LoadingSwipeMenuListView ptsw_list_myorder;// 订单列表
	private LinearLayout ll_my_order_hava_no_order;// 没有订单标识
	private Button btn_go_to_look;// “去逛逛”按钮
	private MyOrderAdapter adapter;// 适配器
	private MinePresenter presenter;// 业务逻辑
	/**
	 * Set by each request path before it calls getMyOrder. When the page arrives, setOrderList
	 * reads it: true replaces the adapter contents and false appends to them.
	 */
	private boolean isRefresh = false;// 是否刷新
	/**
	 * Cleared once a non-empty page is shown, so a later empty page from pull-up leaves the
	 * visible list and hides no rows.
	 */
	private boolean isShowNoOrderSign = true;
	/**
	 * Stays -1 until the first tab click or EventBus reload, so the first load in init is
	 * unfiltered. Any value other than -1 or -2 is sent to the presenter as its decimal string,
	 * e.g. 10 becomes "10".
	 */
	private int flag = -1; // 0待付款 1待收货 2已完成 10退货 -2全部，-1无
	/** 全部 */
	private final int OEDER_STATE_ALL = 1;
	/** 待支付 */
	private final int OEDER_STATE_WAIT_PAY = 2;
	/** 待收货 */
	private final int OEDER_STATE_WAIT_CONFIRM = 3;
	/** 已完成 */
	private final int OEDER_STATE_DONE = 4;
	/** 退货 */
	private final int OEDER_STATE_REFUND = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		// Registration makes onEvent receive EventBusBean posts. It is undone in onDestroy so the
		// bus does not keep calling a destroyed activity.
		EventBus.getDefault().register(this);
		findViews();
		init();
		addListeners();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void findViews() {
		// The presenter is created here rather than in init because init calls getMyOrder
		// immediately. findViews must therefore run before init.
		presenter = new MinePresenter(MyOrderActivity.this);
		navbar_activity_my_order = (TitleBar) findViewById(R.id.navbar_activity_my_order);
		rl_tab1 = (RelativeLayout) findViewById(R.id.rl_tab1);
		rl_tab2 = (RelativeLayout) findViewById(R.id.rl_tab2);
		rl_tab3 = (RelativeLayout) findViewById(R.id.rl_tab3);
		rl_tab4 = (RelativeLayout) findViewById(R.id.rl_tab4);
		rl_tab5 = (RelativeLayout) findViewById(R.id.rl_tab5);
		tv_tab_all = (TextView) findViewById(R.id.tv_tab_all);
		tv_tab_needtobuy = (TextView) findViewById(R.id.tv_tab_needtobuy);
		tv_tab_needtoreceive = (TextView) findViewById(R.id.tv_tab_needtoreceive);
		tv_tab_already = (TextView) findViewById(R.id.tv_tab_already);
		tv_tab_back = (TextView) findViewById(R.id.tv_tab_back);
		view_tab_all = findViewById(R.id.view_tab_all);
		view_tab_needtobuy = findViewById(R.id.view_tab_needtobuy);
		view_tab_needtoreceive = findViewById(R.id.view_tab_needtoreceive);
		view_tab_already = findViewById(R.id.view_tab_already);
		view_tab_back = findViewById(R.id.view_tab_back);
		ll_order_list_container = (LinearLayout) findViewById(R.id.ll_order_list_container);
		ll_my_order_hava_no_order = (LinearLayout) findViewById(R.id.ll_my_order_hava_no_order);
		btn_go_to_look = (Button) findViewById(R.id.btn_go_to_look);
		ptsw_list_myorder = (LoadingSwipeMenuListView) findViewById(R.id.ptsw_list_myorder);
	}

	@Override
	public void init() {
		// 下拉刷新
		ptsw_list_myorder.enablePullDownToRefresh();

		navbar_activity_my_order.setTitle("我的订单");
		navbar_activity_my_order.setLeftClickListener(this);
		navbar_activity_my_order.setRightClickListener(this, R.drawable.img_myorder_coupon);
		adapter = new MyOrderAdapter(MyOrderActivity.this);
		ptsw_list_myorder.setAdapter(adapter);

		// First load passes an empty status, the same as the "all" tab. isRefresh is still false,
		// so the first page is appended to the empty adapter.
		presenter.getMyOrder(MyOrderActivity.this, "", isRefresh);
	}

	@Override
	public void addListeners() {
		navbar_activity_my_order.setLeftClickListener(this);
		rl_tab1.setOnClickListener(this);
		rl_tab2.setOnClickListener(this);
		rl_tab3.setOnClickListener(this);
		rl_tab4.setOnClickListener(this);
		rl_tab5.setOnClickListener(this);
		btn_go_to_look.setOnClickListener(this);
		// 列表刷新监听
		ptsw_list_myorder.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_tab1:
			// 全部
			setStateViewShow(OEDER_STATE_ALL);
			// setCurrent receives the same 1-5 value as the tab id, so the adapter can tell which
			// tab is showing.
			adapter.setCurrent(1);// 传入adapter，以区分不同的订单状态
			isShowNoOrderSign = true;
			break;
		case R.id.rl_tab2:
			// 代付款
			adapter.setCurrent(2);
			setStateViewShow(OEDER_STATE_WAIT_PAY);
			isShowNoOrderSign = true;
			break;
		case R.id.rl_tab3:
			// 待收货
			adapter.setCurrent(3);
			setStateViewShow(OEDER_STATE_WAIT_CONFIRM);
			isShowNoOrderSign = true;
			break;
		case R.id.rl_tab4:
			// 已完成
			adapter.setCurrent(4);
			setStateViewShow(OEDER_STATE_DONE);
			isShowNoOrderSign = true;
			break;
		case R.id.rl_tab5:
			// 退货
			adapter.setCurrent(5);
			setStateViewShow(OEDER_STATE_REFUND);
			isShowNoOrderSign = true;
			break;
		case R.id.btn_go_to_look:
			// 去逛逛

			Intent it1 = new Intent(MyOrderActivity.this, MainActivity.class);
			startActivity(it1);
			break;
		case R.id.ll_title_left_btn:
			finish();
			break;
		case R.id.ll_title_right_btn:// 订单优惠券
			Intent it = new Intent(MyOrderActivity.this, MyCouponActivity.class);
			startActivity(it);
			break;
		default:
			break;
		}
		// Reached after every case, including the title bar and "go to look" buttons. Once any tab
		// has set flag, those clicks also reload the current status.
		sendRequestByState();
	}

	/**
	 * Does nothing while flag is -1. Otherwise it clears the adapter, re-enables load-more and
	 * requests the first page as a refresh, so the new list replaces the old. For example, the
	 * pending-payment tab gives flag 0 and sends "0".
	 */
	public void sendRequestByState() {
		if (flag != -1) {
			isRefresh = true;
			adapter.clear();
			ptsw_list_myorder.enableLoading();
			if (flag == -2) {
				presenter.getMyOrder(MyOrderActivity.this, "", isRefresh);
			} else {
				presenter.getMyOrder(MyOrderActivity.this, flag + "", isRefresh);
			}
		}
	}

	/**
	 * Gives the chosen tab the main colour and a visible indicator, dims the other four and keeps
	 * their indicators' space. It then maps the tab id to the status code in flag: ALL to -2,
	 * WAIT_PAY to 0, WAIT_CONFIRM to 1, DONE to 2 and REFUND to 10.
	 */
	private void setStateViewShow(int order_state) {
		switch (order_state) {
		case OEDER_STATE_ALL:
			tv_tab_all.setTextColor(getResources().getColor(R.color.main));
			tv_tab_needtobuy.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_needtoreceive.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_already.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_back.setTextColor(getResources().getColor(R.color.dark));
			view_tab_all.setVisibility(View.VISIBLE);
			view_tab_needtobuy.setVisibility(View.INVISIBLE);
			view_tab_needtoreceive.setVisibility(View.INVISIBLE);
			view_tab_already.setVisibility(View.INVISIBLE);
			view_tab_back.setVisibility(View.INVISIBLE);
			flag = -2;
			break;
		// 代付款
		case OEDER_STATE_WAIT_PAY:
			tv_tab_needtobuy.setTextColor(getResources().getColor(R.color.main));
			tv_tab_all.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_needtoreceive.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_already.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_back.setTextColor(getResources().getColor(R.color.dark));
			view_tab_needtobuy.setVisibility(View.VISIBLE);
			view_tab_all.setVisibility(View.INVISIBLE);
			view_tab_needtoreceive.setVisibility(View.INVISIBLE);
			view_tab_already.setVisibility(View.INVISIBLE);
			view_tab_back.setVisibility(View.INVISIBLE);
			flag = 0;
			break;
		// 待收货
		case OEDER_STATE_WAIT_CONFIRM:
			tv_tab_needtoreceive.setTextColor(getResources().getColor(R.color.main));
			tv_tab_needtobuy.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_all.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_already.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_back.setTextColor(getResources().getColor(R.color.dark));
			view_tab_needtoreceive.setVisibility(View.VISIBLE);
			view_tab_needtobuy.setVisibility(View.INVISIBLE);
			view_tab_all.setVisibility(View.INVISIBLE);
			view_tab_already.setVisibility(View.INVISIBLE);
			view_tab_back.setVisibility(View.INVISIBLE);
			flag = 1;
			break;
		// 已完成
		case OEDER_STATE_DONE:
			tv_tab_already.setTextColor(getResources().getColor(R.color.main));
			tv_tab_needtobuy.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_needtoreceive.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_all.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_back.setTextColor(getResources().getColor(R.color.dark));
			view_tab_already.setVisibility(View.VISIBLE);
			view_tab_needtobuy.setVisibility(View.INVISIBLE);
			view_tab_needtoreceive.setVisibility(View.INVISIBLE);
			view_tab_all.setVisibility(View.INVISIBLE);
			view_tab_back.setVisibility(View.INVISIBLE);
			flag = 2;
			break;
		// 退货
		case OEDER_STATE_REFUND:
			tv_tab_back.setTextColor(getResources().getColor(R.color.main));
			tv_tab_needtobuy.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_needtoreceive.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_already.setTextColor(getResources().getColor(R.color.dark));
			tv_tab_all.setTextColor(getResources().getColor(R.color.dark));
			view_tab_back.setVisibility(View.VISIBLE);
			view_tab_needtobuy.setVisibility(View.INVISIBLE);
			view_tab_needtoreceive.setVisibility(View.INVISIBLE);
			view_tab_already.setVisibility(View.INVISIBLE);
			view_tab_all.setVisibility(View.INVISIBLE);
			flag = 10;
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
		// Unlike a tab click, this does not clear the adapter first. The old rows stay visible
		// until setOrderList replaces them.
		isRefresh = true;
		isShowNoOrderSign = true;
		ptsw_list_myorder.enableLoading();
		// Both -1 (nothing chosen yet) and -2 (the "all" tab) request with an empty status,
		// matching the unfiltered first load.
		if (flag!=-2 && flag!=-1) {
			presenter.getMyOrder(MyOrderActivity.this, flag + "", isRefresh);
		} else {
			presenter.getMyOrder(MyOrderActivity.this, "", isRefresh);
		}
		// The spinner is stopped by a fixed timer, not by the presenter's reply, so it can
		// disappear before or after the data arrives.
		refreshComplete(1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
		// Appends the next page of the current status. isShowNoOrderSign is left as it is, so an
		// empty follow-up page does not show the empty-state view.
		isRefresh = false;
		if (flag!=-2 && flag!=-1) {
			presenter.getMyOrder(MyOrderActivity.this, flag + "", isRefresh);
		} else {
			presenter.getMyOrder(MyOrderActivity.this, "", isRefresh);
		}
		refreshComplete(1001);
	}

	/**
	 * Waits 1000 ms and then sends the given code to mHandler. 1000 ends a pull-down and 1001 ends
	 * a pull-up.
	 */
	private void refreshComplete(final int what) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(what);
			}
		}, 1000);
	}

	/**
	 * Created when the activity is constructed, so it is bound to the thread that builds the
	 * activity and runs handleMessage there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				ptsw_list_myorder.onRefreshComplete();
				break;
			case 1001:
				ptsw_list_myorder.OnLoadingFinished();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Dispatches on bean.tag. In every branch that reads bean.text, the text is parsed with
	 * Integer.parseInt, which throws NumberFormatException if it is not an integer. Detail screens
	 * opened with request code 11 lead back to onActivityResult.
	 */
	public void onEvent(EventBusBean bean) {
		Intent it = null;
		if ("order_details".equals(bean.tag)) {
			Intent detailIntent = new Intent(this, OrderDetailsActivity.class);
			detailIntent.putExtra("orderId", Integer.parseInt(bean.text));
			startActivityForResult(detailIntent, 11);
		} else if ("order_details_no_pay".equals(bean.tag)) {
			// 待付款订单
			OrderPayInfo orderPayInfo = bean.orderPayInfo;
			Intent canPayDetailIntent = new Intent(this, OrderDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("pay_info", orderPayInfo);
			canPayDetailIntent.putExtra("orderId", Integer.parseInt(bean.text));
			canPayDetailIntent.putExtras(bundle);
			startActivityForResult(canPayDetailIntent, 11);
		} else if ("order_product_details".equals(bean.tag)) {
			// The product screen is opened at the end with startActivity, not for a result, so
			// returning from it triggers no reload.
			it = new Intent(this, ProductDetailsActivity.class);
			it.putExtra("productId", Integer.parseInt(bean.text));
		} else if ("complete_order_details".equals(bean.tag)) {
			Intent intentFinish = new Intent(this, CompleteOrderDetailsActivity.class);
			intentFinish.putExtra("orderId", Integer.parseInt(bean.text));
			if (bean.flag) {
				intentFinish.putExtra("isCancel", true);
			} else {
				intentFinish.putExtra("isCancel", false);
			}
			startActivityForResult(intentFinish, 11);
		} else if ("cancle_pay_back_success".equals(bean.tag)) {
			isRefresh = true;
			flag = 10;
			presenter.getMyOrder(MyOrderActivity.this, flag + "", isRefresh);
		} else if ("comment_success".equals(bean.tag)) {
			isRefresh = true;
			flag = 2;
			presenter.getMyOrder(MyOrderActivity.this, flag + "", isRefresh);
		}
		// 跳到商品详情页
		if (it != null) {
			startActivity(it);
		}
	}

	/**
	 * Shows a dialog titled "提示" with the given message, and its confirm button only dismisses it.
	 */
	private void setCancleOrder(String text) {
		final CustomDialog cancleDialog = new CustomDialog(MyOrderActivity.this, text, "提示", false);
		cancleDialog.show();
		cancleDialog.setConfirmListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				cancleDialog.dismiss();
			}
		});
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// A null payload or null data takes the else branch, which clears the list and shows the
		// empty-state view whatever isShowNoOrderSign holds.
		if (data != null && data.data != null) {
			T t = data.data;
			// Any tag other than "orderList" or "is_finish" is ignored.
			if ("orderList".equals(data.tag)) {
				@SuppressWarnings("unchecked")
				List<OrderBean> orders = (List<OrderBean>) t;
				if (orders != null && orders.size() > 0) {
					setOrderList(orders);
					ll_my_order_hava_no_order.setVisibility(View.GONE);
					isShowNoOrderSign = false;
				} else {
					// The empty-state view appears only when no page has been shown since the last
					// tab change, pull-down or return from a detail screen, since each of those sets
					// isShowNoOrderSign back to true.
					if (isShowNoOrderSign){
						adapter.clear();
						ll_my_order_hava_no_order.setVisibility(View.VISIBLE);
					}
				}
			}
			if ("is_finish".equals(data.tag)) {
				// This local shadows the flag field. It holds the presenter's finish indicator,
				// not the order status.
				int flag = (Integer) t;
				// 0 turns off load-more, so further pull-ups stop. Only sendRequestByState,
				// pull-down or onActivityResult turn it back on.
				if (flag == 0) {
					ptsw_list_myorder.disableLoading();
				}
			}
		}else{
			adapter.clear();
			ll_my_order_hava_no_order.setVisibility(View.VISIBLE);
		}
	}

	private void setOrderList(List<OrderBean> orders) {
		// The current status code is handed to the adapter before the rows change, so the new rows
		// are drawn for that status.
		adapter.setflag(flag);
		if (isRefresh) {
			adapter.refresh(orders);
		} else {
			adapter.addData(orders);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 11 is used for every detail screen, and any of them returning RESULT_OK
		// reloads the current status as a refresh, which replaces the list.
		if (resultCode == RESULT_OK) {
			isRefresh = true;
			isShowNoOrderSign = true;
			ptsw_list_myorder.enableLoading();
			if (flag != -2 && flag != -1) {
				presenter.getMyOrder(this, flag + "", isRefresh);
			} else {
				presenter.getMyOrder(this, "", isRefresh);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
