/*
 * Lists the codes of a coupon order so they can be picked for a refund. Each row has a numbered
 * label, the full serial number and a checkbox image driven by the bean's isSelected flag. Status
 * text and colour follow the status value for unused, used, expired and refunded codes. The
 * adapter only reads isSelected and never changes it.
 */
package com.bm.zebralife.adapter.coupon;

import android.content.Context;

import com.bm.zebralife.R;
import com.bm.zebralife.model.coupon.CouponDetailsCodeBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class RefundCouponCodeAdapter extends QuickAdapter<CouponDetailsCodeBean> {

    public RefundCouponCodeAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CouponDetailsCodeBean item, int position) {
        helper.setText(R.id.tv_item_refund_coupon_code_number, "券码" + (position + 1) + "：");
        // The serial number is shown whole, with no grouping and no length requirement, unlike the
        // grouped code list.
        helper.setText(R.id.tv_coupon_code, item.serialNumber);
        if (item.isSelected) {
            helper.setImageResource(R.id.iv_check_status, R.mipmap.cb_black_checked);
        } else {
            helper.setImageResource(R.id.iv_check_status, R.mipmap.cb_black_no_check);
        }
        // Status mapping: 0 unused, 1 used, 2 expired, 3 refunded. Any other value sets no colour
        // or label.
        switch (item.status) {
            case 0:
                helper.setTextColor(R.id.tv_coupon_code, context.getResources().getColor(R.color.text_black));
                helper.setText(R.id.tv_status, "未使用");
                helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.text_black));
                break;
            case 1:
                helper.setTextColor(R.id.tv_coupon_code, context.getResources().getColor(R.color.text_gray));
                helper.setText(R.id.tv_status, "已使用");
                helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.text_gray));
                break;
            case 2:
                helper.setTextColor(R.id.tv_coupon_code, context.getResources().getColor(R.color.text_red));
                helper.setText(R.id.tv_status, "已过期");
                helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.text_red));
                break;
            case 3:
                helper.setTextColor(R.id.tv_coupon_code, context.getResources().getColor(R.color.text_gray_gentle));
                helper.setText(R.id.tv_status, "已退款");
                helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.text_gray_gentle));
                break;
        }
    }

}
