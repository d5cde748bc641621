/*
 * Shows the member's collected coupons in a pull-to-refresh list with a swipe-to-delete menu.
 * Lists are loaded through MinePresenter.getMyStoresData with type "1", and deletions go through
 * CouponPresenter.cancleStore. Both presenters get this fragment as their callback, so every
 * result lands in callBackPresenter, where data.tag picks the branch. The shared isRefresh flag is
 * set before each request and read when its result arrives. It decides whether the rows replace
 * the adapter's contents or are appended to them. A successful delete triggers a reload with
 * isRefresh set, and the empty-state layout is shown whenever the adapter ends up with no rows.
 */
package com.bm.zebralife.main.usercenter.colletct;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.corelibs.views.LoadingSwipeMenuListView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseFragment;
import com.bm.zebralife.activity.adapter.MyStoreCoupunListAdapter;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.coupon.CouponDetailsAcitivity;
import com.bm.zebralife.main.coupon.CouponPresenter;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 我的收藏，收藏优惠券，Fragment
 */
public class CollectedCouponFragment extends BaseFragment implements PresenterCallBack, PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>, AdapterView.OnItemClickListener {

    /**
     * 收藏优惠券
     */
    private LoadingSwipeMenuListView list_activity_mine_collected_coupon;
    //上下文
    private Activity mActivity;
    //没有收藏时显示的
    private LinearLayout ll_my_collect_forum_had_no;
    //返回的btn
    private Button btn_cooect_coupon_back;

    //网络请求相关的
    private MinePresenter presenter;
    //优惠券数据封装
    private MyStoreCoupunListAdapter adapter;

    //请求参数之一type,1代表优惠券，0 代表 商品
    private String type = "1";
    //是否刷新
    private boolean isRefresh = false;

    //下拉刷新对象
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only refreshComplete sends message 1000, one second after a pull. The spinner
                // therefore stops on a fixed delay, not when the data arrives.
                case 1000:
                    list_activity_mine_collected_coupon.onRefreshComplete();
                    break;
            }
        }
    };

    /**
     * Used only for the swipe-menu delete; its success comes back through callBackPresenter with
     * the "cancle_store_succeuss" tag.
     */
    private CouponPresenter couponPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept for the presenters, the swipe-menu items, the detail intent and the back button's
        // finish().
        mActivity = getActivity();
        return inflater.inflate(R.layout.fragment_mine_coupon, container, false);
    }

    @Override
    protected void findViews(View view) {
        list_activity_mine_collected_coupon = (LoadingSwipeMenuListView) view.findViewById(R.id.list_activity_mine_collected_coupon);
        ll_my_collect_forum_had_no = (LinearLayout) view.findViewById(R.id.ll_my_collect_forum_had_no);
        btn_cooect_coupon_back = (Button) view.findViewById(R.id.btn_cooect_coupon_back);
    }

    @Override
    protected void init() {
        //初始化
        presenter = new MinePresenter(this);
        couponPresenter=new CouponPresenter(this);
        // BOTH enables pull-down, which reloads with isRefresh true, and pull-up, which appends
        // with isRefresh false.
        list_activity_mine_collected_coupon.setMode(PullToRefreshBase.Mode.BOTH);
        list_activity_mine_collected_coupon.setOnRefreshListener(this);
        adapter = new MyStoreCoupunListAdapter(mActivity);
        // isRefresh is still false at the first load, so the first result goes through addData
        // into the empty adapter.
        list_activity_mine_collected_coupon.setAdapter(adapter);
        //加载数据
        presenter.getMyStoresData(mActivity, type, isRefresh);
    }

    @Override
    protected void addListeners() {
        list_activity_mine_collected_coupon.setOnItemClickListener(this);
        // creator is a field initializer, so it already exists when this runs. It gives every row
        // a single delete item.
        list_activity_mine_collected_coupon.getRefreshableView().setMenuCreator(creator);
        list_activity_mine_collected_coupon.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Uses the unshifted menu position. The coupon call fills the fifth argument with
                // couponId and leaves the product slot (fourth) empty. Numeric ids and memberId
                // are turned into strings by appending "".
                couponPresenter.cancleStore(mActivity,adapter.getItem(position).storeId+"", App.getInstance().memberId+"","",adapter.getItem(position).couponId+"","");
                return false;
            }
        });
        btn_cooect_coupon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
    }

    /**
     * The list's click position is one ahead of the adapter index here. Tapping list position 3
     * opens adapter item 2, unlike the swipe menu, which uses position as it is.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到详情
        Intent it = new Intent(mActivity, CouponDetailsAcitivity.class);
        it.putExtra("couponId", adapter.getItem(position - 1).couponId);
        mActivity.startActivity(it);
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        // A callback with no payload only shows the empty view when nothing is listed.
        if (null == data || null == data.data) {
            // An empty or failed callback still leaves the current rows visible. The empty view
            // only appears if the adapter holds zero rows, and the early return skips every tag
            // branch.
            if (adapter.getDataNum() == 0) {
                ll_my_collect_forum_had_no.setVisibility(View.VISIBLE);
            }
            return;
        }
        //我的收藏
        if ("get_myStore_list".equals(data.tag)) {
            //判断是加载还是刷新
            if (isRefresh) {
                // isRefresh picks refreshData for pull-down and post-delete reloads, and addData
                // for the first load and pull-ups.
                adapter.refreshData((List) data.data);
            } else {
                adapter.addData((List) data.data);
            }
            //判断是否显示没有数据
            if (adapter.getDataNum() == 0) {
                // This check runs after the rows change, so a reload that empties the list shows
                // the placeholder and one that fills it hides it.
                ll_my_collect_forum_had_no.setVisibility(View.VISIBLE);
            } else {
                ll_my_collect_forum_had_no.setVisibility(View.GONE);
            }
        }
        //根据优惠券id  删除收藏
        if("cancle_store_succeuss".equals(data.tag)){
            Log.d("删除收藏的商品","成功");
        // Setting the flag before the reload makes the fresh list go through refreshData. This
        // keeps the deleted entry from staying alongside appended rows.
        isRefresh=true;
            presenter.getMyStoresData(mActivity, type, isRefresh);
        }
    }

    private void refreshComplete() {
        // Posts a runnable that, one second later, sends message 1000 to the same handler, which
        // then calls onRefreshComplete on the list.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1000);
            }
        }, 1000);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Set before the request because callBackPresenter reads it only when the result arrives.
        isRefresh = true;
        presenter.getMyStoresData(mActivity, type, isRefresh);
        refreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // false makes the next result be appended. getMyStoresData receives the same flag as the
        // page hint.
        isRefresh = false;
        presenter.getMyStoresData(mActivity, type, isRefresh);
        refreshComplete();
    }

    //滑动的管理
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(
                    mActivity);
            // Solid red background (0xC9, 0, 0) behind a 300-pixel-wide white "删除" title at size
            // 18.
            openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0x00,
                    0x00)));
            // set item width
            openItem.setWidth(300);
            // set item title
            openItem.setTitle("删除");
            // set item title fontsize
            openItem.setTitleSize(18);
            // set item title font color
            openItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(openItem);
        }
    };
}
