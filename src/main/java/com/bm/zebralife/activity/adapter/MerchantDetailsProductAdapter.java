/*
 * Lists a merchant's products, each with an image, name, current price, struck-through original
 * price, praise rate and sales count. An entry whose price string is "-1" is kept in the list but
 * its row is hidden. refresh replaces the contents by copying the given items, and addData appends
 * them; both notify the list afterwards.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.ShoppingCarBean;
import com.bm.zebralife.utils.MyFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 MerchantDetailsProductAdapter
 * @描述 商家详情 商品列表 适配器
 */
public class MerchantDetailsProductAdapter extends BaseAdapter {

    private List<ShoppingCarBean> data = new ArrayList<ShoppingCarBean>();
    private LayoutInflater mInflater;
    private Context context;

    public MerchantDetailsProductAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_merchan_details_product_layout, null);
        }

        // A hidden row still takes an adapter position; the else branch sets VISIBLE again because
        // a reused row may have been hidden before.
        if ("-1".equals(data.get(position).price)){
            convertView.setVisibility(View.GONE);
        }else {

            convertView.setVisibility(View.VISIBLE);

            ImageView iv_product_show = ViewHolder.get(convertView, R.id.iv_product_show);
            TextView tv_product_name = ViewHolder.get(convertView, R.id.tv_product_name);
            TextView tv_product_price = ViewHolder.get(convertView, R.id.tv_product_price);
            TextView tv_product_original_price_in_adapter = ViewHolder.get(convertView, R.id.tv_product_original_price_in_adapter);
            TextView tv_product_comment = ViewHolder.get(convertView, R.id.tv_product_comment);

            if (data.get(position).imageUrl != null) {
                Picasso.with(context).load(data.get(position).imageUrl).centerInside().resize(Tools.dip2px(context, 120), Tools.dip2px(context, 120)).config(Bitmap.Config.RGB_565).into(iv_product_show);
            } else {
                // With no image URL, any pending load into this reused view is cancelled and the
                // old picture cleared, so it cannot show another product's image.
                Picasso.with(context).cancelRequest(iv_product_show);
                iv_product_show.setImageDrawable(null);
            }

            tv_product_name.setText(data.get(position).productName);

            // Prices are formatted by MyFormatter and prefixed with a yuan sign and a space.
            tv_product_price.setText("￥ " + MyFormatter.moneyFormat(data.get(position).currentPrice));

            tv_product_original_price_in_adapter.setText("￥ " + MyFormatter.moneyFormat(data.get(position).originalPrice));
            // setFlags replaces the paint's flags with just strike-through and anti-alias, so the
            // original price is drawn crossed out.
            tv_product_original_price_in_adapter.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // A rate of "0.00%" is shown as 100%; for example, with buyCount 5 the text becomes
            // "好评率100% 5件已售". A null praiseRare throws NullPointerException here.
            if (data.get(position).praiseRare.equals("0.00%")){
                tv_product_comment.setText("好评率100% " + data.get(position).buyCount + "件已售");
            }else {
                tv_product_comment.setText("好评率" + data.get(position).praiseRare + " " + data.get(position).buyCount + "件已售");
            }
        }
        return convertView;
    }

    /**
     * 刷新数据
     *
     * @param product
     */
    public void refresh(List<ShoppingCarBean> product) {
        // Clears and copies the items, so the adapter owns its list and later changes to the
        // argument do not affect it.
        data.clear();
        data.addAll(product);
        if (data.size()==0){
            product.add(new ShoppingCarBean("","",0.0f,"",""));
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param product
     */
    public void addData(List<ShoppingCarBean> product) {
        // Appends copies of the references to the existing items, leaving earlier entries in
        // place.
        data.addAll(product);
        if (data.size()==0){
            product.add(new ShoppingCarBean("","",0.0f,"",""));
        }
        notifyDataSetChanged();
    }
}
