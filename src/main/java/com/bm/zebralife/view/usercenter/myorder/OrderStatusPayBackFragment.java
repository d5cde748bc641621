/*
 * Shows the user's refund orders in a pull-to-refresh, auto-load-more list and handles each row's
 * actions: cancelling, deleting, contacting service and adding transport info. init wires the
 * adapter and the refresh callbacks, then asks the presenter for the first page. Pulls pass true
 * and scrolling passes false. The presenter reports back through the view callbacks, which fill or
 * clear the adapter, stop the refresh layout, and show or hide the empty layout. No arguments or
 * filter are read.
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
import com.bm.zebralife.adapter.myorder.MyRefundOrderAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.usercenter.myorder.OrderStatusPayBackFragmentView;
import com.bm.zebralife.model.shop.RefundOrderBean;
import com.bm.zebralife.presenter.usercenter.myorder.OrderStatusPayBackFragmentPresenter;
import com.bm.zebralife.view.common.WebActivity;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class OrderStatusPayBackFragment extends BaseFragment<OrderStatusPayBackFragmentView, OrderStatusPayBackFragmentPresenter> implements OrderStatusPayBackFragmentView, MyRefundOrderAdapter.MyRefundOrderOperation {
    @Bind(R.id.ptr_order_state)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr_all;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;
    /**
     * Created in init with this fragment as its operation listener, so row buttons call the
     * methods below.
     */
    private MyRefundOrderAdapter mMyRefundOrderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_myorder_fragment_my_order_state;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mMyRefundOrderAdapter = new MyRefundOrderAdapter(getActivity(), R.layout.item_myorder_refund_layout, this);
        ptr_all.disableWhenHorizontalMove(true);
        ptr_all.getPtrView().setAdapter(mMyRefundOrderAdapter);
        ptr_all.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        ptr_all.disableWhenHorizontalMove(true);
        ptr_all.setRefreshCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                // Scrolling near the end requests the next page, with false marking it as
                // load-more.
                presenter.getMyRefundOrderList(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Re-enables load-more, which onAllPageLoaded switches off after the last page, so
                // the refreshed list can page again.
                ptr_all.enableLoading();
                // An automatic refresh sends no request from here. Only a refresh that is not
                // automatic reloads page one.
                if (!frame.isAutoRefresh()) {
                    presenter.getMyRefundOrderList(true);
                }
            }
        });

        // Initial request for page one, made after the callbacks are in place.
        presenter.getMyRefundOrderList(true);
    }

    @Override
    protected OrderStatusPayBackFragmentPresenter createPresenter() {
        return new OrderStatusPayBackFragmentPresenter();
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
    public void onLoadingCompleted() {
        ptr_all.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Blocks load-more once the presenter reports the last page.
        ptr_all.disableLoading();
    }

    @Override
    public void onOrderListGet(List<RefundOrderBean> dataList) {
        mMyRefundOrderAdapter.addAll(dataList);
        // Visibility follows the adapter's total count after the append. For example, 5 existing
        // rows plus an empty page keep the empty layout hidden, while 0 rows plus an empty page
        // show it.
        if (mMyRefundOrderAdapter.getCount() > 0) {
            llNullLayout.setVisibility(View.GONE);
        } else {
            llNullLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearList() {
        // Empties the adapter, so the next onOrderListGet starts a fresh list.
        mMyRefundOrderAdapter.clear();
    }

    @Override
    public void refreshData() {
        presenter.getMyRefundOrderList(true);
    }

    @Override
    public void cancelRefund(final int refundOrderId) {
        // This confirmation dialog cannot be dismissed by an outside touch, and only the positive
        // button cancels the refund.
        new MaterialDialog.Builder(getViewContext())
                .canceledOnTouchOutside(false)
                .content("确定要取消吗？")
                .negativeColor(getResources().getColor(R.color.text_blue))
                .positiveColor(getResources().getColor(R.color.text_orange))
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The presenter takes the refund id as a string, so the int is joined with
                        // an empty string. For example, 42 becomes "42".
                        presenter.cancelProductRefund(refundOrderId + "");
                    }
                })
                .show();
    }

    @Override
    public void onOrderDeleteSuccess(int refundOrderId) {
        // Removes the first row whose salesReturnId matches. An unmatched id leaves the rows as
        // they are, but the list is still redrawn.
        for (int i = 0; i < mMyRefundOrderAdapter.getCount(); i++) {
            RefundOrderBean bean = mMyRefundOrderAdapter.getItem(i);
            if (bean.salesReturnId == refundOrderId) {
                mMyRefundOrderAdapter.remove(i);
                break;
            }
        }
        mMyRefundOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void contectServe(String url) {
        // The web page opens only when the authority check passes. Otherwise nothing happens here.
        if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
            startActivity(WebActivity.getLaunchIntent(getViewContext(),"",url,"",true));
        }
    }

    @Override
    public void deleteRefundOrder(final int refundOrderId) {
        // Uses the same confirmation as cancelRefund. On confirm, the presenter deletes by the int
        // id, and the row leaves the list in onOrderDeleteSuccess.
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
                        presenter.deleteRefundOrder(refundOrderId);
                    }
                })
                .show();
    }

    @Override
    public void addTransportInfo(int refundOrderId) {
        // Passes the refund id to the next screen as a string.
        startActivity(AddTransportInfoActivity.getLunchIntent(getViewContext(),refundOrderId+""));
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Shows the layout's own empty view in addition to the base empty hint. hideEmptyHint
        // hides it again.
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        llNullLayout.setVisibility(View.GONE);
    }
}
