/*
 * Runs the screen where the user requests a refund for part or all of one coupon order. init reads
 * the order id from the intent, sets up the title bar and the coupon-code list, then asks the
 * presenter for the order details. onCouponDetailsGet fills in the header and the list. Tapping a
 * code whose status is 0 toggles its selection, and the refund amount is shown as the per-code
 * price times the number of selected codes. The refund button joins the selected serial numbers
 * with commas and sends them with the order id. On success an event goes out on RxBus and the
 * screen closes.
 */
package com.bm.zebralife.view.usercenter.mycoupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.coupon.RefundCouponCodeAdapter;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.mycoupon.ApplyRefundActivityView;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.model.coupon.MyCouponDetailsBean;
import com.bm.zebralife.presenter.usercenter.mycoupon.ApplyRefundActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.views.NoScrollingListView;

/**
 * 我的卡券_申请退款 页面
 */

public class ApplyRefundActivity extends BaseActivity<ApplyRefundActivityView, ApplyRefundActivityPresenter> implements ApplyRefundActivityView {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_coupon_apply_for_refund_order_number)
    TextView tvCouponApplyForRefundOrderNumber;
    @Bind(R.id.iv_coupon_apply_for_refund_picture)
    ImageView ivCouponApplyForRefundPicture;
    @Bind(R.id.tv_coupon_apply_for_refund_name)
    TextView tvCouponApplyForRefundName;
    @Bind(R.id.tv_coupon_apply_for_refund_num)
    TextView tvCouponApplyForRefundNum;
    @Bind(R.id.tv_coupon_apply_for_refund_total)
    TextView tvCouponApplyForRefundTotal;
    @Bind(R.id.tv_coupon_apply_for_refund_validity)
    TextView tvCouponApplyForRefundValidity;
    @Bind(R.id.nslv_coupon_apply_for_refund_coupon_code)
    NoScrollingListView nslvCouponApplyForRefundCouponCode;
    @Bind(R.id.tv_coupon_apply_for_refund_money)
    TextView tvCouponApplyForRefundMoney;

    /**
     * Stays 0 when the intent has no "orderId" extra, and 0 is then still sent to the presenter as
     * "0".
     */
    private int mOrderId = 0;
    /**
     * Null until the details arrive. The item-click handler reads it, so taps only work once the
     * list has been filled.
     */
    private MyCouponDetailsBean mMyCouponDetailsBean;
    private RefundCouponCodeAdapter mRefundCouponCodeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_mycoupon_activity_apply_refund;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mOrderId = getIntent().getIntExtra("orderId", 0);

        title.setTitle("申请退款");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        // The adapter is created empty here. Rows appear only after onCouponDetailsGet adds the
        // items.
        mRefundCouponCodeAdapter = new RefundCouponCodeAdapter(getViewContext(), R.layout.usercenter_mycoupon_activity_apply_refund_item_refund_coupon_code);
        nslvCouponApplyForRefundCouponCode.setAdapter(mRefundCouponCodeAdapter);
        nslvCouponApplyForRefundCouponCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only codes with status 0 can be toggled. Any other status shows a toast and
                // leaves the selection and the amount unchanged.
                if (mMyCouponDetailsBean.items.get(position).status == 0) {
                    mMyCouponDetailsBean.items.get(position).isSelected = !mMyCouponDetailsBean.items.get(position).isSelected;
                    int selectedNum = 0;
                    // The count is rebuilt from every row on each tap instead of being adjusted by
                    // one, so it always matches the row flags.
                    for (int i = 0; i < mRefundCouponCodeAdapter.getCount(); i++) {
                        if (mRefundCouponCodeAdapter.getItem(i).isSelected) selectedNum++;
                    }
                    // The per-code price is payPrice divided by count, multiplied by the selected
                    // codes. For example, payPrice 30 with count 3 and two codes selected gives 10
                    // × 2 = 20.
                    tvCouponApplyForRefundMoney.setText("￥" + StringUtil.moneyFormat(mMyCouponDetailsBean.payPrice / mMyCouponDetailsBean.count * selectedNum));
                    // Redraws the rows so the toggled selection is visible.
                    mRefundCouponCodeAdapter.notifyDataSetChanged();
                } else {
                    ToastMgr.show("此状态不允许退款");
                }
            }
        });

        // The request is sent last, so the adapter and listeners already exist when the reply
        // callback runs.
        presenter.getMyCouponDetails(mOrderId + "");
    }

    @Override
    protected ApplyRefundActivityPresenter createPresenter() {
        return new ApplyRefundActivityPresenter();
    }

    @Override
    public void onCouponDetailsGet(MyCouponDetailsBean myCouponDetailsBean) {
        // Stored first because the item-click handler indexes into this bean's items list.
        mMyCouponDetailsBean = myCouponDetailsBean;
        tvCouponApplyForRefundOrderNumber.setText("订单号：" + myCouponDetailsBean.orderNumber);
        GlideUtils.getInstance().loadImage(getViewContext(), myCouponDetailsBean.imageUrl, ivCouponApplyForRefundPicture);
        tvCouponApplyForRefundName.setText(myCouponDetailsBean.couponName);
        tvCouponApplyForRefundNum.setText("数量：" + myCouponDetailsBean.count + "张");
        tvCouponApplyForRefundTotal.setText("合计：￥" + StringUtil.moneyFormat(myCouponDetailsBean.payPrice));
        tvCouponApplyForRefundValidity.setText("有效期至：" + myCouponDetailsBean.validityDate);

        mRefundCouponCodeAdapter.addAll(mMyCouponDetailsBean.items);

        // The first amount reflects any items that arrive already marked as selected. With none
        // selected it shows the formatted value of 0.
        int selectedNum = 0;
        for (int i = 0; i < mRefundCouponCodeAdapter.getCount(); i++) {
            if (mRefundCouponCodeAdapter.getItem(i).isSelected) selectedNum++;
        }
        tvCouponApplyForRefundMoney.setText("￥" + StringUtil.moneyFormat(mMyCouponDetailsBean.payPrice / mMyCouponDetailsBean.count * selectedNum));
        mRefundCouponCodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onApplyForRefundOfCoupon(BaseData bd) {
        Intent intent = new Intent(getViewContext(), MyCouponActivity.class);
        // CLEAR_TOP finishes every activity above the existing MyCouponActivity in the task, and
        // this screen is one of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//CLEAR_TOP表示回到已打开的MyCouponActivity
        startActivity(intent);
    }

    @Override
    public void onApplyRefundSuccess() {
        // Subscribers listening for COUPON_REFUND_SUCCESS get an empty EventClass, and can react,
        // for example by reloading, before this screen closes.
        RxBus.getDefault().send(new EventClass(), EventTag.COUPON_REFUND_SUCCESS);
        finish();
    }

    @OnClick(R.id.tv_refund)
    public void onViewClicked() {
        int selectedNum = 0;
        // Each selected serial number is appended with a trailing comma. For example, A1 and B2
        // give "A1,B2,", and the last comma is cut off before sending.
        String serialNumbers = "";
        for (int i = 0; i < mRefundCouponCodeAdapter.getCount(); i++) {
            if (mRefundCouponCodeAdapter.getItem(i).isSelected) {
                selectedNum++;
                serialNumbers += mRefundCouponCodeAdapter.getItem(i).serialNumber + ",";
            }
        }
        // With nothing selected, serialNumbers is empty and length minus 1 would be -1. This
        // branch keeps the substring call from running in that case.
        if (selectedNum == 0) {
            ToastMgr.show("请选择将要退款的券码");
        } else {
            // Both values go to the presenter as strings: the order id from the intent, and the
            // comma-separated serial numbers without the trailing comma.
            presenter.applyForRefundCoupon(mOrderId + "", serialNumbers.substring(0, serialNumbers.length() - 1));
        }
    }
}
