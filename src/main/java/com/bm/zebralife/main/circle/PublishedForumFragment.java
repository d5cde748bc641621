/*
 * Shows the member's own published posts in a list that can be pulled in both directions. Each
 * load goes through getAllAttendPeopleTopics, and callBackPresenter replaces or appends rows
 * depending on isRefresh, then shows or hides the empty view. A replacing reload happens on
 * resume, on an OK result from the detail screen and on the EventBus tags "hot_like_success" and
 * "login_success".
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseFragment;
import com.bm.zebralife.activity.adapter.ForumHotAdapter;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * @description: 个人中心-我发布的帖子
 */
public class PublishedForumFragment extends BaseFragment implements PresenterCallBack, PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private PullToRefreshListView list_fragment_publish_forum;
    private Activity mActivity;
    private ForumHotAdapter adapter;
    private ForumPresenter presenter;
    private LinearLayout ll_my_forum_had_no;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        return inflater.inflate(R.layout.fragment_publish_forum, container, false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void findViews(View view) {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new ForumPresenter(this);
        list_fragment_publish_forum = (PullToRefreshListView) view.findViewById(R.id.list_fragment_publish_forum);
        list_fragment_publish_forum.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ForumHotAdapter(mActivity);
        list_fragment_publish_forum.setAdapter(adapter);
        list_fragment_publish_forum.setOnRefreshListener(this);
        list_fragment_publish_forum.setOnItemClickListener(this);
        // The first load runs only for memberId above 0, while onResume requests whatever the
        // memberId.
        if (App.getInstance().memberId > 0) {
            presenter.getAllAttendPeopleTopics(mActivity, App.getInstance().memberId + "", true);
        }
        // The empty-state view is shown by callBackPresenter whenever the adapter holds no items.
        ll_my_forum_had_no= (LinearLayout) view.findViewById(R.id.ll_my_forum_had_no);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void addListeners() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The spinner is stopped one second later on a timer, not when the response arrives.
        refreshComplete();
        // Set to true so the response replaces the rows; pulling up sets it to false so the
        // response appends instead.
        isRefresh = true;
        presenter.getAllAttendPeopleTopics(mActivity, App.getInstance().memberId + "", isRefresh);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshComplete();
        isRefresh = false;
        presenter.getAllAttendPeopleTopics(mActivity, App.getInstance().memberId + "", isRefresh);
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        if (null != data && null != data.data) {
            T t = data.data;
            if (null != t) {
                if ("my_publish_forum_list".equals(data.tag)) {
                    if (isRefresh) {
                        adapter.refreshData((List) data.data);
                    } else {
                        adapter.addData((List) data.data);
                    }
                    if (adapter.getDataNum() == 0) {
                        ll_my_forum_had_no.setVisibility(View.VISIBLE);
                    }else{
                        ll_my_forum_had_no.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Posts a runnable delayed by 1000 ms that sends message 1000, which mHandler turns into
     * onRefreshComplete.
     */
    private void refreshComplete() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1000);
            }
        }, 1000);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    list_fragment_publish_forum.onRefreshComplete();
                    break;
            }
        }
    };
    /**
     * Read when a response arrives, not when its request was sent, so it reflects the most recent
     * request made.
     */
    private boolean isRefresh = false;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(mActivity, ForumDetailsActivity.class);
        // Offset by one because the pull-to-refresh list counts its header as row 0.
        it.putExtra("topicId", adapter.getItem(position - 1).topicId);
        it.putExtra("topicId_title", adapter.getItem(position - 1).topicName);
        // onActivityResult reloads on RESULT_OK whatever the request code.
        startActivityForResult(it,2);
    }

    public void onEvent(EventBusBean bean) {
        if (null != bean && ("hot_like_success".equals(bean.tag) || "login_success".equals(bean.tag))) {
            isRefresh = true;
            presenter.getAllAttendPeopleTopics(mActivity, App.getInstance().memberId + "", isRefresh);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode== Activity.RESULT_OK){
            refreshComplete();
            isRefresh=true;
            presenter.getAllAttendPeopleTopics(mActivity, App.getInstance().memberId + "", isRefresh);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Every return to this fragment reloads the list and replaces its rows.
        isRefresh=true;
        presenter.getAllAttendPeopleTopics(mActivity, App.getInstance().memberId + "", isRefresh);
        super.onResume();
    }
}
