/*
 * Shows an order form for a single coupon passed in the launch intent, lets the user pick a
 * quantity and submits the order through the presenter. init sets up the title, then setData reads
 * the coupon bean that every later handler relies on. onViewClicked keeps mCount between 1 and the
 * coupon's supplyCount and refreshes the total each time. Submitting asks the presenter for pay
 * info. onCouponPayInfoGet then either confirms a free order through the presenter or opens
 * PayWayChoiceActivity with the returned order info.
 */
package com.bm.zebralife.view.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.coupon.SubmitCouponOrderActivityView;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.coupon.CouponDetailsBean;
import com.bm.zebralife.presenter.coupon.SubmitCouponOrderActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.pay.PayWayChoiceActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;

public class SubmitCouponOrderActivity extends BaseActivity<SubmitCouponOrderActivityView, SubmitCouponOrderActivityPresenter> implements SubmitCouponOrderActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.iv_coupon_picture)
    ImageView ivCouponPicture;
    @Bind(R.id.tv_coupon_name)
    TextView tvCouponName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_count_number)
    TextView tvCountNumber;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * Set once in setData; every click handler and callback dereferences it, so it must be filled
     * before any interaction.
     */
    private CouponDetailsBean mCouponDetailsBean;
    /**
     * Quantity to order; the reduce branch keeps it at 1 or more, and the add branch stops it once
     * it equals supplyCount.
     */
    private int mCount = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();

        setData();
    }

    private void setData() {
        // The launch intent must carry a Serializable CouponDetailsBean under "couponDetailsBean";
        // if it is absent the next line fails on a null bean.
        mCouponDetailsBean = (CouponDetailsBean) getIntent().getSerializableExtra("couponDetailsBean");

        GlideUtils.getInstance().loadImage(getViewContext(), mCouponDetailsBean.imageUrl, ivCouponPicture);
        tvCouponName.setText(mCouponDetailsBean.couponName);

        // A price of 0 marks a free coupon, so both unit and total labels show the free text
        // instead of an amount.
        if (mCouponDetailsBean.price == 0){
            tvPrice.setText("免费");
            tvTotalPrice.setText("免费");
        }else {
            // The total matches the unit price here because mCount starts at 1.
            tvPrice.setText("￥" + StringUtil.getFloatDotStr("" + mCouponDetailsBean.price));
            tvTotalPrice.setText("￥" + StringUtil.getFloatDotStr("" + mCouponDetailsBean.price));
        }
    }

    private void initTitle() {
        title.setTitle("提交订单");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
    }

    @Override
    protected SubmitCouponOrderActivityPresenter createPresenter() {
        return new SubmitCouponOrderActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_activity_submit_coupon_order;
    }

    @OnClick({R.id.rl_coupon_num_add, R.id.rl_coupon_num_reduce, R.id.btn_submit_coupon_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coupon_num_add:
                // Free coupons are capped at one, so their count and total never change from the
                // initial values.
                if (mCouponDetailsBean.price == 0){
                    ToastMgr.show("最多只能领取一张");
                    return;
                }
                if (mCount == mCouponDetailsBean.supplyCount){
                    ToastMgr.show("已达到最大库存");
                    return;
                }
                mCount++;
                tvCountNumber.setText(""+ mCount);
                // Total is unit price times count, e.g. price 20 with mCount going from 2 to 3
                // gives 60, formatted and prefixed with the yuan sign.
                tvTotalPrice.setText("￥" + StringUtil.getFloatDotStr("" + (mCouponDetailsBean.price * mCount)));
                break;
            case R.id.rl_coupon_num_reduce:
                // Quantity may not drop below 1.
                if (mCount == 1){
                    ToastMgr.show("数量不能少于1");
                    return;
                }
                mCount--;
                tvCountNumber.setText(""+ mCount);
                tvTotalPrice.setText("￥" + StringUtil.getFloatDotStr("" + (mCouponDetailsBean.price * mCount)));
                break;
            case R.id.btn_submit_coupon_order:
                // Sends the unit price and chosen count as strings; the pay info comes back
                // through onCouponPayInfoGet.
                presenter.getCouponPayInfo(UserHelper.getUserId(), mCouponDetailsBean.couponId + "",
                        mCouponDetailsBean.businessId + "", mCouponDetailsBean.price + "",
                        mCount + "");
                break;
        }
    }

    @Override
    public void onCouponPayInfoGet(OrderInfoBean orderInfoBean) {
        // For a free coupon there is nothing to pay, so the order numbers are confirmed directly
        // instead of going to payment.
        if (mCouponDetailsBean.price == 0){
            presenter.submitOrderNoMoney(orderInfoBean.orderNumbers);
        }else {
            startActivity(PayWayChoiceActivity.getLunchIntent(getViewContext(), PayWayChoiceActivity.PAY_TYPE_COUPON, orderInfoBean));
            // Closing this form removes it from the back stack, so backing out of payment does not
            // return to a stale order form.
            finish();
        }
    }

    @Override
    public void onFreeCouponGetSuccess() {
        // Free claim done: closes the form and confirms with a toast.
        finish();
        ToastMgr.show("免费体验券领取成功");
    }
}
