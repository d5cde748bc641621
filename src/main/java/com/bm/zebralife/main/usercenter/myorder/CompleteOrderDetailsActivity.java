/*
 * Shows one order's details: its status, receiver, order number, timestamps and product list. The
 * order id comes from the launching intent, and without it the screen closes before any view is
 * bound. init() shows a loading dialog and asks the presenter for the details. callBackPresenter()
 * stores the returned order and fills the views through setData(). The stored order is later used
 * to dial the merchant and for the "payback" event, which this screen receives through EventBus
 * while registered between findViews() and onDestroy().
 */
package com.bm.zebralife.main.usercenter.myorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.views.NoScrollingListView;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.MyOrderItemChildAdapter;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.OrderDetailsBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.main.zebraBuy.ProductDetailsActivity;
import com.bm.zebralife.views.TitleBar;
import com.ypy.eventbus.EventBus;

//订单明细
public class CompleteOrderDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener, PresenterCallBack {

    private MyOrderItemChildAdapter adapter;
    private LinearLayout ll_order_useer_information;
    private NoScrollingListView nsls_product_list;
    private Button btn_contact;
    private Button btn_call;
    private TitleBar navbar_activity_com_order_details;
    private OrderDetailsBean order;
    private TextView tv_complete_order_detail_state;
    private TextView tv_reveive_name;
    private TextView tv_reveive_phone;
    private TextView tv_reveive_addr;
    private TextView tv_order_num;
    private TextView tv_create_time;
    private TextView tv_pay_time;
    private TextView tv_post_time;
    private TextView tv_deal_time;

