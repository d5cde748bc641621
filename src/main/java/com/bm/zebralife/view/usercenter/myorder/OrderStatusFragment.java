/*
 * Shows one tab of the user's shop orders as a pull-to-refresh, auto-load-more list and lets the
 * user open, pay for, cancel, confirm or delete an order. init turns the tab index stored by
 * newInstance into a status filter, wires the list and asks the presenter for the first page.
 * Later pulls and scrolls ask again with the same filter. The presenter answers through the view
 * callbacks: clearList and onOrderListGet fill the adapter, onLoadingCompleted and onAllPageLoaded
 * drive the refresh layout, and the empty-hint methods toggle the empty layout. Row buttons reach
 * this class through the adapter's operation interface, and the cancel, confirm and delete actions
 * each ask for confirmation first.
 */
package com.bm.zebralife.view.usercenter.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.myorder.MyOrderAdapter;
import com.bm.zebralife.interfaces.usercenter.myorder.OrderStatusFragmentView;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.myorder.ShopOrderProductBean;
import com.bm.zebralife.presenter.usercenter.myorder.OrderStatusFragmentPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class OrderStatusFragment extends BaseFragment<OrderStatusFragmentView, OrderStatusFragmentPresenter> implements OrderStatusFragmentView, MyOrderAdapter.OnMyOrderOperation {

    @Bind(R.id.ptr_order_state)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr_all;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;

    private MyOrderAdapter mOrderAdapter;

    /**
     * Status filter sent with every list request. It is set once in init from the tab index and
     * stays null if the index matches no case.
     */
    private String mOrderStatus;

    /**
     * Tab index read from the arguments. It holds -1 only until init runs.
     */
    private int state = -1;

    /**
     * Stores the tab index in the arguments under the key that init reads back, so the index
     * survives fragment re-creation.
     */
    public static OrderStatusFragment newInstance(int state) {
        OrderStatusFragment fragment = new OrderStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MY_ORDER_STATUS", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_myorder_fragment_my_order_state;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Reads the index stored by newInstance. Bundle.getInt yields 0 when the key is absent,
        // which selects case 0 and its empty filter.
        state = getArguments().getInt("MY_ORDER_STATUS");
        // map the tab index to the order status filter sent to the server
        switch (state) {
            // For example, index 2 sends "1" as the filter and index 0 sends an empty string. An
            // index outside 0 to 3 matches no case and leaves the filter null.
            case 0:
                mOrderStatus = "";
                break;
            case 1:
                mOrderStatus = "0";
                break;
            case 2:
                mOrderStatus = "1";
                break;
            case 3:
                mOrderStatus = "2";
                break;
        }
        // The adapter must exist before the first request, because onOrderListGet adds the results
        // to it.
        initListView();
        // The true flag is used for first-page loads, here and on pull refresh, and false for
        // load-more. The "0" argument is the same on every call.
        presenter.getMyOrdersByStatus(UserHelper.getUserId(), "0", mOrderStatus, true);
    }

    private void initListView() {
        // The fragment passes itself as the adapter's operation listener, so row buttons call the
        // methods below.
        mOrderAdapter = new MyOrderAdapter(getActivity(), R.layout.usercenter_myorder_item_my_order, this);
        ptr_all.disableWhenHorizontalMove(true);
        ptr_all.getPtrView().setAdapter(mOrderAdapter);
        ptr_all.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the row by list position and opens its detail screen by order id.
                ShopOrderProductBean bean = mOrderAdapter.getItem(position);
                startActivity(OrderDetailActivity.getLunchIntent(getViewContext(), bean.orderId));
            }
        });
        ptr_all.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                // Scrolling near the end asks for the next page with the same filter, passing
                // false as every load-more call does.
                presenter.getMyOrdersByStatus(UserHelper.getUserId(), "0", mOrderStatus, false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Re-enables load-more, which onAllPageLoaded turns off after the last page, so a
                // refreshed list can page again.
                ptr_all.enableLoading();
                // Only a refresh that is not automatic requests page one. An automatic refresh
                // sends no request from here.
                if (!frame.isAutoRefresh()) {
                    presenter.getMyOrdersByStatus(UserHelper.getUserId(), "0", mOrderStatus, true);
                }
            }
        });
    }

    @Override
    protected OrderStatusFragmentPresenter createPresenter() {
        return new OrderStatusFragmentPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        ptr_all.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Called after the last page. Load-more stays blocked until the next pull refresh
        // re-enables it.
        ptr_all.disableLoading();
    }

    @Override
    public void showLoading() {
        ptr_all.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr_all.complete();
    }

    @Override
    public void onOrderListGet(List<ShopOrderProductBean> dataList) {
        // Appends rather than replaces. Replacing the rows depends on clearList being called
        // first.
        mOrderAdapter.addAll(dataList);
    }

    @Override
    public void clearList() {
        mOrderAdapter.clear();
    }

    @Override
    public void refreshData() {
        presenter.getMyOrdersByStatus(UserHelper.getUserId(), "0", mOrderStatus, true);
    }

    @Override
    public void cancelOrder(final int orderId) {
        // Asks for confirmation before cancelling. Touching outside does not dismiss the dialog,
        // and only the positive button reaches the presenter, using the id captured from the
        // adapter's call.
        new MaterialDialog.Builder(getViewContext())
                .canceledOnTouchOutside(false)
                .content("确定要取消订单吗？")
                .negativeColor(getResources().getColor(R.color.text_blue))
                .positiveColor(getResources().getColor(R.color.text_orange))
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.cancelOrder(orderId);
                    }
                })
                .show();
    }

    @Override
    public void onPayClick(int position, OrderInfoBean bean) {
        startActivity(PayWayChoiceActivity.getLunchIntent(getViewContext(), PayWayChoiceActivity.PAY_TYPE_PRODUCT, bean));
    }

    @Override
    public void onSureOrderClick(final int orderId) {
        // Uses the same confirmation pattern as cancelOrder, this time before the presenter
        // confirms receipt.
        new MaterialDialog.Builder(getViewContext())
                .canceledOnTouchOutside(false)
                .content("确认收货？")
                .negativeColor(getResources().getColor(R.color.text_blue))
                .positiveColor(getResources().getColor(R.color.text_orange))
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.sureOrder(orderId);
                    }
                })
                .show();
    }

    @Override
    public void onOrderDeleteClick(final int orderId) {
        // Confirms before asking the presenter to delete. The row itself leaves the list in
        // onOrderDeleteSuccess.
        new MaterialDialog.Builder(getViewContext())
                .canceledOnTouchOutside(false)
                .content("确定要删除吗？")
                .negativeColor(getResources().getColor(R.color.text_blue))
                .positiveColor(getResources().getColor(R.color.text_orange))
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.deleteOrder(orderId);
                    }
                })
                .show();
    }

    @Override
    public void onOrderDeleteSuccess(int orderId) {
        // Scans in order for the first row with the deleted id and removes only that row. An id
        // not in the list leaves the rows unchanged.
        for (int i = 0; i < mOrderAdapter.getCount(); i++) {
            ShopOrderProductBean bean = mOrderAdapter.getItem(i);
            if (bean.orderId == orderId) {
                mOrderAdapter.remove(i);
                break;
            }
        }
        // Redraws the list after the removal, and also when no row matched.
        mOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void addCommeent(int position, List<ShopOrderProductBean> skuBeanList) {

    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Besides the base behavior, shows the layout's own empty view. hideEmptyHint reverses
        // this.
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }

    @Override
    public void orderDetail(int orderId) {

    }
}
