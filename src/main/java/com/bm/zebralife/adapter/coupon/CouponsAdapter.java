/*
 * Fills one row per coupon on sale with its picture, name, merchant, validity period, address and
 * remaining count. The price label reads free for a zero price and otherwise shows a formatted
 * amount.
 */
package com.bm.zebralife.adapter.coupon;

import android.content.Context;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.coupon.CouponDetailsBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.StringUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class CouponsAdapter extends QuickAdapter<CouponDetailsBean> {

    public CouponsAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CouponDetailsBean item, int position) {
        ImageView pic = (ImageView) helper.getView().findViewById(R.id.iv_item_main_fragment_4_coupons_picture);
        GlideUtils.getInstance().loadImage(context, item.imageUrl,pic);
        helper.setText(R.id.tv_item_main_fragment_4_coupons_title, item.couponName);
        helper.setText(R.id.tv_item_main_fragment_4_coupons_merchant, item.businessName);
        helper.setText(R.id.tv_item_main_fragment_4_coupons_validity, "有效期：" + item.validityDate);
        helper.setText(R.id.tv_coupon_address, "地址：" + item.address);
        helper.setText(R.id.tv_supply_count, "仅剩：" + item.supplyCount + "张");
        // Only an exact zero reads as free; any other price goes through StringUtil.moneyFormat
        // and then gets the yuan suffix, so the shown amount depends on that formatter.
        if (item.price == 0) {
            helper.setText(R.id.tv_coupon_money, "免费");
        } else {
            helper.setText(R.id.tv_coupon_money, StringUtil.moneyFormat(item.price) + "元抢");
        }
    }

}
