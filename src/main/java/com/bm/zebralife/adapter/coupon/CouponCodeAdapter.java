/*
 * Renders each code of a coupon order as a numbered row. The serial number is split into
 * four-character groups. A status label, a text colour and a code image are picked from the status
 * value: 0 unused, 1 used, 2 expired, 3 refunded. Only unused codes get the blue image; the other
 * three states get the gray one.
 */
package com.bm.zebralife.adapter.coupon;

import android.content.Context;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.coupon.CouponDetailsCodeBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class CouponCodeAdapter extends QuickAdapter<CouponDetailsCodeBean> {

    public CouponCodeAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CouponDetailsCodeBean item, int position) {
        // Numbering starts at 1, so the row at position 0 is labelled code 1.
        helper.setText(R.id.tv_item_coupon_code_number, "券码" + (position + 1) + "：");
        ImageView QRcode = (ImageView) helper.getView().findViewById(R.id.iv_item_coupon_code_picture);
        // serialNumber needs at least 16 characters or substring throws, and characters past the
        // sixteenth are not shown; for example 1234567890123456 becomes 1234 5678 9012 3456.
        String top = item.serialNumber.substring(0, 4);
        String middle = item.serialNumber.substring(4, 8);
        String bottom = item.serialNumber.substring(8, 12);
        String end = item.serialNumber.substring(12, 16);
        helper.setText(R.id.tv_item_coupon_code_code, top + " " + middle + " " + bottom + " " + end);
        // A status outside 0 to 3 matches no case and sets none of the colours, the label or the
        // image.
        switch (item.status) {
            case 0:
                helper.setTextColor(R.id.tv_item_coupon_code_code, context.getResources().getColor(R.color.text_black));
                helper.setText(R.id.tv_item_coupon_code_status, "未使用");
                helper.setTextColor(R.id.tv_item_coupon_code_status, context.getResources().getColor(R.color.text_black));
                QRcode.setImageResource(R.mipmap.tiyanquan_erweima_blue);

                break;
            case 1:
                helper.setTextColor(R.id.tv_item_coupon_code_code, context.getResources().getColor(R.color.text_gray));
                helper.setText(R.id.tv_item_coupon_code_status, "已使用");
                helper.setTextColor(R.id.tv_item_coupon_code_status, context.getResources().getColor(R.color.text_gray));
                QRcode.setImageResource(R.mipmap.tiyanquan_erweima_gray);
                break;
            case 2:
                helper.setTextColor(R.id.tv_item_coupon_code_code, context.getResources().getColor(R.color.text_red));
                helper.setText(R.id.tv_item_coupon_code_status, "已过期");
                helper.setTextColor(R.id.tv_item_coupon_code_status, context.getResources().getColor(R.color.text_red));
                QRcode.setImageResource(R.mipmap.tiyanquan_erweima_gray);
                break;
            case 3:
                helper.setTextColor(R.id.tv_item_coupon_code_code, context.getResources().getColor(R.color.text_gray_gentle));
                helper.setText(R.id.tv_item_coupon_code_status, "已退款");
                helper.setTextColor(R.id.tv_item_coupon_code_status, context.getResources().getColor(R.color.text_gray_gentle));
                QRcode.setImageResource(R.mipmap.tiyanquan_erweima_gray);
                break;
        }
    }

}
