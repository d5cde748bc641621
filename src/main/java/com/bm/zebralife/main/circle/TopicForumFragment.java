/*
 * Lists forum topics in a pull-to-refresh list and opens TopicDetailsActivity for a tapped topic,
 * passing its name and id as extras. ForumPresenter loads pages and answers in callBackPresenter,
 * where the isRefresh flag set before each request decides whether the list is replaced or
 * extended. Requests are made when the views are found, on every resume and on every pull gesture.
 * A button appears once the list has scrolled past its first rows and scrolls back to the top when
 * tapped.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseFragment;
import com.bm.zebralife.activity.adapter.ForumTopicAdapter;
import com.bm.zebralife.bean.ForumTopicBean;
import com.bm.zebralife.bean.PresenterData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 圈子 -- 话题Fragment
 */
public class TopicForumFragment extends BaseFragment implements
		PresenterCallBack, PullToRefreshBase.OnRefreshListener2<ListView>,
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	private PullToRefreshListView list_fragment_topic_forum;//话题列表
	private ImageView iv_go_top;

	private ForumTopicAdapter adapter;
	/**
	 * Host activity captured in onCreateView, used as the context for the adapter, the presenter
	 * requests and the detail launch.
	 */
	private Activity mActivity;
	// 加载数据
	private ForumPresenter presenter;
	/**
	 * Bound to the creating thread; message 1000 from refreshComplete ends the pull animation.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				list_fragment_topic_forum.onRefreshComplete();
				break;
			default:
				break;
			}
		}
	};

	private boolean isRefresh = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		return inflater.inflate(R.layout.fragment_topic_forum, container, false);
	}

	@Override
	protected void findViews(View view) {
		adapter = new ForumTopicAdapter(mActivity);
		list_fragment_topic_forum = (PullToRefreshListView) view
				.findViewById(R.id.list_fragment_topic_forum);
		list_fragment_topic_forum.setMode(PullToRefreshBase.Mode.BOTH);
		list_fragment_topic_forum.setAdapter(adapter);
		list_fragment_topic_forum.setOnRefreshListener(this);
		presenter = new ForumPresenter(this);
		// The dialog is dismissed when the response arrives, whether or not it carries data.
		loadingDialog.show();
		// isRefresh is still false here, so this first page is appended to the empty adapter.
		presenter.getTopicForumList(mActivity, isRefresh);
		//返回顶部
		iv_go_top = (ImageView) view.findViewById(R.id.iv_go_top);
	}

	@Override
	protected void init() {

	}

	@Override
	protected void addListeners() {
		list_fragment_topic_forum.setOnItemClickListener(this);
		list_fragment_topic_forum.setOnScrollListener(this);
		iv_go_top.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((ListView) list_fragment_topic_forum.getRefreshableView())
						.smoothScrollToPosition(0);
				// Hidden at once; onScroll shows it again if the list is still past its fourth
				// row.
				iv_go_top.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshComplete();
		isRefresh = true;
		presenter.getTopicForumList(mActivity, isRefresh);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshComplete();
		isRefresh = false;
		presenter.getTopicForumList(mActivity, isRefresh);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		loadingDialog.dismiss();
		if (data != null && data.data != null) {
			T t = (T) data.data;
			if (t != null) {
				// Replies with any other tag only dismiss the dialog and leave the list unchanged.
				if ("forum_topic_list".equals(data.tag)) {
					if (isRefresh) {
						adapter.refreshData((List<ForumTopicBean>) data.data);
					} else {
						adapter.addData((List<ForumTopicBean>) data.data);
					}
				}
			}
		}
	}

	/**
	 * Posts message 1000 after one second, ending the animation on a timer rather than when the
	 * reply arrives.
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent(mActivity, TopicDetailsActivity.class);
		// The list reports one leading row before the adapter's items, so position 1 maps to
		// adapter item 0.
		it.putExtra("TOPIC_NAME", ((ForumTopicBean)adapter.getItem(position - 1)).topicTypeName);
		it.putExtra("TOPIC_ID", ((ForumTopicBean)adapter.getItem(position - 1)).topicTypeId + "");
		mActivity.startActivity(it);
	}

	@Override
	public void onResume() {
		// Every resume reloads as a refresh, replacing the rows and showing the dialog until
		// callBackPresenter dismisses it.
		isRefresh = true;
		loadingDialog.show();
		presenter.getTopicForumList(mActivity, isRefresh);
		super.onResume();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, a first visible row of 4 shows the button and 3 hides it.
		if (firstVisibleItem > 3) {
			iv_go_top.setVisibility(View.VISIBLE);
		} else {
			iv_go_top.setVisibility(View.GONE);
		}
	}
}
