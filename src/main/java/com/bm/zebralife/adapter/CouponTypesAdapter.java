/*
 * Shows each coupon type's name in a list, coloured blue when its isSelected flag is set and black
 * otherwise.
 */
package com.bm.zebralife.adapter;

import android.content.Context;

import com.bm.zebralife.R;
import com.bm.zebralife.model.coupon.CouponTypeBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class CouponTypesAdapter extends QuickAdapter<CouponTypeBean> {
    public CouponTypesAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final CouponTypeBean item, int position) {
        helper.setText(R.id.tv_type_name, item.couponTypeName);
        // Both branches set a colour, so a reused row never keeps the highlight of the item it
        // showed before.
        if (item.isSelected) {
            helper.setTextColor(R.id.tv_type_name, context.getResources().getColor(R.color.text_blue));
        } else {
            helper.setTextColor(R.id.tv_type_name, context.getResources().getColor(R.color.text_black));
        }
    }
}