    private int orderId = -1;
    private MinePresenter presenter;
    /**
     * Read from the intent and handed to the adapter along with the items; nothing here changes
     * it.
     */
    private boolean isCancel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_order_details);
        findViews();
        // findViews() leaves orderId at -1 only when the extra is missing; in that case no view
        // was looked up and init() could not run.
        if (orderId == -1) {
            finish();
            return;
        }
        init();
        addListeners();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register() call in findViews().
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void findViews() {
        orderId = getIntent().getIntExtra("orderId", -1);
        isCancel = getIntent().getBooleanExtra("isCancel", false);
        if (orderId == -1) {
            ToastMgr.show("加载出错");
            return;
        } else {
            // Registration happens only for a valid id, so onEvent() receives "payback" events
            // only while this screen shows an order.
            EventBus.getDefault().register(this);
            nsls_product_list = (NoScrollingListView) findViewById(R.id.nsls_product_list);
            btn_contact = (Button) findViewById(R.id.btn_contact);
            btn_call = (Button) findViewById(R.id.btn_call);
            tv_complete_order_detail_state = (TextView) findViewById(R.id.tv_complete_order_detail_state);
            ll_order_useer_information = (LinearLayout) findViewById(R.id.ll_order_useer_information);
            tv_reveive_name = (TextView) findViewById(R.id.tv_reveive_name);
            tv_reveive_phone = (TextView) findViewById(R.id.tv_reveive_phone);
            tv_reveive_addr = (TextView) findViewById(R.id.tv_reveive_addr);
            tv_order_num = (TextView) findViewById(R.id.tv_order_num);
            tv_create_time = (TextView) findViewById(R.id.tv_create_time);
            tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
            tv_post_time = (TextView) findViewById(R.id.tv_post_time);
            tv_deal_time = (TextView) findViewById(R.id.tv_deal_time);
            navbar_activity_com_order_details = (TitleBar) findViewById(R.id.navbar_activity_com_order_details);
        }
    }

    @Override
    public void init() {
        presenter = new MinePresenter(this);
        navbar_activity_com_order_details.setTitle("订单详情");
        navbar_activity_com_order_details.setLeftClickListener(this);
        adapter = new MyOrderItemChildAdapter(this, true);
        nsls_product_list.setAdapter(adapter);

        // The dialog is dismissed when the callback arrives, whether or not it carries data.
        loadingDialog.show();
        // The id is sent as a string, and the answer comes back in callBackPresenter() tagged
        // "order_details".
        presenter.getOrderDetails(this, orderId + "");

    }

    @Override
    public void addListeners() {
        nsls_product_list.setOnItemClickListener(this);
        btn_call.setOnClickListener(this);
        btn_contact.setOnClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView,
                            View paramView, int paramInt, long paramLong) {
        // Opens the tapped product's details.
        Intent it = new Intent(this, ProductDetailsActivity.class);
        // The adapter item holds productId as a string, so it is parsed into the int the details
        // screen receives. A non-numeric id would throw NumberFormatException here.
        it.putExtra("productId", Integer.parseInt(adapter.getItem(paramInt).productId));
        startActivity(it);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_contact:// 联系客服
                ToastMgr.show("联系客服");
                break;
            case R.id.btn_call:
                ToastMgr.show("拨打电话");
                // order stays null until the details callback arrives, so the tap is ignored
                // until the load has finished.
                if (order == null) {
                    return;
                }
                if (order.contactPhone == null || order.contactPhone.length() == 0) {
                    ToastMgr.show("此商户没有留电话");
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + order.contactPhone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.ll_title_left_btn:
                finish();
                break;
        }
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        // Dismissed first, so the dialog closes on every answer, including empty ones.
        loadingDialog.dismiss();
        if (data == null || data.data == null) {
            ToastMgr.show("加载出错");
            return;
        }
        T t = data.data;
        if (t == null) {
            return;
        }

        // Only the details request is handled; answers with other tags are ignored once the dialog
        // has closed.
        if ("order_details".equals(data.tag)) {
            order = (OrderDetailsBean) t;
            if (order != null) {
                setData(order);
            }
        }

    }

    private void setData(OrderDetailsBean bean) {
        setState(bean);
        // The receiver block is hidden when the name is missing or is the literal text "null"; the
        // text views below are filled either way.
        if (bean.receiveName == null || bean.receiveName.equals("null")) {
            ll_order_useer_information.setVisibility(View.GONE);
        }
        tv_reveive_name.setText("收件人：" + bean.receiveName);
        tv_reveive_phone.setText(bean.receivePhone);
        // A receivingWay of 1 shows the delivery address; any other value shows the self-pickup
        // label instead.
        if (bean.receivingWay == 1) {
            tv_reveive_addr.setText(bean.receiveAddress);
        } else {
            tv_reveive_addr.setText("到店自提");
        }
        tv_order_num.setText(bean.orderNumber);

        // Each of the four timestamp rows is filled when its date is non-null and hidden
        // otherwise. A row hidden here is never shown again by this class.
        if (bean.createDate != null) {
            tv_create_time.setText("创建时间   " + bean.createDate);
        } else {
            tv_create_time.setVisibility(View.GONE);
        }
        if (bean.payDate != null) {
            tv_pay_time.setText("付款时间    " + bean.payDate);
        } else {
            tv_pay_time.setVisibility(View.GONE);
        }
        if (bean.deliveryDate != null) {
            tv_post_time.setText("发货时间    " + bean.deliveryDate);
        } else {
            tv_post_time.setVisibility(View.GONE);
        }
        if (bean.finishDate != null) {
            tv_deal_time.setText("成交时间    " + bean.finishDate);
        } else {
            tv_deal_time.setVisibility(View.GONE);
        }

        // The products are passed to the adapter together with the isCancel flag from the intent.
        adapter.addData(bean.orderItems, isCancel);
    }

    /**
     * Maps payStatus values 0 to 5 to a status label. Any other value, for example 6, leaves the
     * label with whatever text it already had.
     */
    public void setState(OrderDetailsBean details) {
        switch (details.payStatus) {
            case 0:
                tv_complete_order_detail_state.setText("待付款");
                break;
            case 1:
                tv_complete_order_detail_state.setText("待发货");
                break;
            case 2:
                tv_complete_order_detail_state.setText("待收货");
                break;
            case 3:
                tv_complete_order_detail_state.setText("已收货");
                break;
            case 4:
                tv_complete_order_detail_state.setText("已完成");
                break;
            case 5:
                tv_complete_order_detail_state.setText("已取消");
                break;
        }
    }

    /**
     * EventBus calls this for each posted EventBusBean while the screen is registered. For the tag
     * "payback", the event text must be an integer position, which is passed on together with the
     * loaded order. The extra key "postion" is spelled as it stands, and any reader must use that
     * same spelling.
     */
    public void onEvent(EventBusBean bean) {
        if (bean != null) {
            if ("payback".equals(bean.tag)) {
                Intent it = new Intent(this, ApplyPayBackActivity.class);
                it.putExtra("postion", Integer.parseInt(bean.text));
                it.putExtra("order", order);
                startActivity(it);
            }
        }
    }

}
