/*
 * Shows the user's messages in a pull-to-refresh swipe list. On start and on each pull it asks
 * MinePresenter for the list, and the presenter answers through callBackPresenter, whose
 * "MessageList" result goes to setData. The shared isRefresh flag is set just before each request,
 * and when the answer arrives it decides whether the rows are replaced or appended and whether the
 * empty-state panel shows. Swiping a row reveals a delete button that asks the presenter to delete
 * that message and drops the row locally. Tapping a row opens MessageDetailsActivity, and a return
 * with result code 30 reloads the list from scratch.
 */
package com.bm.zebralife.main.usercenter.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.views.LoadingSwipeMenuListView;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.MessageAdapter;
import com.bm.zebralife.bean.MessageBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 消息中心
 */
public class MessageCentreActivity extends BaseActivity implements View.OnClickListener,
        PresenterCallBack, PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>, AdapterView.OnItemClickListener {

    private TitleBar navbar_activity_message_centre;
    private LoadingSwipeMenuListView ptsw_list;
    private MessageAdapter adapter;
    private LinearLayout ll_message_center_no_message;
    private MinePresenter presenter;
    private Button btn_go_to_user_center;


    /**
     * Ends the list's pull animations on the main thread: what 1000 ends a pull-down refresh and
     * 1001 ends a pull-up load, while any other what is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    ptsw_list.onRefreshComplete();
                    break;
                case 1001:
                    ptsw_list.OnLoadingFinished();
                    break;
            }
        }
    };

    /**
     * Read by setData only when the presenter answers, so it must be set before each
     * getMessageList call: true replaces the rows and false appends to them.
     */
    private boolean isRefresh = false;
    private List<MessageBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_centre);
        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        navbar_activity_message_centre = (TitleBar) findViewById(R.id.navbar_activity_message_centre);
        ptsw_list = (LoadingSwipeMenuListView) findViewById(R.id.ptsw_list);
        presenter = new MinePresenter(this);
        ll_message_center_no_message = (LinearLayout) findViewById(R.id.ll_message_center_no_message);
        btn_go_to_user_center = (Button) findViewById(R.id.btn_go_to_user_center);
    }

    @Override
    public void init() {
        ptsw_list.enablePullDownToRefresh();
        navbar_activity_message_centre.setTitle("消息中心");
        navbar_activity_message_centre.setLeftClickListener(this);
        ptsw_list.setOnRefreshListener(this);
        adapter = new MessageAdapter(this);
        setDeleteMenu(this);
        ptsw_list.setAdapter(adapter);
        // isRefresh is still false here, so the first result is appended to the empty adapter.
        presenter.getMessageList(this, isRefresh);
    }

    @Override
    public void addListeners() {
        ptsw_list.setOnItemClickListener(this);
        btn_go_to_user_center.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left_btn:
            // The title bar's back button and the empty-state button both just close the screen.
            case R.id.btn_go_to_user_center:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MessageDetailsActivity.class);
        // Looks the row up through the parent's adapter at the clicked position; the detail screen
        // reads this extra as an int, and request code 100 is matched in onActivityResult.
        intent.putExtra("messageMemberId", ((MessageBean)parent.getAdapter().getItem(position)).messageMemberId);
        startActivityForResult(intent, 100);
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        T t = data.data;
        // Only the "MessageList" tag is handled, and a null list is ignored, so the previous rows
        // and empty-state panel stay as they were.
        if ("MessageList".equals(data.tag)) {
            // Unchecked cast, so the presenter must deliver a List<MessageBean> under this tag.
            mData = (List<MessageBean>) t;
            if (mData != null) {
                setData(mData);
            }
        }
    }

    // 设置删除条目
    private void setDeleteMenu(final Context context) {
        // Every row's swipe menu gets one red delete item, 90 dp wide, with the delete icon.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(DisplayUtil.dip2px(context, 90));
                // set a icon
                deleteItem.setIcon(R.drawable.img_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }

        };
        // set creator
        ptsw_list.getRefreshableView().setMenuCreator(creator);
        ptsw_list.getRefreshableView().setOnMenuItemClickListener(new com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Each menu has a single item, so index is not consulted; the row is removed from
                // the adapter at once, without waiting for the presenter's reply.
                presenter.deleteMessage(context, adapter.getItem(position).messageMemberId+"");
                adapter.remove(position);

                // Returning false lets the list close the swiped menu.
                return false;
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        isRefresh = true;
        presenter.getMessageList(this, isRefresh);
        // The spinner is stopped by a timer one second later, whether or not the presenter has
        // answered by then.
        refreshComplete(1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // With isRefresh false, the presenter's answer is appended to the existing rows.
        isRefresh = false;
        presenter.getMessageList(this, isRefresh);
        refreshComplete(1001);
    }

    private void refreshComplete(final int what) {
        // After 1000 ms it sends the given what code through mHandler; for example, 1001 ends the
        // loading indicator a second after a pull-up.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(what);
            }
        }, 1000);
    }

    private void setData(List<MessageBean> data) {
        if (isRefresh) {
            adapter.refreshData(data);
        } else {
            adapter.addData(data);
        }
        // Shows the no-message panel when the adapter holds no rows after the update, for example
        // after a refresh that delivers an empty list, and hides it otherwise.
        if (adapter.getCount() <= 0) {
            ll_message_center_no_message.setVisibility(View.VISIBLE);
        } else {
            ll_message_center_no_message.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code from onItemClick, and 30 is the result the detail screen sets
        // when its title back button is pressed; the list is then fetched again and replaced.
        if (requestCode == 100 && resultCode == 30) {
            // 刷新列表
            isRefresh = true;
            presenter.getMessageList(this, isRefresh);
        }
    }
}
