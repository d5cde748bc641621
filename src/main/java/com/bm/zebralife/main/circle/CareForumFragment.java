/*
 * Shows the user's followed forum topics in a pull-to-refresh list, loaded through ForumPresenter.
 * Each request is sent with the isRefresh flag, and callBackPresenter reads that same flag when
 * results arrive to replace or append adapter data, so the flag must be set before every request.
 * Loads start on view setup, on resume, on pulls in either direction, on an OK result from the
 * detail screen and on two EventBus tags.
 */
package com.bm.zebralife.main.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseFragment;
import com.bm.zebralife.activity.adapter.ForumHotAdapter;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class CareForumFragment extends BaseFragment implements PresenterCallBack, OnRefreshListener2<ListView>, OnItemClickListener {
	private Activity mActivity;

	private PullToRefreshListView list_fragment_focus_forum;
	private ForumHotAdapter adapter;

	/**
	 * Message 1000 is the only one handled and ends the pull-to-refresh animation.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				list_fragment_focus_forum.onRefreshComplete();
				break;

			default:
				break;
			}
		};
	};

	/**
	 * True makes the next result replace the list, false appends it as another page; it is shared
	 * between request and callback.
	 */
	private boolean isRefresh = false;
	private LinearLayout ll_care_forum_no_care;

	@Override
	public void onDestroyView() {
		// Pairs with the register in onCreateView so onEvent stops being delivered once the view
		// is gone.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		mActivity = CareForumFragment.this.getActivity();
		return inflater.inflate(R.layout.fragment_focus_forum, container, false);
	}

	private ForumPresenter presenter;
	@Override
	protected void findViews(View view) {
		presenter = new ForumPresenter(this);

		list_fragment_focus_forum = (PullToRefreshListView) view.findViewById(R.id.list_fragment_focus_forum);
		list_fragment_focus_forum.setMode(Mode.BOTH);

		adapter = new ForumHotAdapter(mActivity);
		list_fragment_focus_forum.setAdapter(adapter);

		list_fragment_focus_forum.setOnRefreshListener(this);
		// The first load runs with isRefresh still false, so its results are appended to the empty
		// adapter.
		presenter.getAllAttendTopics(mActivity, isRefresh);

		ll_care_forum_no_care = (LinearLayout) view.findViewById(R.id.ll_care_forum_no_care);
	}

	@Override
	protected void init() {

	}

	@Override
	protected void addListeners() {
		list_fragment_focus_forum.setOnItemClickListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The spinner is closed about one second later whether or not the request has returned.
		refreshComplete();
		isRefresh = true;
		presenter.getAllAttendTopics(mActivity, isRefresh);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshComplete();
		isRefresh = false;
		presenter.getAllAttendTopics(mActivity, isRefresh);
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		if (data != null) {
			if (data.data == null) {
				return;
			}

		} else {
			return;
		}
		// Only results tagged my_attend_forum_list reach the list; a null wrapper or null data was
		// already dropped above.
		if ("my_attend_forum_list".equals(data.tag) && data.data != null) {
			if (isRefresh) {
				adapter.refreshData((List) data.data);
			} else {
				adapter.addData((List) data.data);
			}

			// The empty-state view follows the adapter's total count, so an empty page appended
			// after existing items keeps it hidden.
			int dataNum = adapter.getDataNum();
			if (dataNum == 0) {
				ll_care_forum_no_care.setVisibility(View.VISIBLE);
			} else {
				ll_care_forum_no_care.setVisibility(View.GONE);
			}
		}

	}

	private void refreshComplete() {

		// After 1000 ms the runnable queues message 1000, which the handler turns into
		// onRefreshComplete.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1000);
			}
		}, 1000);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(mActivity, ForumDetailsActivity.class);
		// The list position counts a header row, so tapping position 1 opens adapter item 0.
		it.putExtra("topicId", adapter.getItem(position - 1).topicId);
		it.putExtra("topicId_title", adapter.getItem(position - 1).topicName);
		// Request code 1; an OK result reloads the whole list in onActivityResult.
		startActivityForResult(it, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			isRefresh = true;
			presenter.getAllAttendTopics(mActivity, isRefresh);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Both handled tags trigger a full reload; a null bean or any other tag is ignored.
	 */
	public void onEvent(EventBusBean bean) {
		if (bean == null) {
			return;
		}
		if ("login_success".equals(bean.tag)) {
			isRefresh = true;
			presenter.getAllAttendTopics(mActivity, isRefresh);
		} else if ("hot_like_success".equals(bean.tag)) {
			isRefresh = true;
			presenter.getAllAttendTopics(mActivity, isRefresh);

		}
	}

	@Override
	public void onResume() {
		// Every resume reloads from scratch, replacing the current list.
		isRefresh = true;
		presenter.getAllAttendTopics(mActivity, isRefresh);
		super.onResume();
	}

}
