/*
 * Shows a pull-to-refresh list of shopping products that match a keyword, loaded through
 * ZebraBuyPresenter; tapping a row opens ProductDetailsActivity. A search can start from the
 * keyboard's search action, from an EventBus event tagged "search_product", or from pulling the
 * list. Each of these sets isRefresh first, and callBackPresenter reads that flag to replace the
 * rows or append them. One condition object, taken from the launching intent or newly created, is
 * sent with every request. onCreate must run findViews before init and addListeners, because both
 * use the views found there.
 */
package com.bm.zebralife.main.zebraBuy;

import android.annotation.SuppressLint;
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

import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.ZebraGoCategoryListAdapter;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ZebraListCondition;
import com.bm.zebralife.utils.MTextViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 *
 * @ClassName: CategorySearchActivity
 * @Description: 斑马购物-------搜索页面
 */
@SuppressLint("HandlerLeak")
public class CategorySearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, PullToRefreshBase.OnRefreshListener2<ListView>, PresenterCallBack, AdapterView.OnItemClickListener {
	/** 返回*/
	private LinearLayout ll_category_search_back;
	/**
	 * Holds the search field; it replaces the hint row when the hint is tapped and is hidden again
	 * by cancel.
	 */
	private LinearLayout ll_category_search_content;
	private EditText et_search_coupon;
	/**提示语*/
	private LinearLayout ll_category_search_hint;
	private TextView tv_cancel_category_search;
	private PullToRefreshListView lv_category_search_activity_list;
	/** 适配器*/
	private ZebraGoCategoryListAdapter lsAdapter;
	/** 是否刷新 */
	private boolean isRefresh = false;
	/** 斑马购物 - presenter */
	private ZebraBuyPresenter presenter;
	/** 条件 */
	private ZebraListCondition condition = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_search_activity);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		// Registers with EventBus here, so the unregister in onDestroy must stay paired with it;
		// posted EventBusBean objects arrive in onEvent.
		EventBus.getDefault().register(this);
		ll_category_search_back = (LinearLayout) findViewById(R.id.ll_category_search_back);
		ll_category_search_content = (LinearLayout) findViewById(R.id.ll_category_search_content);
		et_search_coupon = (EditText) findViewById(R.id.et_search_coupon);
		ll_category_search_hint = (LinearLayout) findViewById(R.id.ll_category_search_hint);
		tv_cancel_category_search = (TextView) findViewById(R.id.tv_cancel_category_search);
		lv_category_search_activity_list = (PullToRefreshListView) findViewById(R.id.lv_category_search_activity_list);

	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void init() {
		// The "condition" extra is optional; without it a blank condition is used, so later
		// requests and onEditorAction never see a null condition.
		condition = (ZebraListCondition) getIntent().getSerializableExtra("condition");
		if(condition == null){
			condition = new ZebraListCondition();
		}
		lsAdapter = new ZebraGoCategoryListAdapter(this);
		// BOTH turns on pull-down, which reloads and replaces the rows, and pull-up, which appends
		// the rows returned.
		lv_category_search_activity_list.setMode(PullToRefreshBase.Mode.BOTH);
		lv_category_search_activity_list.setOnRefreshListener(this);
		lv_category_search_activity_list.setAdapter(lsAdapter);
		presenter = new ZebraBuyPresenter(this);

	}

	@Override
	public void addListeners() {
		ll_category_search_back.setOnClickListener(this);
		ll_category_search_hint.setOnClickListener(this);
		tv_cancel_category_search.setOnClickListener(this);
		et_search_coupon.setOnEditorActionListener(this);
		ll_category_search_back.setOnClickListener(this);
		lv_category_search_activity_list.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_category_search_back:
			MTextViewUtils.hideInputMethod(this, et_search_coupon);
			finish();
			break;
		case R.id.ll_category_search_hint:
			ll_category_search_hint.setVisibility(View.GONE);
			ll_category_search_content.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_cancel_category_search:
			ll_category_search_hint.setVisibility(View.VISIBLE);
			ll_category_search_content.setVisibility(View.GONE);
			// Only the typed text is cleared; condition keeps the last keyword, so a later pull
			// still searches for it.
			et_search_coupon.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isRefresh = true;
		presenter.getZebraCategoryList(this, isRefresh, condition);
		refreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isRefresh = false;
		presenter.getZebraCategoryList(this, isRefresh, condition);
		refreshComplete();

	}

	/**
	 * 更新数据完毕
	 *
	 */
	private void refreshComplete() {
		// Ends the pull indicator about one second after the request is issued, not when data
		// arrives: the runnable sends message 1000, and mHandler turns that into
		// onRefreshComplete.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1000);

			}
		}, 1000);
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread,
	 * where the list may be touched.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				lv_category_search_activity_list.onRefreshComplete();
				break;
			}
		}

	};



	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Only non-null results tagged "zebra_shopping_list" change the list; the current
		// isRefresh value decides replace or append, so a pull-up followed by a refresh uses
		// whichever flag was set last.
		if (data.data != null) {
			if("zebra_shopping_list".equals(data.tag)){
				if (isRefresh) {
					lsAdapter.refreshData((List) data.data);
				} else {
					lsAdapter.addData((List) data.data);
				}
			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(this, ProductDetailsActivity.class);
		// Subtracts one because the pull-to-refresh list counts its refresh header ahead of the
		// adapter's rows; tapping the first product gives position 1, which is adapter item 0.
		it.putExtra("productId", lsAdapter.getItem(position - 1).productId);
		startActivity(it);

	}

	/**
	 * A "search_product" event replaces the whole condition with one that holds only the event's
	 * keyword, empties the list at once, and loads fresh rows.
	 */
	public void onEvent(EventBusBean bean) {
		if (bean != null && "search_product".equals(bean.tag)) {
			condition = null;
			condition = new ZebraListCondition();
			condition.keyWord = bean.text;
			lsAdapter.clear();
			isRefresh = true;
			presenter.getZebraCategoryList(this, isRefresh, condition);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			isRefresh = true;
			// Empty text sends no request and shows a toast instead; the keyboard is hidden either
			// way, and returning true consumes the key.
			if (et_search_coupon.getText().toString().length() > 0) {
				condition.keyWord = et_search_coupon.getText().toString();
				presenter.getZebraCategoryList(this,isRefresh, condition);
			} else {
				showToast("请输入搜索条件");
			}
			MTextViewUtils.hideInputMethod(this, et_search_coupon);
			result = true;
		}
		return result;
	}

}
