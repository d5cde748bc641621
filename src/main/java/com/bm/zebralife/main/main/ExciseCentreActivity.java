/*
 * Activity-centre list with pull-to-refresh in both directions: init and each pull show the
 * loading dialog and call MainPresenter.getActivityCentreData, passing true for pull-down and
 * false otherwise. Replies arrive in callBackPresenter, and their tag decides whether the rows
 * replace the list ("activity_centre_refresh") or are appended to it ("activity_centre_add").
 * Tapping a row opens ExerciseDetailsActivity with that row's activityId. A go-to-top button shows
 * while the first visible row is past index 3, and the refresh spinner is ended by a two-second
 * timer rather than by the reply.
 */
package com.bm.zebralife.main.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.ActivityCentreAdapter;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 活动中心
 */
public class ExciseCentreActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
		View.OnClickListener, PresenterCallBack, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	private PullToRefreshListView list_activity_centre;
	private ActivityCentreAdapter adapter;
	private MainPresenter Presenter;
	private TitleBar navbar_activity_centre;
	private ImageView iv_go_top;

	/**
	 * Handles only message 1000, which refreshComplete sends after its delay.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				// 结束刷新状态
				list_activity_centre.onRefreshComplete();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_excise_centre);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		// 下拉刷新
		list_activity_centre = (PullToRefreshListView) findViewById(R.id.list_activity_centre);
		// 头布局
		navbar_activity_centre = (TitleBar) findViewById(R.id.navbar_activity_centre);
		// 回顶部
		iv_go_top = (ImageView) findViewById(R.id.iv_go_top);
	}

	@Override
	public void init() {
		Presenter = new MainPresenter(this);
		navbar_activity_centre.setTitle("斑马聚乐部");
		// 设置模式
		list_activity_centre.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new ActivityCentreAdapter(this);
		list_activity_centre.setAdapter(adapter);
		// 显示对话框
		loadingDialog.show();
		// 获取活动中心界面数据
		Presenter.getActivityCentreData(this, false);
	}

	@Override
	public void addListeners() {
		// 标题监听
		navbar_activity_centre.setLeftClickListener(this);
		// 刷新监听
		list_activity_centre.setOnRefreshListener(this);
		// 条目点击事件
		list_activity_centre.getRefreshableView().setOnItemClickListener(this);
		// 回顶部监听
		iv_go_top.setOnClickListener(this);
		// 滚动监听
		list_activity_centre.setOnScrollListener(this);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The end timer starts before the request is made, so the spinner stops after two seconds
		// regardless of the request.
		refreshComplete();

		// 显示对话框
		loadingDialog.show();
		// 获取活动中心界面数据
		Presenter.getActivityCentreData(this, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up sends false, the same flag used by the first load in init.
		refreshComplete();
		// 显示对话框
		loadingDialog.show();
		// 获取活动中心界面数据
		Presenter.getActivityCentreData(this, false);
	}

	/**
	 * 延时结束刷新状态
	 */
	private void refreshComplete() {
		// Waits 2000 ms, then sends message 1000 so the handler ends the refresh state.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1000);
			}
		}, 2000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.ll_title_left_btn:
			ExciseCentreActivity.this.finish();
			break;
		// 回顶部
		case R.id.iv_go_top:
			list_activity_centre.getRefreshableView().smoothScrollToPosition(0);
			// Hidden at once; onScroll shows it again if the list is still past the fourth row
			// during the smooth scroll.
			iv_go_top.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Dismissed on every reply, including one with null data, so the dialog shown by init or a
		// pull does not stay up.
		loadingDialog.dismiss();
		if (data.data != null) {
			if ("activity_centre_add".equals(data.tag)) {
				adapter.addData((List) data.data);
			}
			if ("activity_centre_refresh".equals(data.tag)) {
				adapter.refreshData((List) data.data);
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(ExciseCentreActivity.this, ExerciseDetailsActivity.class);
		// position counts the pull-to-refresh header, so position - 1 is the adapter index.
		it.putExtra("activityId", adapter.getItem(position - 1).activityId);
		startActivity(it);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// firstVisibleItem also counts the header row; the button shows from index 4 upward, for
		// example when the fifth list row is at the top.
		if (firstVisibleItem > 3) {
			iv_go_top.setVisibility(View.VISIBLE);
		} else {
			iv_go_top.setVisibility(View.GONE);
		}
	}

}
