/*
 * Binds the product lines of one order into list rows, each showing image, name, formatted price,
 * quantity and specification, with a comment button and a return button. Most row actions do not
 * act here. The return button and the row itself post EventBus events carrying the row position or
 * product id, so the subscriber decides what happens; the comment button opens
 * CommentProductsActivity. Two flags shape every row: isComplete, fixed at construction, shows the
 * comment area, and isCancel, set by the two-argument addData, can hide the return button.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.OrderProductBean;
import com.bm.zebralife.main.usercenter.myorder.CommentProductsActivity;
import com.bm.zebralife.utils.MyFormatter;
import com.squareup.picasso.Picasso;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyOrderItemChildAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Set only by the second constructor; the one-argument constructor leaves it false, so the
     * comment area stays hidden.
     */
    private boolean isComplete = false;
    private List<OrderProductBean> data = new ArrayList<OrderProductBean>();
    /**
     * Only the two-argument addData changes this; while true, every row hides its return button.
     */
    private boolean isCancel = false;

    public MyOrderItemChildAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public MyOrderItemChildAdapter(Context context, boolean isComplete) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.isComplete = isComplete;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OrderProductBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if(view == null) {
            view = mInflater.inflate(R.layout.item_in_order_detail_child, null);
        }
        // Children are looked up through ViewHolder on every bind, whether the row view was just
        // inflated or recycled.
        final LinearLayout ll_is_complete = ViewHolder.get(view, R.id.ll_is_complete);
        TextView tv_product_name = ViewHolder.get(view, R.id.tv_product_name);
        TextView tv_product_price = ViewHolder.get(view, R.id.tv_product_price);
        TextView tv_count_num = ViewHolder.get(view, R.id.tv_count_num);
        TextView tv_specificationsname_in_order = ViewHolder.get(view, R.id.tv_specificationsname_in_order);
        final Button btn_order_comment = ViewHolder.get(view, R.id.btn_order_comment);
        final Button btn_pay_back = ViewHolder.get(view, R.id.btn_pay_back);
        ImageView iv_product_show = ViewHolder.get(view, R.id.iv_product_show);

        // Picasso is asked to load only when the product has an image URL; the image is scaled to
        // fit inside a 120dp square.
        if(data.get(position).imageUrl != null) {
            Picasso.with(context)
                    .load(data.get(position).imageUrl)
                    .centerInside()
                    .resize(Tools.dip2px(context, 120), Tools.dip2px(context, 120))
                    .into(iv_product_show);
        }

        // Visibility is set in both branches because the row view may be recycled from an earlier
        // bind with the other state.
        if(isComplete) {
            ll_is_complete.setVisibility(View.VISIBLE);
        } else {
            ll_is_complete.setVisibility(View.GONE);
        }
        btn_order_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去跳转到评论界面
                Intent it = new Intent(context, CommentProductsActivity.class);
                context.startActivity(it);
            }
        });
        // The return button shows only when the order is not cancelled and canSalesReturnCount is
        // non-zero; INVISIBLE rather than GONE keeps its space in the layout, so rows line up
        // either way.
        if(!isCancel && data.get(position).canSalesReturnCount!= 0) btn_pay_back.setVisibility(View.VISIBLE);
        else btn_pay_back.setVisibility(View.INVISIBLE);
        // The position travels as a string in the event, e.g. the third row sends "payback" with
        // "2"; the subscriber must map it back into the same list.
        btn_pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送退货事件
                EventBus.getDefault().post(new EventBusBean("payback",""+position));
            }
        });
        tv_product_name.setText(data.get(position).productName);
        // Price goes through MyFormatter.moneyFormat, and the empty-string prefix turns its result
        // into text.
        tv_product_price.setText(""+ MyFormatter.moneyFormat(data.get(position).productPrice));
        // Quantity gets an X prefix, e.g. a count of 3 shows "X3".
        tv_count_num.setText("X"+data.get(position).count);
        tv_specificationsname_in_order.setText("规格：" + data.get(position).specificationsName);

        // Tapping the row posts the product id, not the position, under "order_product_details".
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusBean("order_product_details","" + data.get(position).productId));
            }
        });
        return view;
    }

    /**
     * 替换数据
     */
    public void addData(List<OrderProductBean> orderItems) {
        // The old rows are cleared even when orderItems is null, and the view is told either way.
        data.clear();
        if (orderItems != null) {
            this.data.addAll(orderItems);

        }
        notifyDataSetChanged();
    }
    /**
     * Same replacement as the one-argument version, but it also records isCancel before notifying,
     * so the redraw already uses the new flag.
     */
    public void addData(List<OrderProductBean> orderItems, boolean isCancel) {
        data.clear();
        if (orderItems != null) {
            this.data.addAll(orderItems);

        }
        this.isCancel = isCancel;
        notifyDataSetChanged();
    }
}
