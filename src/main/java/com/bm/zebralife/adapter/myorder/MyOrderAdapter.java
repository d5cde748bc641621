/*
 * Binds one product of an order per list item, and groups consecutive products into one order
 * card: the header shows only on a product flagged isFirstProduct, and the footer with totals,
 * status and action buttons only on one flagged isLastProduct. payStatus chooses the status label
 * and which of four action buttons and three placeholder views are visible. Clicks on those
 * buttons are forwarded to the OnMyOrderOperation passed to the constructor, along with the order
 * id. The pay button also builds an OrderInfoBean.
 */
package com.bm.zebralife.adapter.myorder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.OrderInfoBean;
import com.bm.zebralife.model.myorder.ShopOrderProductBean;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.StringUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

/**
 * 描述: 我的订单
 * <p/>
 */
public class MyOrderAdapter extends QuickAdapter<ShopOrderProductBean> {
    /**
     * Holds the same context that is passed to super; it is used for the Glide image loads.
     */
    private Context context;
    /**
     * Receives every button click; the handlers call it without a null check, so it must be
     * non-null.
     */
    private OnMyOrderOperation mOnMyOrderOperation;

    public MyOrderAdapter(Context context, int layoutId, OnMyOrderOperation mOnMyOrderOperation) {
        super(context, layoutId);
        this.context = context;
        this.mOnMyOrderOperation = mOnMyOrderOperation;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final ShopOrderProductBean item, int position) {

        helper.setText(R.id.tv_order_num, "订单号：" + item.orderNumber);
        helper.setText(R.id.tv_order_business_name, "商户名称：" + item.businessName);

        ImageView iv = (ImageView) helper.getView().findViewById(R.id.iv_product_show);
        GlideUtils.getInstance().loadListIcon(context, item.imageUrl, iv);
        helper.setText(R.id.tv_product_name, item.productName);
        helper.setText(R.id.tv_product_price, "￥" + StringUtil.moneyFormat(item.productPrice));
        helper.setText(R.id.tv_count_num, "x" + item.count);
        helper.setText(R.id.tv_specificationsname_in_order, "规格：" + item.specificationsName);
        // This uses the order-wide totalProductCount, not this product's count, because the footer
        // summarises the whole order.
        helper.setText(R.id.tv_product_num, "共" + item.totalProductCount + "件商品        实付");
        helper.setText(R.id.tv_product_money, "￥" + StringUtil.moneyFormat(item.payPrice));
        // Only payStatus values 0 to 6 are handled. Any other value matches no case, so the status
        // text and button visibility keep whatever an earlier item left in a recycled row.
        switch (item.payStatus) {
            case 0://未支付
                helper.setText(R.id.tv_show_status, "待付款");
                // Placeholders pad the button row. Visible placeholders plus visible buttons add
                // up to four in every status except 1. For example, status 0 shows 2 placeholders
                // and 2 buttons, and status 2 shows 3 placeholders and 1 button.
                helper.setVisible(R.id.v_place_holder_1, true);
                helper.setVisible(R.id.v_place_holder_2, true);
                helper.setVisible(R.id.v_place_holder_3, false);
                helper.setVisible(R.id.tv_cancel_order, true);
                helper.setVisible(R.id.tv_go_pay, true);
                helper.setVisible(R.id.tv_sure, false);
                helper.setVisible(R.id.tv_add_comment, false);
                helper.setVisible(R.id.tv_delete_order, false);
                break;
            // Paid and awaiting shipment offers no action, so every placeholder and button is
            // hidden.
            case 1://已支付(待发货)
                helper.setText(R.id.tv_show_status, "待发货");
                helper.setVisible(R.id.v_place_holder_1, false);
                helper.setVisible(R.id.v_place_holder_2, false);
                helper.setVisible(R.id.v_place_holder_3, false);
                helper.setVisible(R.id.tv_cancel_order, false);
                helper.setVisible(R.id.tv_go_pay, false);
                helper.setVisible(R.id.tv_sure, false);
                helper.setVisible(R.id.tv_add_comment, false);
                helper.setVisible(R.id.tv_delete_order, false);
                break;
            case 2://待收货
                helper.setText(R.id.tv_show_status, "待确认");
                helper.setVisible(R.id.v_place_holder_1, true);
                helper.setVisible(R.id.v_place_holder_2, true);
                helper.setVisible(R.id.v_place_holder_3, true);
                helper.setVisible(R.id.tv_cancel_order, false);
                helper.setVisible(R.id.tv_go_pay, false);
                helper.setVisible(R.id.tv_sure, true);
                helper.setVisible(R.id.tv_add_comment, false);
                helper.setVisible(R.id.tv_delete_order, false);
                break;
            case 3://已收货(待评论)
                helper.setText(R.id.tv_show_status, "已收货");
                helper.setVisible(R.id.v_place_holder_1, true);
                helper.setVisible(R.id.v_place_holder_2, true);
                helper.setVisible(R.id.v_place_holder_3, false);
                helper.setVisible(R.id.tv_cancel_order, false);
                helper.setVisible(R.id.tv_go_pay, false);
                helper.setVisible(R.id.tv_sure, false);
                helper.setVisible(R.id.tv_add_comment, true);
                helper.setVisible(R.id.tv_delete_order, true);
                break;
            case 4://已完成
                helper.setText(R.id.tv_show_status, "已完成");
                helper.setVisible(R.id.v_place_holder_1, true);
                helper.setVisible(R.id.v_place_holder_2, true);
                helper.setVisible(R.id.v_place_holder_3, true);
                helper.setVisible(R.id.tv_cancel_order, false);
                helper.setVisible(R.id.tv_go_pay, false);
                helper.setVisible(R.id.tv_sure, false);
                helper.setVisible(R.id.tv_add_comment, false);
                helper.setVisible(R.id.tv_delete_order, true);
                break;
            case 5://已取消
                helper.setText(R.id.tv_show_status, "已取消");
                helper.setVisible(R.id.v_place_holder_1, true);
                helper.setVisible(R.id.v_place_holder_2, true);
                helper.setVisible(R.id.v_place_holder_3, true);
                helper.setVisible(R.id.tv_cancel_order, false);
                helper.setVisible(R.id.tv_go_pay, false);
                helper.setVisible(R.id.tv_sure, false);
                helper.setVisible(R.id.tv_add_comment, false);
                helper.setVisible(R.id.tv_delete_order, true);
                break;
            case 6://已退款
                helper.setText(R.id.tv_show_status, "已退款");
                helper.setVisible(R.id.v_place_holder_1, true);
                helper.setVisible(R.id.v_place_holder_2, true);
                helper.setVisible(R.id.v_place_holder_3, true);
                helper.setVisible(R.id.tv_cancel_order, false);
                helper.setVisible(R.id.tv_go_pay, false);
                helper.setVisible(R.id.tv_sure, false);
                helper.setVisible(R.id.tv_add_comment, false);
                helper.setVisible(R.id.tv_delete_order, true);
                break;
        }

        // The header and footer flags come from the bean, so whoever builds the list must set
        // them: each order's first product must carry isFirstProduct and its last must carry
        // isLastProduct.
        helper.setVisible(R.id.ll_top_layout, item.isFirstProduct);
        helper.setVisible(R.id.ll_bottom_layout, item.isLastProduct);
        helper.setVisible(R.id.v_divide, item.isLastProduct);

        // Listeners are reset on every bind, even for hidden buttons, so that a recycled row
        // always reports the orderId of the item it currently shows.
        helper.setOnClickListener(R.id.tv_cancel_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMyOrderOperation.cancelOrder(item.orderId);
            }
        });

        helper.setOnClickListener(R.id.tv_delete_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMyOrderOperation.onOrderDeleteClick(item.orderId);
            }
        });
        helper.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMyOrderOperation.onSureOrderClick(item.orderId);
            }
        });
        // The payment info carries the order number and the paid price. Its type is fixed to 0
        // here.
        helper.setOnClickListener(R.id.tv_go_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderInfoBean orderInfoBean = new OrderInfoBean();
                orderInfoBean.orderNumbers = item.orderNumber;
                orderInfoBean.payTotalPrice = item.payPrice;
                orderInfoBean.type = 0;
                mOnMyOrderOperation.onPayClick(item.orderId, orderInfoBean);
            }
        });

    }

    /**
     * Implemented by the hosting screen. The click handlers in convert pass it the orderId of the
     * tapped row.
     */
    public interface OnMyOrderOperation {
        void orderDetail(int orderId);

        /**
         * 取消订单
         *
         * @param orderId
         */
        void cancelOrder(int orderId);

        /**
         * Called from the delete button, which is shown only for payStatus 3 to 6.
         */
        void onOrderDeleteClick(int orderId);

        /**
         * 跳转去支付
         *
         * @param orderId
         * @param orderInfo
         */
        void onPayClick(int orderId, OrderInfoBean orderInfo);

        /**
         * Called from the confirm button, which is shown only for payStatus 2.
         */
        void onSureOrderClick(int orderId);

        void addCommeent(int orderId, List<ShopOrderProductBean> list);
    }
}
