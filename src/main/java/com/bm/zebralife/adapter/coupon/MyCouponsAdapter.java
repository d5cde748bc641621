/*
 * Shows the user's coupon orders with order number, status text, picture, name, quantity and
 * total. Each status shows one action button: pay, scan code or delete. Taps on pay and delete
 * call the OnMyCouponListOperation callback given at construction with the row position, so the
 * host must map that position back to the order.
 */
package com.bm.zebralife.adapter.coupon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.coupon.MyCouponDetailsBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.StringUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class MyCouponsAdapter extends QuickAdapter<MyCouponDetailsBean> {

    private OnMyCouponListOperation mOnMyCouponListOperation;

    public MyCouponsAdapter(Context context, int layoutResId, OnMyCouponListOperation onMyCouponListOperation) {
        super(context, layoutResId);
        mOnMyCouponListOperation = onMyCouponListOperation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MyCouponDetailsBean item, final int position) {
        helper.setText(R.id.tv_order_number, "订单号：" + item.orderNumber);
        // 0 is awaiting payment and shows the pay button, 1 is awaiting use and shows the
        // scan-code button, 2 is completed and shows the delete button; each case hides the other
        // two, and any other status sets none of them.
        switch (item.orderStatus) {
            case 0:
                helper.setText(R.id.tv_status, "待付款");
                helper.setVisible(R.id.tv_go_pay_now, View.VISIBLE);
                helper.setVisible(R.id.tv_scan_code, View.GONE);
                helper.setVisible(R.id.tv_delete, View.GONE);
                break;
            case 1:
                helper.setText(R.id.tv_status, "待使用");
                helper.setVisible(R.id.tv_go_pay_now, View.GONE);
                helper.setVisible(R.id.tv_scan_code, View.VISIBLE);
                helper.setVisible(R.id.tv_delete, View.GONE);
                break;
            case 2:
                helper.setText(R.id.tv_status, "已完成");
                helper.setVisible(R.id.tv_go_pay_now, View.GONE);
                helper.setVisible(R.id.tv_scan_code, View.GONE);
                helper.setVisible(R.id.tv_delete, View.VISIBLE);
                break;
        }
        ImageView pic = (ImageView) helper.getView().findViewById(R.id.iv_coupon_picture);
        GlideUtils.getInstance().loadImage(context, item.imageUrl,pic);
        helper.setText(R.id.tv_coupon_name, item.couponName);
        helper.setText(R.id.tv_coupon_num, "数量：" + item.count + "张");
        // isShare 0 totals by payPrice and any other value by couponPrice; in both branches an
        // exact zero reads as free.
        if (data.get(position).isShare == 0) {
            if (data.get(position).payPrice == 0) {
                helper.setText(R.id.tv_coupon_sum_money, "免费");
            } else {
                helper.setText(R.id.tv_coupon_sum_money, "合计：￥" + StringUtil.moneyFormat(item.payPrice));
            }
        } else {
            if (data.get(position).couponPrice == 0) {
                helper.setText(R.id.tv_coupon_sum_money, "免费");
            } else {
                helper.setText(R.id.tv_coupon_sum_money, "合计：￥" + StringUtil.moneyFormat(item.couponPrice));
            }
        }

        // position is captured as a final in each listener, so a tap reports the position this row
        // was bound with; the callback gets an index, not the order.
        helper.setOnClickListener(R.id.tv_go_pay_now, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMyCouponListOperation.goToPay(position);
            }
        });

        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMyCouponListOperation.deleteOrder(position);
            }
        });

    }

    /**
     * Both methods take the list position of the tapped order; goToPay is reached from the pay
     * button shown for status 0, and deleteOrder from the delete button shown for status 2.
     */
    public interface OnMyCouponListOperation {
        void goToPay(int position);

        void deleteOrder(int position);
    }


}
