/*
 * Lists the products inside one order's detail view, showing image, name, price, count and
 * specification. A refund button appears on a row only when the adapter-wide refund flag is set
 * and that product still has a returnable quantity. A tap on that button reports the row position
 * to the callback.
 */
package com.bm.zebralife.adapter.myorder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.myorder.ShopOrderProductBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.StringUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class MyOrderDetailProductAdapter extends QuickAdapter<ShopOrderProductBean> {
    private Context context;
    /**
     * Defaults to false, so no refund buttons show until setIfCanRefundStatus(true) is called.
     * Only rows converted after that call reflect the new value.
     */
    private boolean mIfCanRefundStatus;
    private OnMyOrderDetailProductOperation mOnMyOrderDetailProductOperation;

    public MyOrderDetailProductAdapter(Context context, int layoutId, OnMyOrderDetailProductOperation mOnMyOrderDetailProductOperation) {
        super(context, layoutId);
        this.context = context;
        this.mOnMyOrderDetailProductOperation = mOnMyOrderDetailProductOperation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final ShopOrderProductBean item, final int position) {
        ImageView iv = (ImageView) helper.getView().findViewById(R.id.iv_product);
        GlideUtils.getInstance().loadListIcon(context, item.imageUrl, iv);
        helper.setText(R.id.tv_product_name, item.productName);
        helper.setText(R.id.tv_price, "￥" + StringUtil.moneyFormat(item.productPrice));
        helper.setText(R.id.tv_count, "x" + item.count);
        helper.setText(R.id.tv_specifications, "规格：" + item.specificationsName);
        helper.setOnClickListener(R.id.tv_pay_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position, not the item, so the receiver must look up the product by
                // index in the same list this adapter shows.
                mOnMyOrderDetailProductOperation.refund(position);
            }
        });
        // Both conditions must hold. For example, if the flag is true but canSalesReturnCount is
        // 0, the button stays hidden.
        if (mIfCanRefundStatus && item.canSalesReturnCount > 0) {
            helper.setVisible(R.id.tv_pay_back, true);
        } else {
            helper.setVisible(R.id.tv_pay_back, false);
        }
    }

    public void setIfCanRefundStatus(boolean isCanRefundStatus) {
        this.mIfCanRefundStatus = isCanRefundStatus;
    }

    public interface OnMyOrderDetailProductOperation {
        void refund(int postion);
    }
}
