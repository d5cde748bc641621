/*
 * Shows one coupon's details. init reads the coupon id and a send-coupon flag from the launch
 * intent, sets up the title bar, shop list and button label, then asks the presenter for the
 * details. onCouponDetailsGet fills the image, prices, stock, sales, shop list and text blocks and
 * keeps the bean. The buy button first passes an authority check, then either opens a share sheet
 * for a send-coupon launch or, once a bean is kept, starts SubmitCouponOrderActivity with it;
 * mIsSendCoupon and mCouponDetailsBean carry state between these steps.
 */
package com.bm.zebralife.view.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.coupon.CouponUseShopAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.interfaces.coupon.CouponDetailsActivityView;
import com.bm.zebralife.model.coupon.CouponDetailsBean;
import com.bm.zebralife.presenter.coupon.CouponDetailsActivityPresenter;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.ShareUtils;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.NoScrollingListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Describe:优惠券详情
 */
public class CouponDetailsActivity extends BaseActivity<CouponDetailsActivityView, CouponDetailsActivityPresenter> implements CouponDetailsActivityView {

    /**
     * Filled by the matching view binder; the code below uses these fields without null checks.
     */
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_coupon_details_name)
    TextView tvCouponDetailsName;
    @Bind(R.id.tv_coupon_details_price)
    TextView tvCouponDetailsPrice;
    @Bind(R.id.tv_coupon_details_shop_price)
    TextView tvCouponDetailsShopPrice;
    @Bind(R.id.tv_coupon_details_stock)
    TextView tvCouponDetailsStock;
    @Bind(R.id.tv_coupon_details_bought)
    TextView tvCouponDetailsBought;
    @Bind(R.id.nslv_shop_details_shop_message)
    NoScrollingListView nslvShopDetailsShopMessage;
    @Bind(R.id.tv_coupon_details_use_range)
    TextView tvCouponDetailsUseRange;
    @Bind(R.id.tv_coupon_details_invalid_date)
    TextView tvCouponDetailsInvalidDate;
    @Bind(R.id.tv_coupon_details_use_ruler)
    TextView tvCouponDetailsUseRuler;
    @Bind(R.id.tv_coupon_details_refund_instructions)
    TextView tvCouponDetailsRefundInstructions;
    @Bind(R.id.tv_coupon_details_text)
    TextView tvCouponDetailsText;
    @Bind(R.id.civ_coupon_details_show_details)
    CircleImageView civCouponDetailsShowDetails;
    @Bind(R.id.btn_coupon_detail_buy)
    Button btnCouponDetailBuy;
    /**
     * Shop list adapter, created once in init and refilled with each details result.
     */
    private CouponUseShopAdapter mAdapter;
    /**
     * Coupon id kept as decimal text, used both for the details request and in the share link.
     */
    private String mCouponId;

    /**
     * Both extras are read back in init under the same key strings, so those keys must stay in
     * step.
     */
    public static Intent getLunchIntent(Context context, int couponId, boolean isSendCoupon) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra("coupon_id", couponId);
        intent.putExtra("is_send_coupon", isSendCoupon);
        return intent;
    }

    /**
     * Leaves is_send_coupon unset, which init reads as false, so the screen acts as a purchase
     * page.
     */
    public static Intent getLunchIntent(Context context, int couponId) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra("coupon_id", couponId);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("体验券详情", R.color.white);
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        title.setImageBackground(R.drawable.bg_square_black);
        // The int extra becomes text: id 42 gives "42", and a missing extra gives "0".
        mCouponId = "" + getIntent().getIntExtra("coupon_id", 0);
        mIsSendCoupon = getIntent().getBooleanExtra("is_send_coupon", false);
        mAdapter = new CouponUseShopAdapter(getViewContext(), R.layout.usercenter_mycoupon_activity_coupon_order_details_item_apply_shop);
        nslvShopDetailsShopMessage.setAdapter(mAdapter);
        // The label is chosen once from the launch flag: a send-coupon launch offers the coupon
        // for free, otherwise the button reads as an immediate purchase.
        if (mIsSendCoupon) {
            btnCouponDetailBuy.setText("免费获取");
        } else {
            btnCouponDetailBuy.setText("立即购买");
        }
        // Appending an empty string leaves the id text unchanged.
        presenter.getCouponDetails(mCouponId + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_activity_coupon_details;
    }

    @Override
    protected CouponDetailsActivityPresenter createPresenter() {
        return new CouponDetailsActivityPresenter();
    }

    /**
     * Stays null until a details result arrives; the purchase branch of onViewClicked waits on it.
     */
    private CouponDetailsBean mCouponDetailsBean;

    @Override
    public void onCouponDetailsGet(CouponDetailsBean couponDetailsBean) {
        mCouponDetailsBean = couponDetailsBean;
        GlideUtils.getInstance().loadImage(this, couponDetailsBean.imageUrl, civCouponDetailsShowDetails);
        tvCouponDetailsName.setText(couponDetailsBean.couponName);
        // An exact zero price shows the free label. Any other price, such as 12.5, goes through
        // StringUtil.moneyFormat and is shown behind a yuan sign.
        if (couponDetailsBean.price == 0.00) {
            tvCouponDetailsPrice.setText("免费");
        } else {
            tvCouponDetailsPrice.setText("￥" + StringUtil.moneyFormat(couponDetailsBean.price));
        }
        tvCouponDetailsShopPrice.setText("门市价：￥" + StringUtil.moneyFormat(couponDetailsBean.rackRate));
        // setFlags replaces the paint's whole flag set with strike-through and anti-aliasing
        // rather than adding to the flags already there.
        tvCouponDetailsShopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中画线
        tvCouponDetailsStock.setText("库存： " + couponDetailsBean.supplyCount + "张");
        tvCouponDetailsBought.setText("已售：" + couponDetailsBean.sales + "张");

        // Refreshes the shop list with this coupon's shops through the adapter created in init.
        mAdapter.replaceAll(couponDetailsBean.shop);

        tvCouponDetailsUseRange.setText(couponDetailsBean.useRange);
        // Start and end dates are shown as received, joined by the word for "to".
        tvCouponDetailsInvalidDate.setText("•有效期：" + couponDetailsBean.validityStartDate + " 至 " + couponDetailsBean.validityEndDate);
        tvCouponDetailsUseRuler.setText(couponDetailsBean.validityInstruction);
        tvCouponDetailsRefundInstructions.setText(couponDetailsBean.refundExplain);
        tvCouponDetailsText.setText(couponDetailsBean.descriptions);
    }

    /**
     * Set in init from the launch intent and read on each button click.
     */
    private boolean mIsSendCoupon;
    @OnClick(R.id.btn_coupon_detail_buy)
    public void onViewClicked() {
        // Neither branch runs unless the authority check passes; when it fails, this method does
        // nothing further.
        if (AuthorityContext.getContext().checkAuthority(getViewContext())) {
            if (mIsSendCoupon) {//免费获取
                 // The share text and link carry the current user's id and this coupon id.
                 new ShareUtils(getViewContext(), getString(R.string.app_name), "送你一张体验券，赶快领取兑换吧",
                         "http://www.coupon-share.example/firstGift/firstGift.html?shareMemberId=" + UserHelper.getUserId() + "&couponId=" + mCouponId, "x").showShare();
            } else if (mCouponDetailsBean != null) {
                // Opens only once onCouponDetailsGet has run, so the loaded bean is passed.
                Intent i = new Intent(getViewContext(), SubmitCouponOrderActivity.class);
                // The bean travels as a Serializable extra under the key couponDetailsBean, so its
                // class must stay Serializable.
                Bundle b = new Bundle();
                b.putSerializable("couponDetailsBean", mCouponDetailsBean);
                i.putExtras(b);
                startActivity(i);
            }

        }
    }
}
