/*
 * Lists the user's coupon orders for the single status passed in the fragment arguments. init
 * turns that status into a string, sets the adapter on the pull-to-refresh list and asks the
 * presenter for the first page. The presenter then drives the view through clearList,
 * onMyCouponListGet, the loading callbacks and the empty-hint methods. The adapter calls goToPay
 * and deleteOrder with a row position, and onCoupOnOrderDeleted removes the matching row once a
 * deletion is reported.
 */
package com.bm.zebralife.view.usercenter.mycoupon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.coupon.MyCouponsAdapter;
import com.bm.zebralife.interfaces.usercenter.mycoupon.CouponStatusFragmentView;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.coupon.MyCouponDetailsBean;
import com.bm.zebralife.presenter.usercenter.mycoupon.CouponStatusFragmentPresenter;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * @描述 体验券 状态
 */

public class CouponStatusFragment extends BaseFragment<CouponStatusFragmentView, CouponStatusFragmentPresenter>
        implements CouponStatusFragmentView, MyCouponsAdapter.OnMyCouponListOperation {

    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;

    //Ui
    private MyCouponsAdapter mMyCouponsAdapter;

    //Data
    private String mCouponStatus;

    /**
     * Stores the status under "MY_COUPON_STATUS", the key init reads back.
     */
    public static CouponStatusFragment newInstance(int CouponStatus) {
        CouponStatusFragment fragment = new CouponStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MY_COUPON_STATUS", CouponStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_mycoupon_fragment_order_state;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The status is sent to the presenter as a string, so 2 becomes "2". getArguments must be
        // set, so create this fragment through newInstance.
        mCouponStatus = "" + getArguments().getInt("MY_COUPON_STATUS");
        //Ui
        mMyCouponsAdapter = new MyCouponsAdapter(getViewContext(), R.layout.usercenter_mycoupon_activity_my_coupon_item, this);

        ptr.disableWhenHorizontalMove(true);
        ptr.getPtrView().setAdapter(mMyCouponsAdapter);
        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap opens the details screen for that row's order id.
                startActivity(CouponOrderDetailsActivity.getLunchIntent(getViewContext(),mMyCouponsAdapter.getItem(position).id));
            }
        });

        ptr.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                // Loading more at the bottom passes false, while every refresh path passes true.
                presenter.getMyCouponList(mCouponStatus, false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Loading is re-enabled first so paging can resume after onAllPageLoaded turned it
                // off. Only a refresh that is not automatic sends a request from here.
                ptr.enableLoading();
                if (!frame.isAutoRefresh()) {
                    presenter.getMyCouponList(mCouponStatus, true);
                }
            }
        });
        // First page on start, with the same flag as a refresh.
        presenter.getMyCouponList(mCouponStatus, true);
    }

    @Override
    protected CouponStatusFragmentPresenter createPresenter() {
        return new CouponStatusFragmentPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further paging until the next refresh re-enables it in onRefreshing.
        ptr.disableLoading();
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr.complete();
    }

    @Override
    public void onMyCouponListGet(List<MyCouponDetailsBean> myCouponsBeenList) {
        // addAll appends, so existing rows are replaced only when clearList runs before it.
        mMyCouponsAdapter.addAll(myCouponsBeenList);
    }

    @Override
    public void clearList() {
        mMyCouponsAdapter.clear();
    }

    @Override
    public void onCoupOnOrderDeleted(int orderId) {
        // Linear search by order id that removes only the first match. If no row matches, nothing
        // is removed but the adapter is still notified.
        for (int i = 0; i < mMyCouponsAdapter.getCount(); i++) {
            if (mMyCouponsAdapter.getItem(i).id == orderId) {
                mMyCouponsAdapter.remove(i);
                break;
            }
        }
        mMyCouponsAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        presenter.getMyCouponList(mCouponStatus, true);
    }

    @Override
    public void goToPay(final int position) {
        // Builds the same payment info as the details screen's pay-now button, taken from the row
        // at position.
        OrderInfoBean orderInfoBean = new OrderInfoBean();
        orderInfoBean.orderNumbers = mMyCouponsAdapter.getItem(position).orderNumber;
        orderInfoBean.payTotalPrice = mMyCouponsAdapter.getItem(position).payPrice;
        orderInfoBean.type = 1;
        startActivity(PayWayChoiceActivity.getLunchIntent(getViewContext(),PayWayChoiceActivity.PAY_TYPE_COUPON,orderInfoBean));

    }

    @Override
    public void deleteOrder(final int position) {
        // The position is captured now, but its order id is read only when the user confirms.
        // Nothing is deleted if the dialog is cancelled.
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
                        presenter.deleteCouponOrder(mMyCouponsAdapter.getItem(position).id);
                    }
                })
                .show();
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Shows the layout's own empty view on top of the base class's empty hint.
        llNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        super.hideEmptyHint();
        // Hides it again when the presenter reports data.
        llNullLayout.setVisibility(View.GONE);
    }
}
