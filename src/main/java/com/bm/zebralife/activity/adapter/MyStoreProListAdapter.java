/*
 * Shows collected products as rows with image, name and current price, plus a rating line.
 * refreshData and addData load rows, clear empties them, and getDateSize reports how many are
 * held.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.MyCollectBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyStoreProListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MyCollectBean> data = new ArrayList<MyCollectBean>();
    private Context context;

    public MyStoreProListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MyCollectBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.item_zebrago_category_list, null);
        }
        ImageView iv_product_show = ViewHolder.get(view, R.id.iv_product_show);
        // The image loads only when a URL exists and is scaled into a 120dp square.
        if(data.get(position).imageUrl != null) {
            Picasso.with(context)
                    .load(data.get(position).imageUrl)
                    .centerInside()
                    .resize(Tools.dip2px(context, 120), Tools.dip2px(context, 120))
                    .into(iv_product_show);
        }
        TextView tv_product_name = ViewHolder.get(view, R.id.tv_product_name);
        TextView tv_product_price = ViewHolder.get(view, R.id.tv_product_price);
        TextView tv_product_comment = ViewHolder.get(view, R.id.tv_product_comment);
        tv_product_name.setText(data.get(position).productName);

        // currentPrice becomes text by string concatenation, with no money formatting.
        tv_product_price.setText(data.get(position).currentPrice+"");
        // The rating text is built from constants, not from the bean, so every row shows the same
        // line.
        tv_product_comment.setText("好评率"+"99%"+" "+100+"人");
        return view;
    }

    public void refreshData(List<MyCollectBean> list) {
        // Keeps the caller's list itself instead of copying it, so later addData and clear calls
        // change that same list object.
        data = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is held now, which after refreshData is the caller's list.
     */
    public void addData(List<MyCollectBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list and notifies the view.
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Same count as getCount.
     */
    public int getDateSize() {
        return data.size();
    }
}
