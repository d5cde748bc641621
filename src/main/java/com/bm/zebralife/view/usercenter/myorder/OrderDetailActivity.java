/*
 * Shows one shop order. init reads the order id from the launch intent, attaches the product list
 * adapter and asks the presenter for the detail, which onOrderDetailGet then draws: text fields,
 * product rows, and which action buttons suit the order's payStatus. Cancel, confirm receipt and
 * delete each ask for confirmation before calling the presenter with the stored id, while pay
 * opens the payment-method screen from the loaded detail. refreshData repeats the fetch,
 * onOrderDeleteSuccess closes the screen, and refund opens the refund screen for one product row.
 */
package com.bm.zebralife.view.usercenter.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.adapter.myorder.MyOrderDetailProductAdapter;
import com.bm.zebralife.interfaces.usercenter.myorder.OrderDetailActivityView;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.myorder.ShopOrderDetailBean;
import com.bm.zebralife.presenter.usercenter.myorder.OrderDetailActivityPresenter;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.NoScrollingListView;

/**
 * <p> 我的订单 --> 商城订单 --> 订单详情
 */

public class OrderDetailActivity extends BaseActivity<OrderDetailActivityView, OrderDetailActivityPresenter>
        implements OrderDetailActivityView, MyOrderDetailProductAdapter.OnMyOrderDetailProductOperation {

    /**
     * These fields are assigned directly by OrderDetailActivity$$ViewBinder, so they cannot be
     * private, and they are null until its bind has run and again after unbind.
     */
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_pay_status)
    TextView tvPayStatus;
    @Bind(R.id.nsls_product_list)
    NoScrollingListView nslsProductList;
    @Bind(R.id.tv_order_detail_reveive_name)
    TextView tvOrderDetailReveiveName;
    @Bind(R.id.tv_order_detail_reveive_phone)
    TextView tvOrderDetailReveivePhone;
    @Bind(R.id.tv_reveive_addr)
    TextView tvReveiveAddr;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.tv_freight)
    TextView tvFreight;
    @Bind(R.id.tv_product_num)
    TextView tvProductNum;

    /**
     * The three placeholders are shown or hidden in step with the action buttons; every status
     * case in onOrderDetailGet sets all three.
     */
    @Bind(R.id.v_place_holder_1)
    View vPlaceHolder1;
    @Bind(R.id.v_place_holder_2)
    View vPlaceHolder2;
    @Bind(R.id.v_place_holder_3)
    View vPlaceHolder3;
    @Bind(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @Bind(R.id.tv_go_pay)
    TextView tvGoPay;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_add_comment)
    TextView tvAddComment;
    @Bind(R.id.tv_delete_order)
    TextView tvDeleteOrder;
    @Bind(R.id.ll_order_operations)
    LinearLayout llOrderOperations;

    /**
     * Read from the "order_id" extra in init; it is 0 when the extra is missing, and that 0 is
     * then sent to the presenter unchanged.
     */
    private int mOrderId;
    private MyOrderDetailProductAdapter mMyOrderDetailProductAdapter;
    /**
     * Last detail received; null until onOrderDetailGet first runs and replaced on every refresh.
     */
    private ShopOrderDetailBean mOrderDetail;

    /**
     * The extra key here must match the one read in init, otherwise the screen asks for order 0.
     */
    public static Intent getLunchIntent(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_myorder_activity_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("订单详情");
        // Tapping back in the title bar only finishes the activity, with no presenter call.
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        mOrderId = getIntent().getIntExtra("order_id", 0);
        // Passing this as the operation callback is what routes a row's refund action back into
        // refund(position).
        mMyOrderDetailProductAdapter = new MyOrderDetailProductAdapter(getViewContext(), R.layout
                .usercenter_myorder_item_my_order_detail_product, this);
        nslsProductList.setAdapter(mMyOrderDetailProductAdapter);
        // The fetch comes last, after the adapter exists, because onOrderDetailGet writes the rows
        // into that adapter.
        presenter.getOrderDetail(mOrderId);
    }

    @Override
    protected OrderDetailActivityPresenter createPresenter() {
        return new OrderDetailActivityPresenter();
    }

    @Override
    public void onOrderDetailGet(ShopOrderDetailBean bean) {
        // Kept so that the pay button can build its payment info from the most recent detail.
        mOrderDetail = bean;
        tvOrderNum.setText("订单号：" + bean.orderNumber);
        // Each case sets the label and all eight placeholder and button visibilities, so a refresh
        // fully replaces the previous state. A payStatus outside 0 to 6 matches no case and leaves
        // label and visibilities as they were. Example: payStatus 2 shows tvSure as the only
        // button, with all three placeholders visible.
        switch (bean.payStatus) {
            case 0://未付款
                tvPayStatus.setText("待付款");
                vPlaceHolder1.setVisibility(View.VISIBLE);
                vPlaceHolder2.setVisibility(View.VISIBLE);
                vPlaceHolder3.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvGoPay.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.GONE);
                tvAddComment.setVisibility(View.GONE);
                tvDeleteOrder.setVisibility(View.GONE);
                break;
            // Awaiting shipment offers no action, so every button and placeholder is hidden.
            case 1://未发货
                tvPayStatus.setText("待发货");
                vPlaceHolder1.setVisibility(View.GONE);
                vPlaceHolder2.setVisibility(View.GONE);
                vPlaceHolder3.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvGoPay.setVisibility(View.GONE);
                tvSure.setVisibility(View.GONE);
                tvAddComment.setVisibility(View.GONE);
                tvDeleteOrder.setVisibility(View.GONE);
                break;
            case 2://未收货
                tvPayStatus.setText("待确认");
                vPlaceHolder1.setVisibility(View.VISIBLE);
                vPlaceHolder2.setVisibility(View.VISIBLE);
                vPlaceHolder3.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvGoPay.setVisibility(View.GONE);
                tvSure.setVisibility(View.VISIBLE);
                tvAddComment.setVisibility(View.GONE);
                tvDeleteOrder.setVisibility(View.GONE);
                break;
            // Received orders offer adding a comment or deleting; the third placeholder is hidden
            // because two buttons are shown.
            case 3://已收货
                tvPayStatus.setText("已收货");
                vPlaceHolder1.setVisibility(View.VISIBLE);
                vPlaceHolder2.setVisibility(View.VISIBLE);
                vPlaceHolder3.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvGoPay.setVisibility(View.GONE);
                tvSure.setVisibility(View.GONE);
                tvAddComment.setVisibility(View.VISIBLE);
                tvDeleteOrder.setVisibility(View.VISIBLE);
                break;
            case 4://完成
                tvPayStatus.setText("已完成");
                vPlaceHolder1.setVisibility(View.VISIBLE);
                vPlaceHolder2.setVisibility(View.VISIBLE);
                vPlaceHolder3.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvGoPay.setVisibility(View.GONE);
                tvSure.setVisibility(View.GONE);
                tvAddComment.setVisibility(View.GONE);
                tvDeleteOrder.setVisibility(View.VISIBLE);
                break;
            case 5://取消
                tvPayStatus.setText("已取消");
                vPlaceHolder1.setVisibility(View.VISIBLE);
                vPlaceHolder2.setVisibility(View.VISIBLE);
                vPlaceHolder3.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvGoPay.setVisibility(View.GONE);
                tvSure.setVisibility(View.GONE);
                tvAddComment.setVisibility(View.GONE);
                tvDeleteOrder.setVisibility(View.VISIBLE);
                break;
            case 6://退款
                tvPayStatus.setText("已退款");
                vPlaceHolder1.setVisibility(View.VISIBLE);
                vPlaceHolder2.setVisibility(View.VISIBLE);
                vPlaceHolder3.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvGoPay.setVisibility(View.GONE);
                tvSure.setVisibility(View.GONE);
                tvAddComment.setVisibility(View.GONE);
                tvDeleteOrder.setVisibility(View.VISIBLE);
                break;
        }
        // Refunds are offered per product only while the order is paid but not yet received:
        // payStatus 1 or 2 gives true, and any other value, such as 3, gives false.
        mMyOrderDetailProductAdapter.setIfCanRefundStatus(bean.payStatus == 1 || bean.payStatus == 2 ? true : false);
        mMyOrderDetailProductAdapter.replaceAll(bean.orderItems);
        tvOrderDetailReveiveName.setText("收件人：" + bean.receiveName);
        tvOrderDetailReveivePhone.setText("联系电话：" + bean.mobilePhone);
        tvReveiveAddr.setText("收货地址：" + bean.receiveAddress);
        // Both amounts go through StringUtil.moneyFormat and get a ￥ prefix; the product count is
        // shown as it arrives.
        tvPayMoney.setText("￥" + StringUtil.moneyFormat(bean.payPrice));
        tvFreight.setText("￥" + StringUtil.moneyFormat(bean.freight));
        tvProductNum.setText("商品总数：" + bean.totalProductCount);
    }

    @Override
    public void onOrderDeleteSuccess(int orderId) {
        this.finish();
    }

    @Override
    public void refreshData() {
        // Re-fetches with the stored id; the result comes back through onOrderDetailGet, which
        // redraws the status, buttons and rows.
        presenter.getOrderDetail(mOrderId);
    }

    /**
     * All listed ids share this handler, and the switch tells them apart by the clicked view's id.
     */
    @OnClick({R.id.tv_cancel_order, R.id.tv_go_pay, R.id.tv_sure, R.id.tv_add_comment, R.id.tv_delete_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                // The dialog cannot be dismissed by tapping outside it, and only the positive
                // button calls the presenter; the negative one just closes the dialog.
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
                                presenter.cancelOrder(mOrderId);
                            }
                        })
                        .show();
                break;
            // This reads mOrderDetail, so it relies on onOrderDetailGet having run; that method
            // makes the button visible only in its payStatus 0 case.
            case R.id.tv_go_pay:
                // The payment info is built from the loaded order as the order list builds it.
                OrderInfoBean orderInfoBean = new OrderInfoBean();
                orderInfoBean.orderNumbers = mOrderDetail.orderNumber;
                orderInfoBean.payTotalPrice = mOrderDetail.payPrice;
                // The product pay type plus this single order's number and pay price are handed to
                // the payment-method screen.
                startActivity(PayWayChoiceActivity.getLunchIntent(getViewContext(), PayWayChoiceActivity.PAY_TYPE_PRODUCT, orderInfoBean));
                break;
            case R.id.tv_sure:
                // Same confirmation pattern as cancel; the positive button passes the stored id to
                // sureOrder to confirm receipt.
                new MaterialDialog.Builder(getViewContext())
                        .canceledOnTouchOutside(false)
                        .content("确确认收货？")
                        .negativeColor(getResources().getColor(R.color.text_blue))
                        .positiveColor(getResources().getColor(R.color.text_orange))
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                presenter.sureOrder(mOrderId);
                            }
                        })
                        .show();

                break;
            case R.id.tv_delete_order:
                // Same confirmation pattern, ending in deleteOrder for the stored id.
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
                                presenter.deleteOrder(mOrderId);
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void refund(int position) {
        // position is the row index reported by the adapter, and the item at that row is what
        // ApplyRefundActivity receives.
        startActivity(ApplyRefundActivity.GetLunchIntent(getViewContext(), mMyOrderDetailProductAdapter.getItem
                (position)));
    }
}
