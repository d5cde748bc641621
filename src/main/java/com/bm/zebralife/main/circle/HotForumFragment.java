/*
 * Shows the list of hot forum topics below an advertisement header, with pull-to-refresh in both
 * directions. Each load goes through ForumPresenter and comes back in callBackPresenter, and the
 * shared isRefresh flag chooses between replacing the list and appending to it. Pull-down,
 * onResume, a login or like event, and a RESULT_OK return from topic details all reload the list
 * as a refresh, while pull-up fetches more. Tapping a topic opens its details screen for a result.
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
import android.widget.ListView;

import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseFragment;
import com.bm.zebralife.activity.adapter.ForumHotAdapter;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.MainActivity;
import com.bm.zebralife.utils.SetViewShow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 描 述：热门帖子的Fragment
 */
public class HotForumFragment extends BaseFragment implements PresenterCallBack, PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private PullToRefreshListView list_fragment_hot_forum;
    private ForumHotAdapter adapter;
    private ForumPresenter presenter;
    private View headerView;
    private View my_hot_forum_ad;
    /**
     * Set before each presenter call and read when its result arrives, so the last request made
     * decides how a response is applied.
     */
    private boolean isRefresh = false;
    private MainActivity mainAcitivity;
    private Activity mActivity;

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so login and like events reach
        // onEvent only while the view exists.
        EventBus.getDefault().register(this);
        mActivity = getActivity();
        if (mActivity instanceof MainActivity) {
            mainAcitivity = (MainActivity) mActivity;
        }
        // The header is inflated here because findViews reads the ad view from it.
        headerView = mainAcitivity.getLayoutInflater().inflate(R.layout.header_forum_hot_fragment, null);
        return inflater.inflate(R.layout.fragment_hot_forum, container, false);
    }

    @Override
    protected void findViews(View view) {
        presenter = new ForumPresenter(this);
        list_fragment_hot_forum = (PullToRefreshListView) view.findViewById(R.id.list_fragment_hot_forum);
        my_hot_forum_ad = headerView.findViewById(R.id.my_hot_forum_ad);
        // Sizes the ad view from the screen width with a ratio of 0.4.
        SetViewShow.setViewHeightAccordingRatio(mActivity.getWindowManager().getDefaultDisplay().getWidth()
                , 0.4, my_hot_forum_ad);
    }

    @Override
    protected void init() {
        list_fragment_hot_forum.setMode(PullToRefreshBase.Mode.BOTH);
        // The header is added before setAdapter, as older ListView versions require header views
        // to be added before the adapter is set.
        list_fragment_hot_forum.getRefreshableView().addHeaderView(headerView);
        adapter = new ForumHotAdapter(mActivity);
        list_fragment_hot_forum.setAdapter(adapter);
        list_fragment_hot_forum.setOnRefreshListener(this);
        // The first load runs with isRefresh false, so its results are appended to the empty
        // adapter.
        presenter.getHotForumList(mActivity, isRefresh);
    }

    @Override
    protected void addListeners() {
        list_fragment_hot_forum.setOnItemClickListener(this);
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        // A null response or null payload is ignored, and any tag other than forum_list_hot is not
        // handled.
        if (data != null&&data.data!=null) {
            T t = data.data;
            if (t != null)
                if ("forum_list_hot".equals(data.tag)) {
                    if (isRefresh) {
                        adapter.refreshData((List) data.data);
                    } else {
                        adapter.addData((List) data.data);
                    }
                }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The refresh indicator is stopped a second later by the handler, whatever the presenter's
        // timing.
        refreshComplete();
        isRefresh = true;
        presenter.getHotForumList(mActivity, isRefresh);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshComplete();
        isRefresh = false;
        presenter.getHotForumList(mActivity, isRefresh);
    }

    /**
     * 刷新完成
     */
    private void refreshComplete() {
        // Posts message 1000 after 1000 ms, and mHandler then ends the list's refresh animation.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1000);
            }
        }, 1000);
    }

    /**
     * 刷新Handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // Ends the pull-to-refresh animation started by either pull direction.
                    list_fragment_hot_forum.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表前有下拉刷新头和广告头两项
        if (position < 2) {
            return;
        }
        Intent it = new Intent(mActivity, ForumDetailsActivity.class);
        // The refresh header and ad header take positions 0 and 1, so data item 0 is at position
        // 2; taps on a header are ignored above.
        it.putExtra("topicId", adapter.getItem(position - 2).topicId);
        it.putExtra("topicId_title", adapter.getItem(position - 2).topicName);
        // Opened for a result so that onActivityResult can reload the list when the details screen
        // returns RESULT_OK.
        startActivityForResult(it, 2);
    }

    public void onEvent(EventBusBean bean) {
        if (bean != null) {
            // A login or a like elsewhere reloads the list as a refresh.
            if ("login_success".equals(bean.tag) || "hot_like_success".equals(bean.tag)) {
                isRefresh = true;
                presenter.getHotForumList(mActivity, isRefresh);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a reload, and the request code is not checked.
        if (resultCode ==Activity.RESULT_OK) {//从明细中的回到该界面去刷新界面数据
            refreshComplete();
            isRefresh = true;
            presenter.getHotForumList(mActivity, isRefresh);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // The list reloads as a refresh each time the fragment resumes, replacing whatever it
        // showed before.
        isRefresh = true;
        presenter.getHotForumList(mActivity, isRefresh);
        super.onResume();
    }
}
