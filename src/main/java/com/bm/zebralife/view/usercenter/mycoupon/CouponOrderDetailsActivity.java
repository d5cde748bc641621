/*
 * Shows one coupon order. init reads the order id from the launch intent, sets up the title bar
 * and the two list adapters, and asks the presenter for the order. The presenter answers through
 * onCouponOrderDetailsGet, which stores the bean and fills every view from it. The refund and pay
 * buttons read that stored bean, so their clicks rely on a load having completed. Delete asks for
 * confirmation and then calls presenter.deleteCouponOrder, and onCouponOrderDeleteSuccess closes
 * the screen; refreshData reloads the same order id.
 */
package com.bm.zebralife.view.usercenter.mycoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.coupon.CouponCodeAdapter;
import com.bm.zebralife.adapter.coupon.CouponUseShopAdapter;
import com.bm.zebralife.interfaces.usercenter.mycoupon.CouponOrderDetailsActivityView;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.coupon.CouponDetailsCodeBean;
import com.bm.zebralife.model.coupon.MyCouponDetailsBean;
import com.bm.zebralife.presenter.usercenter.mycoupon.CouponOrderDetailsActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.NoScrollingListView;

/**
 * @描述 体验券订单详情
 */

public class CouponOrderDetailsActivity extends BaseActivity<CouponOrderDetailsActivityView, CouponOrderDetailsActivityPresenter>
        implements CouponOrderDetailsActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.iv_coupon_picture)
    ImageView ivCouponPicture;
    @Bind(R.id.tv_coupon_name)
    TextView tvCouponName;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_sum_money)
    TextView tvSumMoney;
    @Bind(R.id.tv_refund)
    TextView tvRefund;
    @Bind(R.id.tv_go_pay_now)
    TextView tvGoPayNow;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tv_valid_date)
    TextView tvValidDate;
    @Bind(R.id.nslv_coupon_code)
    NoScrollingListView nslvCouponCode;
    @Bind(R.id.nslv_use_shop_list)
    NoScrollingListView nslvUseShopList;
    @Bind(R.id.tv_order_information)
    TextView tvOrderInformation;

    //Ui
    private CouponCodeAdapter mCouponCodeAdapter;
    private CouponUseShopAdapter mCouponUseShopAdapter;

    //Data
    private int mCouponOrderId = 0;

    /**
     * Builds the intent that opens this screen. The "coupon_order_id" key must match the one init
     * reads; when the extra is absent, init falls back to id 0.
     */
    public static Intent getLunchIntent(Context mContext, int orderId) {
        Intent intent = new Intent(mContext, CouponOrderDetailsActivity.class);
        intent.putExtra("coupon_order_id", orderId);
        return intent;
    }

    /**
     * Set only in onCouponOrderDetailsGet. The refund and pay-now handlers read its id, order
     * number and pay price.
     */
    private MyCouponDetailsBean mMyCouponDetailsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_mycoupon_activity_coupon_order_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mCouponOrderId = getIntent().getIntExtra("coupon_order_id", 0);

        title.setTitle("体验券详情");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        // Each adapter is given its own row layout. Both lists are filled only later, when order
        // details arrive.
        mCouponUseShopAdapter = new CouponUseShopAdapter(getViewContext(), R.layout.usercenter_mycoupon_activity_coupon_order_details_item_apply_shop);
        mCouponCodeAdapter = new CouponCodeAdapter(getViewContext(), R.layout.usercenter_mycoupon_activity_coupon_order_details_item_coupon_code);
        nslvUseShopList.setAdapter(mCouponUseShopAdapter);
        nslvCouponCode.setAdapter(mCouponCodeAdapter);

        // Only a code whose status is 0 opens CouponCodeActivity, which receives the code's serial
        // number and a fixed 1. A tap on a code with any other status does nothing.
        nslvCouponCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCouponCodeAdapter.getItem(position).status == 0) {
                    startActivity(CouponCodeActivity.GetLunchIntent(getViewContext(),
                            mCouponCodeAdapter.getItem(position).serialNumber,1));
                }
            }
        });

        // Initial load. The result arrives asynchronously through onCouponOrderDetailsGet.
        presenter.getCouponOrderDetails(mCouponOrderId);
    }

    @Override
    protected CouponOrderDetailsActivityPresenter createPresenter() {
        return new CouponOrderDetailsActivityPresenter();
    }

    /**
     * One handler for all three buttons, switching on the clicked view's id.
     */
    @OnClick({R.id.tv_refund, R.id.tv_go_pay_now, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refund:
                Intent intent=new Intent(getViewContext(),ApplyRefundActivity.class);
                // The refund screen gets the loaded bean's id under "orderId", not the id from the
                // launch intent.
                intent.putExtra("orderId",mMyCouponDetailsBean.id);
                startActivity(intent);
                break;
            case R.id.tv_go_pay_now:
                // Payment info comes from the loaded order: its order number, its payPrice, and
                // type 1, which is the same value CouponStatusFragment.goToPay sends with
                // PAY_TYPE_COUPON.
                OrderInfoBean orderInfoBean = new OrderInfoBean();
                orderInfoBean.orderNumbers = mMyCouponDetailsBean.orderNumber;
                orderInfoBean.payTotalPrice = mMyCouponDetailsBean.payPrice;
                orderInfoBean.type = 1;
                startActivity(PayWayChoiceActivity.getLunchIntent(getViewContext(),PayWayChoiceActivity.PAY_TYPE_COUPON,orderInfoBean));
                break;
            case R.id.tv_delete:
                // Nothing is deleted until the positive button is pressed.
                // canceledOnTouchOutside(false) stops a stray touch outside the dialog from
                // dismissing it.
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
                                // Deletes by mCouponOrderId, the id from the launch intent.
                                presenter.deleteCouponOrder(mCouponOrderId);
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onCouponOrderDetailsGet(MyCouponDetailsBean myCouponDetailsBean) {
        // The bean is kept so that later button clicks can read it.
        this.mMyCouponDetailsBean = myCouponDetailsBean;
        tvOrderNum.setText(myCouponDetailsBean.orderNumber +"");
        // Status 0 shows only pay-now. Status 1 shows refund unless isRefund is 1. Status 2 shows
        // only delete. Any other value leaves the status text and the button visibility as they
        // were.
        switch (mMyCouponDetailsBean.orderStatus) {
            case 0:
                tvOrderStatus.setText("未支付");
                tvGoPayNow.setVisibility(View.VISIBLE);
                tvRefund.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                break;
            case 1:
                tvOrderStatus.setText("未使用");
                tvGoPayNow.setVisibility(View.GONE);

                if (this.mMyCouponDetailsBean.isRefund == 1) {
                    tvRefund.setVisibility(View.GONE);
                } else {
                    tvRefund.setVisibility(View.VISIBLE);
                }
                tvDelete.setVisibility(View.GONE);
                break;
            case 2:
                tvOrderStatus.setText("已完成");
                tvGoPayNow.setVisibility(View.GONE);
                tvRefund.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                break;
        }
        // A nonzero isShare hides refund whatever the switch above decided, so this check must run
        // after the switch. In that case the total shows couponPrice instead of payPrice. For
        // example, status 1 with isRefund 0 and isShare 1 ends with refund hidden.
        if (mMyCouponDetailsBean.isShare == 0) {
            tvSumMoney.setText("合计：￥" + StringUtil.moneyFormat(mMyCouponDetailsBean.payPrice));
        } else {
            tvRefund.setVisibility(View.GONE);
            tvSumMoney.setText("合计：￥" + StringUtil.moneyFormat(mMyCouponDetailsBean.couponPrice));
        }
        GlideUtils.getInstance().loadImage(getViewContext(), mMyCouponDetailsBean.imageUrl, ivCouponPicture);
        tvCouponName.setText(mMyCouponDetailsBean.couponName);
        tvNum.setText("数量：" + mMyCouponDetailsBean.count +"张");
        tvValidDate.setText("有效期至：" + mMyCouponDetailsBean.validityDate +"");
        // Both lists are refilled from the bean on every load, including reloads through
        // refreshData.
        mCouponCodeAdapter.replaceAll(mMyCouponDetailsBean.items);
        mCouponUseShopAdapter.replaceAll(mMyCouponDetailsBean.shops);
        // TextUtils.isEmpty covers both null and "". In either case a placeholder is written back
        // into the bean before the summary text is built.
        if (TextUtils.isEmpty(mMyCouponDetailsBean.payDate)) {
            mMyCouponDetailsBean.payDate = "无";
        }
        // The summary's total always uses payPrice, while tvSumMoney above may show couponPrice.
        tvOrderInformation.setText("下单时间：" + mMyCouponDetailsBean.orderDate + "\n" +
                "付款时间：" + mMyCouponDetailsBean.payDate + "\n" +
                "数量：" + mMyCouponDetailsBean.count +"张\n" +
                "总价：￥" + StringUtil.moneyFormat(mMyCouponDetailsBean.payPrice) + "");
    }

    @Override
    public void refreshData() {
        // Re-fetches the same order. The views are redrawn when onCouponOrderDetailsGet runs
        // again.
        presenter.getCouponOrderDetails(mCouponOrderId);
    }


    @Override
    public void onCouponOrderDeleteSuccess() {
        // Closes the screen once the presenter reports the deletion.
        finish();
    }
}
