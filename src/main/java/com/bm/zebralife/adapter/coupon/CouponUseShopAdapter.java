/*
 * Lists the shops where a coupon can be used, each with its name, phone, address and opening hours
 * joined into one line.
 */
package com.bm.zebralife.adapter.coupon;

import android.content.Context;

import com.bm.zebralife.R;
import com.bm.zebralife.model.coupon.CouponDetailsMerchantBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class CouponUseShopAdapter extends QuickAdapter<CouponDetailsMerchantBean> {


    public CouponUseShopAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CouponDetailsMerchantBean item, int position) {
        helper.setText(R.id.tv_item_coupon_apply_to_stores_name, item.shopName);
        helper.setText(R.id.tv_item_coupon_apply_to_stores_phone, "电话：" + item.shopPhone);
        helper.setText(R.id.tv_item_coupon_apply_to_stores_address, "地址：" + item.shopAddress);
        // Builds start-end pairs, each followed by a space; for example, periods 09:00 to 12:00
        // and 14:00 to 18:00 give "09:00-12:00 14:00-18:00 " with a trailing space, and an empty
        // serviceTime list leaves the line blank.
        String temp = "";
        for (int i = 0; i < item.serviceTime.size(); i++) {
            temp += item.serviceTime.get(i).serviceStartTime + "-" + item.serviceTime.get(i).serviceEndTime + " ";
        }
        helper.setText(R.id.tv_item_coupon_apply_to_stores_time, temp);
    }

}
