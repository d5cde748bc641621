/*
 * Shows one order's details, loaded by the id passed in the intent, and lets the user pay, confirm
 * receipt or cancel it. The order id is read in findViews, init asks MinePresenter for the
 * details, and callBackPresenter receives them under the tag "order_details" and fills the screen
 * through setData and setState. The loaded order is kept in a field, so the buy button depends on
 * that callback having arrived. Cancel, confirm and delete replies come back through the same
 * callback, and a flag of 0 returns RESULT_OK to the caller and closes the screen.
 */
package com.bm.zebralife.main.usercenter.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.views.NoScrollingListView;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.MyOrderItemChildAdapter;
import com.bm.zebralife.bean.OrderDetailsBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.main.zebraBuy.ProductDetailsActivity;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.views.CustomDialog;
import com.bm.zebralife.views.TitleBar;

/**
 * 功能 : 订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PresenterCallBack {
    private TitleBar navbar_activity_order_details;
    private NoScrollingListView nsls_product_list;
    private Button btn_order_cancle;
    private Button btn_go_to_buy;
    // 总金额、运费、收件人信息、地址、商品数量、商品总额等信息
    private TextView tv_pay_status, tv_pay_money, tv_freight, tv_order_detail_reveive_name, tv_order_detail_reveive_phone,
            tv_reveive_addr, tv_product_num, tv_product_money;
    /**
     * -1 marks a missing "orderId" extra; any real id is sent to the presenter as a string, such
     * as 42 becoming "42".
     */
    private int orderId = -1;
    /**
     * Stays null until the "order_details" callback arrives, and onClick reads its payStatus.
     */
    private OrderDetailsBean order;
    private MyOrderItemChildAdapter adapter;
    private MinePresenter presenter;
    /**
     * Taken from the "pay_info" extra and passed on unchanged as "orderPayInfo" when the unpaid
     * order is paid.
     */
    private OrderPayInfo orderPayInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        findViews();
        init();
        addListeners();
    }

    /**
     * 实例化控件
     */
    @Override
    public void findViews() {
        orderId = getIntent().getIntExtra("orderId", -1);
        if (orderId == -1) {
            ToastMgr.show("加载出错");
        } else {
            // The views are only looked up when a valid order id was passed.
            orderPayInfo = (OrderPayInfo) getIntent().getSerializableExtra("pay_info");
            navbar_activity_order_details = (TitleBar) findViewById(R.id.navbar_activity_order_details);
            nsls_product_list = (NoScrollingListView) findViewById(R.id.nsls_product_list);
            btn_order_cancle = (Button) findViewById(R.id.btn_order_cancle);
            btn_go_to_buy = (Button) findViewById(R.id.btn_go_to_buy);
            tv_pay_status = (TextView) findViewById(R.id.tv_pay_status);
            tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
            tv_freight = (TextView) findViewById(R.id.tv_freight);
            tv_order_detail_reveive_name = (TextView) findViewById(R.id.tv_order_detail_reveive_name);
            tv_order_detail_reveive_phone = (TextView) findViewById(R.id.tv_order_detail_reveive_phone);
            tv_reveive_addr = (TextView) findViewById(R.id.tv_reveive_addr);
            tv_product_num = (TextView) findViewById(R.id.tv_product_num);
            tv_product_money = (TextView) findViewById(R.id.tv_product_money);
        }


    }

    /**
     * 数据的初始化
     */
    @Override
    public void init() {
        presenter = new MinePresenter(this);
        navbar_activity_order_details.setTitle("订单详情");
        navbar_activity_order_details.setLeftClickListener(this);
        adapter = new MyOrderItemChildAdapter(this);
        nsls_product_list.setAdapter(adapter);

        // The request runs after the adapter is attached, so setData can fill the list as soon as
        // the reply arrives.
        presenter.getOrderDetails(this, orderId + "");


    }

    /**
     * 添加事件的监听
     */
    @Override
    public void addListeners() {
        btn_order_cancle.setOnClickListener(this);
        btn_go_to_buy.setOnClickListener(this);
        nsls_product_list.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_cancle:
                //取消订单
                setCancleOrder();
                break;
            case R.id.btn_go_to_buy:
                // order is only set once the details callback arrives, so tapping this button
                // before the load finishes does nothing.
                if (order == null) {
                    break;
                }
                // The status codes here match setState: 0 is unpaid, so it opens payment, and 2 is
                // awaiting receipt, so it may confirm. Every other status makes the button do
                // nothing.
                switch (order.payStatus) {
                    case 0:
                        //待付款
                        Intent it = new Intent(this, OrderPayActivity.class);
                        it.putExtra("orderPayInfo", orderPayInfo);
                        // intoType 0 tells OrderPayActivity which entry path opened it.
                        it.putExtra("intoType", 0);
                        startActivity(it);
                        break;
                    case 2:
                        //待收货
                        if (btn_go_to_buy.getText().toString().equals("确认收货")) {
                            ToastMgr.show("确认订单");
                            // The reply returns under "confirm_order"; a flag of 0 there closes
                            // this screen.
                            presenter.confirmOrder(this, orderId + "");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_title_left_btn:
                finish();
                break;
        }
    }

    /**
     * 取消订单
     */
    private void setCancleOrder() {
        final CustomDialog cancleDialog = new CustomDialog(this, "是否确定取消该订单", "提示", false);
        cancleDialog.show();
        cancleDialog.setConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastMgr.show("取消订单成功");
                cancleDialog.dismiss();
                // The loading dialog stays up until callBackPresenter dismisses it on the
                // "cancle_order" reply.
                loadingDialog.show();
                presenter.cancleOrder(OrderDetailsActivity.this, orderId + "");
            }
        });
    }

    // 列表item的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到商品详情

        Intent it = new Intent(this, ProductDetailsActivity.class);
        // The adapter holds productId as a string, but the product screen expects an int extra, so
        // it is parsed here. A non-numeric id would throw NumberFormatException.
        it.putExtra("productId", Integer.parseInt(adapter.getItem(position).productId));
        startActivity(it);
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        // A reply with no data returns before the dismiss below, so the loading dialog stays on
        // screen.
        if (data == null || data.data == null) {
            return;
        }
        loadingDialog.dismiss();
        T t = data.data;
        if (t != null) {
            if ("order_details".equals(data.tag)) {
                order = (OrderDetailsBean) t;
                if (order != null) {
                    setData(order);
                }
            }
            // All three actions reply with an Integer flag. Only 0 counts as success: it sets
            // RESULT_OK so the list that opened this screen can reload, then finishes.
            if ("cancle_order".equals(data.tag) || "confirm_order".equals(data.tag) || "delete_order".equals(data.tag)) {
                if (t != null) {
                    int flag = (Integer) t;
                    if (flag == 0) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }

            }
        }


    }

    private void setData(OrderDetailsBean details) {
        // Rows are appended to the adapter, so each further "order_details" reply would add its
        // items after the ones already shown.
        adapter.addData(details.orderItems);
        setState(details);
        tv_pay_money.setText("￥" + MyFormatter.moneyFormat(details.payPrice));
        tv_freight.setText("运费金额:￥" + MyFormatter.moneyFormat(details.freight));

        // The name field shows the shop name when the order has one, otherwise "收件人: " plus the
        // receiver's name. If both are null, the field keeps its layout text.
        if (details.businessShopName != null) {
            tv_order_detail_reveive_name.setText(details.businessShopName);
        } else if (details.receiveName != null) {
            tv_order_detail_reveive_name.setText("收件人: " + details.receiveName);
        }
        if (details.receivePhone != null) {
            tv_order_detail_reveive_phone.setText(details.receivePhone);
        } else if (details.serviceDate != null && details.serviceStartTime != null && details.serviceEndTime != null) {
            tv_order_detail_reveive_phone.setText(details.serviceDate + " " + details.serviceStartTime + "-" + details.serviceEndTime);
        }

        // receivingWay 1 shows the delivery address; any other value shows the shop's address.
        if (details.receivingWay == 1) {
            tv_reveive_addr.setText(details.receiveAddress);
        } else {
            tv_reveive_addr.setText(details.businessShopAddress);
        }
        tv_product_num.setText("共" + details.totalProductCount + "件商品");
        // The goods total shows payPrice, the same figure as the pay amount above, and not a sum
        // of the item prices.
        tv_product_money.setText("￥" + MyFormatter.moneyFormat(details.payPrice));
    }


    /**
     * 判断按钮的隐藏与显示
     */
    public void setState(OrderDetailsBean details) {

        // Only statuses 1 and 2 change the buttons: they hide cancel and relabel the buy button.
        // Other statuses change only the status text, so the buttons keep their layout state.
        switch (details.payStatus) {
            case 0:
                tv_pay_status.setText("待付款");

                break;
            case 1:
                tv_pay_status.setText("待发货");
                btn_order_cancle.setVisibility(View.INVISIBLE);
                btn_go_to_buy.setText("等待发货");
                break;
            case 2:
                tv_pay_status.setText("待收货");
                btn_order_cancle.setVisibility(View.INVISIBLE);
                btn_go_to_buy.setText("确认收货");
                break;
            case 3:
                tv_pay_status.setText("已收货");

                break;
            case 4:
                tv_pay_status.setText("已完成");

                break;
            case 5:
                tv_pay_status.setText("已取消");
                break;
            default:
                break;
        }
    }


}
