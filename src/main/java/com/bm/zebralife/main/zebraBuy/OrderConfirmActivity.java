/*
 * Shows a checkout screen for products passed in by intent extras, namely businesses with their
 * products, prices, freight and an optional address, and turns them into a submit-order request.
 * init reads the extras, flattens each business's products into productsThis, finishes on a
 * missing price or business list, then fills the views and condition. The confirm button adds the
 * message and comma-joined product ids, specification ids and counts, runs check, and calls
 * ZebraBuyPresenter.submitOrder. The answer arrives in callBackPresenter, which opens the payment
 * screen and closes this one. EventBus, registered in findViews and unregistered in onDestroy,
 * delivers address changes to the onEvent methods.
 */
package com.bm.zebralife.main.zebraBuy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.views.NoScrollingListView;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.ZebraCarSettleAdapter;
import com.bm.zebralife.bean.AddressManagerBean;
import com.bm.zebralife.bean.BusinessesBean;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.OrderPayInfo;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.SubmitOrderConditionBean;
import com.bm.zebralife.bean.ZebraShoppCarProductBean;
import com.bm.zebralife.main.usercenter.MineAddressActivity;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.bm.zebralife.utils.MyFormatter;
import com.bm.zebralife.views.TitleBar;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 精品确认订单
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PresenterCallBack {

    private TitleBar    titleBar;
    /**
     * Address row, hidden for service orders; a tap opens MineAddressActivity.
     */
    private RelativeLayout rl_goto_address;
    /**
     * 提交按钮
     */
    private Button      btn_confirm_order;
    /**
     * 收货人
     */
    private TextView    tv_reveive_name;
    /**
     * 收货人电话
     */
    private TextView    tv_reveive_phone;
    /**
     * 收货人地址
     */
    private TextView    tv_reveive_addr;
    /**
     * Name and phone row, hidden while no complete address is chosen.
     */
    private LinearLayout ll_address_and_name;

    /**
     * 商品总价格
     */
    private TextView    tv_product_money;
    /**
     * 需要支付的金额
     */
    private TextView    tv_pay_money;
    private EditText    et_input_content;

    /**
     * Current delivery address; starts from the intent and is replaced by address events. Null
     * means none chosen.
     */
    private AddressManagerBean receiveAddress;
    private NoScrollingListView nsls_product_list;

    /**
     * Product total from the intent; -1 marks a missing extra.
     */
    private double      productPrice;

    /**
     * Amount to pay from the intent; -1 marks a missing extra.
     */
    private double      totalPrice1;
    private ZebraCarSettleAdapter adapter;
    /**
     * Businesses with their products; shown by the adapter, serialized into buyProductInfo and
     * flattened into productsThis.
     */
    private List<BusinessesBean> businesses;
    /**
     * Freight total from the intent; -1 when the extra is missing.
     */
    private double      businessFreight;
    private OrderPayInfo orderPayInfo;
    private TextView    tv_sum_businessFreight;
    /** 是否已提交过订单 */
    private boolean     orderSubmited = false;

    /**
     * Request for submitOrder, filled in parts by setData, setAddr, check and the confirm click.
     */
    private SubmitOrderConditionBean condition = new SubmitOrderConditionBean();

    /**
     * Every product of every business, in business order; the source of the three comma-joined
     * lists.
     */
    private List<ZebraShoppCarProductBean> productsThis = new ArrayList<ZebraShoppCarProductBean>();
    private TextView    tv_serve_time;
    private TextView    tv_serve_address;
    /**
     * Service-order flag from the IS_SERVE extra; switches the address views and the receivingWay
     * value.
     */
    private boolean     isServe = false;
    private ZebraBuyPresenter  presenter;
    private LinearLayout ll_serve_time_and_address;

    /**
     * Validation messages; as a set it keeps one copy of a repeated message, and it is never
     * cleared.
     */
    private Set<String> checkStr    = new HashSet<String>();

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        findViews();
        init();
        addListeners();
    }

    @Override
    protected void onDestroy() {
        // EventBus holds its subscribers, so without this a closed screen would stay registered
        // for address events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void findViews() {
        Log.e("OrderConfirmActivity", "findViews");
        // Registered here, before init's checks, so the unregister in onDestroy has a matching
        // register even when init finishes early.
        EventBus.getDefault().register(this);
        titleBar = (TitleBar) findViewById(R.id.title);
        rl_goto_address = (RelativeLayout) findViewById(R.id.rl_goto_address);
        ll_serve_time_and_address = (LinearLayout) findViewById(R.id.ll_serve_time_and_address);
        nsls_product_list = (NoScrollingListView) findViewById(R.id.nsls_product_list);
        // 提交订单按钮
        btn_confirm_order = (Button) findViewById(R.id.btn_confirm_order);

        // 收货人名字
        tv_reveive_name = (TextView) findViewById(R.id.tv_reveive_name);
        // 收货人电话
        tv_reveive_phone = (TextView) findViewById(R.id.tv_reveive_phone);
        // 包含收货人名字和电话的布局
        ll_address_and_name = (LinearLayout) findViewById(R.id.ll_address_and_name);
        // 收货人地址
        tv_reveive_addr = (TextView) findViewById(R.id.tv_reveive_addr);
        // 服务地址
        tv_serve_address = (TextView) findViewById(R.id.tv_serve_address);
        // 服务时间
        tv_serve_time = (TextView) findViewById(R.id.tv_serve_time);
        // 商品总价
        tv_product_money = (TextView) findViewById(R.id.tv_product_money);
        // 支付金额
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        // 留言内容
        et_input_content = (EditText) findViewById(R.id.et_input_content);
        // 总运费
        tv_sum_businessFreight = (TextView) findViewById(R.id.tv_sum_businessFreight);
    }

    @Override
    public void init() {
        // 收货地址
        receiveAddress = (AddressManagerBean) getIntent().getSerializableExtra("receiveAddress");
        // 商品总价格
        productPrice = getIntent().getDoubleExtra("productPrice", -1);
        // 需支付总价格
        totalPrice1 = getIntent().getDoubleExtra("totalPrice1", -1);
        // 运费总价格
        businessFreight = getIntent().getDoubleExtra("businessFreight", -1);
        // Unchecked cast of a Serializable extra; a null result makes the check below finish the
        // screen.
        businesses = (List<BusinessesBean>) getIntent().getSerializableExtra("businesses");
        // Flattening runs before the validity check, and only for a non-empty list.
        if (businesses != null && businesses.size() > 0) {
            getProductInfo();
        }

        // Only the product price, pay amount and business list are required; an empty list passes,
        // and freight may still be -1.
        if (productPrice == -1 || totalPrice1 == -1 || businesses == null) {
            ToastMgr.show("加载失败");
            finish();
            return;
        }

        presenter = new ZebraBuyPresenter(this);
        // Starts false, so a back press before a successful submit returns no RESULT_OK.
        orderSubmited = false;

        Log.e("OrderConfirmActivity", "init");

        /** 标题栏的设置 */

        titleBar.setTitle("确认订单");
        titleBar.setLeftClickListener(this);

        // Service orders show time and place from the serveAddress and serveTime extras in place
        // of a delivery address; a missing extra keeps the layout's own text.
        isServe = getIntent().getBooleanExtra("IS_SERVE", false);
        if (isServe) {
            rl_goto_address.setVisibility(View.GONE);
            ll_serve_time_and_address.setVisibility(View.VISIBLE);

            if (getIntent().getStringExtra("serveAddress") != null) {
                tv_serve_address.setText(getIntent().getStringExtra("serveAddress"));
            }

            if (getIntent().getStringExtra("serveTime") != null) {
                tv_serve_time.setText(getIntent().getStringExtra("serveTime"));
            }
        } else {
            rl_goto_address.setVisibility(View.VISIBLE);
            ll_serve_time_and_address.setVisibility(View.GONE);
        }

        adapter = new ZebraCarSettleAdapter(this);
        nsls_product_list.setAdapter(adapter);

        /** 数据的设置 */
        setData();

    }

    /**
     * 设置数据
     */
    private void setData() {

        // Both amounts go through MyFormatter.moneyFormat after a ￥ sign.
        tv_product_money.setText("￥" + MyFormatter.moneyFormat(productPrice));
        tv_pay_money.setText("￥" + MyFormatter.moneyFormat(totalPrice1));

        adapter.setData(businesses);

        // The next step wraps the businesses list as JSON under a "businesses" key, e.g.
        // {"businesses":[...]}, for buyProductInfo.
        tv_sum_businessFreight.setText("运费:￥" + MyFormatter.moneyFormat(businessFreight));
        // 提交订单所需的商品数据
        condition.buyProductInfo = "{\"businesses\":" + new Gson().toJson(businesses) + "}";

        // setAddr also writes receiveAddressId into condition, so the request takes its address
        // from the same call that draws it.
        setAddr();

    }

    /**
     * 设置收货地址
     */
    private void setAddr() {
        // All three receiver fields must be present; otherwise the address counts as unset, its id
        // is cleared and check blocks a delivery order.
        if (receiveAddress == null || receiveAddress.receiveName == null || receiveAddress.receivePhone == null
                || receiveAddress.receiveAddress == null) {
            ll_address_and_name.setVisibility(View.GONE);
            tv_reveive_addr.setText("请选择收货地址");
            condition.receiveAddressId = null;
        } else {
            ll_address_and_name.setVisibility(View.VISIBLE);
            tv_reveive_name.setText(receiveAddress.receiveName);
            tv_reveive_phone.setText(receiveAddress.receivePhone);
            tv_reveive_addr.setText(receiveAddress.receiveAddress);
            // Sent as a string, e.g. 15 becomes "15".
            condition.receiveAddressId = receiveAddress.receiveAddressId + "";
        }

    }

    @Override
    public void addListeners() {
        rl_goto_address.setOnClickListener(this);
        btn_confirm_order.setOnClickListener(this);
        nsls_product_list.setOnItemClickListener(this);
    }

    @Override
    public void onClick( View v ) {
        // Only the address case sets intent, and it is started after the switch.
        Intent intent = null;
        switch (v.getId()) {
        // 重新选择地址
            case R.id.rl_goto_address:
                intent = new Intent(OrderConfirmActivity.this, MineAddressActivity.class);
                // Opens the address list with isChoose 0; this screen handles no activity result,
                // so a chosen address reaches it through the onEvent handlers.
                intent.putExtra("isChoose", 0);
                break;
            // 生成订单然后去支付页面
            case R.id.btn_confirm_order:

                /** 截取订单所需的productIds 和 specificationsIds 和 counts */
                condition.leaveMessage = et_input_content.getText().toString();
                // type "1" is sent with every order from this screen.
                condition.type = "1";

                String productIds = "";
                String specificationsIds = "";
                String counts = "";

                // Appends in productsThis order, each with a trailing comma, so item i of all
                // three strings describes the same product; counts 2 and 1 give "2,1,".
                for (ZebraShoppCarProductBean product : productsThis) {
                    productIds += product.productId + ",";
                    specificationsIds += product.specificationsId + ",";
                    counts += product.count + ",";
                }
                // Removing the trailing comma turns "3,7," into "3,7". An empty productsThis
                // submits nothing.
                if (productsThis.isEmpty()) {
                    break;
                }
                condition.productIds = productIds.substring(0, productIds.length() - 1);
                condition.specificationsIds = specificationsIds.substring(0, specificationsIds.length() - 1);
                condition.counts = counts.substring(0, counts.length() - 1);
                /** 订单所需数据填写完毕 */

                if (check()) {
                    // A passing order goes to the presenter, whose answer arrives in
                    // callBackPresenter.
                    presenter.submitOrder(this, condition);
                } else {
                    // Shows every message gathered so far in the set's bracketed form, e.g.
                    // [请选择收货地址].
                    ToastMgr.show(checkStr.toString());
                }
                break;
            case R.id.ll_title_left_btn:
                if (orderSubmited) {// 提交过订单则返回 RESULT_OK
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 提交前验证
     */
    private boolean check() {
        // Also sets receivingWay: "0" for service orders, which need no address, and "1" for
        // deliveries, which do.
        if (isServe) {
            condition.receivingWay = "0";
        } else {
            condition.receivingWay = "1";
            // Tools.isNull judges the address id; setAddr leaves it null while no complete address
            // is chosen.
            if (Tools.isNull(condition.receiveAddressId)) {
                checkStr.add("请选择收货地址");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // Each row item is treated as a ZebraShoppCarProductBean, and its productId opens the
        // product page.
        Intent intent = new Intent(this, ProductDetailsActivity.class);
        intent.putExtra("productId", ((ZebraShoppCarProductBean) parent.getAdapter().getItem(position)).productId);
        startActivity(intent);
    }
    
    /**收到地址为空的事件时清空收货地址*/
    public void onEvent( EventBusBean bean ) {
        // EventBus calls this for every posted EventBusBean; other tags are ignored.
        if (bean != null && "address_is_null".equals(bean.tag)) {
            receiveAddress = null;
            setAddr();
        }
    }

    /**
     * A posted AddressManagerBean replaces the address and redraws it, which also updates
     * receiveAddressId; null is ignored.
     */
    public void onEvent( AddressManagerBean addrBean ) {
        if (addrBean != null) {
            receiveAddress = addrBean;
            setAddr();
        }
    }

    @Override
    public <T> void callBackPresenter( PresenterData<T> data ) {
        if (data == null || data.data == null) {
            return;
        }

        T mdata = data.data;

        // Only the "orderPayInfo" tag is handled; the flag is set before the jump.
        if (mdata != null && "orderPayInfo".equals(data.tag)) {
            orderSubmited = true;
            orderPayInfo = (OrderPayInfo) mdata;// 返回的订单信息要放在intent内传到 订单支付界面去
            if(orderPayInfo!=null){
                jumpToPay(orderPayInfo);
            }
        }
    }

    /**
     * 跳到支付界面
     */
    private void jumpToPay( OrderPayInfo orderPayInfo ) {
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("orderPayInfo", orderPayInfo);
        // intoType 0 is passed along to the payment screen.
        intent.putExtra("intoType", 0);
        startActivity(intent);
        // Closing here keeps this screen out of the back stack once the order is made.
        finish();
    }

    /**
     * <pre>
     * 获取商品信息
     * </pre>
     */
    private void getProductInfo() {
        // Called once from init, so productsThis starts empty and ends with the products of every
        // business in order.
        for (BusinessesBean business : businesses) {
            productsThis.addAll(business.products);
        }
    }
}
