/*
 * Shows an order built elsewhere for confirmation and submits it through the presenter. The order
 * travels in the launch intent: init unpacks it, fills in the delivery address, lists each
 * merchant's products through an adapter and shows the total and freight. Clicks either open
 * address management or build comma-joined product, specification and count lists for the
 * presenter's submitOrder call. The presenter reports back through the view callbacks, which
 * update or clear the address held in the order, or open the payment-method screen once pay info
 * arrives.
 */
package com.bm.zebralife.view.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.shop.SubmitOrderMerchantAdapter;
import com.bm.zebralife.interfaces.shop.SubmitOrderActivityView;
import com.bm.zebralife.model.MyReceiveAddressTrueBean;
import com.bm.zebralife.model.shop.OrderInfoBean;
import com.bm.zebralife.model.shop.SubmitOrderBusinessBean;
import com.bm.zebralife.presenter.shop.SubmitOrderActivityPresenter;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.bm.zebralife.view.usercenter.address.AddressManagementActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.NoScrollingListView;
import com.google.gson.Gson;

public class SubmitOrderActivity extends BaseActivity<SubmitOrderActivityView, SubmitOrderActivityPresenter> implements SubmitOrderActivityView, SubmitOrderMerchantAdapter.SetLeaveMessage {


    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_receive_name)
    TextView tvReceiveName;
    @Bind(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @Bind(R.id.tv_receive_addr)
    TextView tvReceiveAddr;
    @Bind(R.id.ll_address_layout)
    LinearLayout llAddressLayout;
    @Bind(R.id.ll_no_address_layout)
    LinearLayout llNoAddressLayout;
    @Bind(R.id.nslv_product_list)
    NoScrollingListView nslvProductList;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.tv_freight)
    TextView tvFreight;
    @Bind(R.id.tv_confirm_order)
    TextView tvConfirmOrder;

    /**
     * The order being confirmed; init sets it from the intent, and the address callbacks change
     * its receiveAddress later.
     */
    private OrderInfoBean mOrderInfoBean;
    private SubmitOrderMerchantAdapter mSubmitOrderMerchantAdapter;
    /**
     * Taken from the launch intent, defaulting to 0, and passed to submitOrder unchanged as a
     * decimal string.
     */
    private int mLunchType = 0;

    /**
     * The extra keys here must match the ones init reads; the order is stored as a Serializable
     * extra and cast back there.
     */
    public static Intent getLunchIntent(Context context, OrderInfoBean orderBean, int lunchType) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("order_business_bean", orderBean);
        intent.putExtra("lunch_type", lunchType);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("确认订单");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        // Dereferenced right below without a check, so the activity must be started with an order
        // extra, as getLunchIntent supplies.
        mOrderInfoBean = (OrderInfoBean) getIntent().getSerializableExtra("order_business_bean");
        mLunchType = getIntent().getIntExtra("lunch_type", 0);
        // An address counts as present only when it exists and has a receiver name; the confirm
        // handler applies the same test.
        if (mOrderInfoBean.receiveAddress != null && mOrderInfoBean.receiveAddress.receiveName != null) {
            tvReceiveName.setText("收货人：" + mOrderInfoBean.receiveAddress.receiveName);
            tvReceivePhone.setText("电话：" + mOrderInfoBean.receiveAddress.receivePhone);
            tvReceiveAddr.setText("收货地址：" + mOrderInfoBean.receiveAddress.receiveAddress);
            llAddressLayout.setVisibility(View.VISIBLE);
            llNoAddressLayout.setVisibility(View.GONE);
        } else {
            llAddressLayout.setVisibility(View.GONE);
            llNoAddressLayout.setVisibility(View.VISIBLE);
        }

        // The activity passes itself as the adapter's leave-message callback, so text typed in a
        // merchant row arrives at setLeaveMessage.
        mSubmitOrderMerchantAdapter = new SubmitOrderMerchantAdapter(getViewContext(), R.layout.shop_item_submit_order_merchant_list, this);
        nslvProductList.setAdapter(mSubmitOrderMerchantAdapter);
        mSubmitOrderMerchantAdapter.addAll(mOrderInfoBean.businesses);

        tvPayMoney.setText("￥" + StringUtil.moneyFormat(mOrderInfoBean.totalPrice));
        tvFreight.setText("（运费 ￥" + StringUtil.moneyFormat(mOrderInfoBean.totalFreight) + "）");
    }

    @Override
    protected SubmitOrderActivityPresenter createPresenter() {
        return new SubmitOrderActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_submit_order;
    }

    /**
     * ButterKnife routes all three ids here through the generated binder; both address rows lead
     * to the same address-management screen.
     */
    @OnClick({R.id.ll_address_layout, R.id.ll_no_address_layout, R.id.tv_confirm_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_address_layout:
            case R.id.ll_address_layout://选择配送地址
                startActivity(AddressManagementActivity.getLunchIntent(getViewContext(), 1));
                break;
            case R.id.tv_confirm_order://提交订单
                if (mOrderInfoBean.receiveAddress == null || mOrderInfoBean.receiveAddress.receiveName == null) {
                    ToastMgr.show("请选择收货地址");
                    return;
                }
                // Products of all merchants are flattened into three parallel lists in the same
                // order, e.g. products 5 and 9 with specs 2 and 7 and counts 1 and 3 give "5,9,",
                // "2,7," and "1,3,".
                String idProStr = "",idSpeStr = "",countStr = "";
                for (int i = 0; i < mSubmitOrderMerchantAdapter.getCount(); i++) {
                    for (int j = 0; j < mSubmitOrderMerchantAdapter.getItem(i).products.size(); j++) {
                        idProStr += mSubmitOrderMerchantAdapter.getItem(i).products.get(j).productId + ",";
                        idSpeStr += mSubmitOrderMerchantAdapter.getItem(i).products.get(j).specificationsId + ",";
                        countStr += mSubmitOrderMerchantAdapter.getItem(i).products.get(j).count + ",";
                    }
                }
                // Drops the trailing comma left by the loop, turning "5,9," into "5,9".
                idProStr = idProStr.substring(0, idProStr.length() - 1);
                idSpeStr = idSpeStr.substring(0, idSpeStr.length() - 1);
                countStr = countStr.substring(0, countStr.length() - 1);
                // The business list is sent again as JSON wrapped in a businesses object, so any
                // leave messages set on it go along with the id lists.
                presenter.submitOrder(UserHelper.getUserId(), idProStr, idSpeStr, countStr, "1", mOrderInfoBean.receiveAddress.receiveAddressId + "", "{\"businesses\":" + new Gson().toJson(mOrderInfoBean.businesses) + "}", mLunchType + "");
                break;
        }
    }

    @Override
    public void setLeaveMessage(int position, String leaveMessage) {
        // Stores the message on the adapter's item at that row; the merchant adapter calls this
        // from SetLeaveMessage.
        mSubmitOrderMerchantAdapter.getItem(position).leaveMessage = leaveMessage;
    }

    @Override
    public void onExpressAddressSelected(MyReceiveAddressTrueBean address) {
        // Applies the same display and visibility switch as the address branch in init, and
        // replaces the address that submission will use.
        mOrderInfoBean.receiveAddress = address;
        tvReceiveName.setText("收货人：" + mOrderInfoBean.receiveAddress.receiveName);
        tvReceivePhone.setText("电话：" + mOrderInfoBean.receiveAddress.receivePhone);
        tvReceiveAddr.setText("收货地址：" + mOrderInfoBean.receiveAddress.receiveAddress);
        llAddressLayout.setVisibility(View.VISIBLE);
        llNoAddressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onExpressAddressDeleted(int addressId) {
        // Clears the address only if the deleted one is the one currently chosen, so the confirm
        // button then asks for an address again.
        if (mOrderInfoBean.receiveAddress != null && addressId == mOrderInfoBean.receiveAddress.receiveAddressId) {
            mOrderInfoBean.receiveAddress = null;
            llAddressLayout.setVisibility(View.GONE);
            llNoAddressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrderPayInfoGetSuccess(com.bm.zebralife.model.OrderInfoBean orderInfoBean) {
        // The argument type is a different OrderInfoBean from the one imported here. It is passed
        // on as a product payment.
        startActivity(PayWayChoiceActivity.getLunchIntent(getViewContext(), PayWayChoiceActivity.PAY_TYPE_PRODUCT, orderInfoBean));
    }
}
