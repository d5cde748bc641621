/*
 * Lists store coupons with image, name and price, and a buy button that opens OrderPayActivity
 * with intoType 1. Rows arrive through addData, which appends, or refreshData, which replaces.
 * Each image view that gets a Picasso load is remembered in cancleList, so cancleRequest can later
 * stop the loads still pending for those views.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.MyCollectBean;
import com.bm.zebralife.pay.activity.OrderPayActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyStoreCoupunListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MyCollectBean> data = new ArrayList<MyCollectBean>();
    private Context c;
    /**
     * Image views that have had a load started; rows are recycled, so one view can serve many
     * positions but is held once.
     */
    private List<RoundedImageView> cancleList = new ArrayList<RoundedImageView>();

    public MyStoreCoupunListAdapter(Context c) {
        this.c = c;
        mInflater = LayoutInflater.from(c);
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
            view = mInflater.inflate(R.layout.item_couponlist_fragment, null);
        }

        RoundedImageView iv_conpon = ViewHolder.get(view, R.id.iv_conpon);
        TextView tv_conpon_title = ViewHolder.get(view, R.id.tv_conpon_title);
        TextView tv_conpon_money = ViewHolder.get(view, R.id.tv_conpon_money);
        Button btn_buy = ViewHolder.get(view, R.id.btn_buy);

        if(data.get(position).imageUrl!=null){
            // Width is the first entry of DisplayUtil.getScreenDispaly passed through dip2px and
            // height is 120dp; centerInside keeps the whole image inside that box.
            Picasso.with(c)
                    .load(data.get(position).imageUrl)
                    .centerInside()
                    .resize(Tools.dip2px(c, DisplayUtil.getScreenDispaly(c)[0]), Tools.dip2px(c, 120))
                    .into(iv_conpon);
            // The contains check stops a recycled view from being added again on each bind.
            if (!cancleList.contains(iv_conpon)) cancleList.add(iv_conpon);
        }
        tv_conpon_title.setText(data.get(position).couponName);
        tv_conpon_money.setText(data.get(position).price + "");
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the bean's toString as a toast, then opens the payment screen with
                // intoType set to 1.
                ToastMgr.show(data.get(position).toString());
                Intent it = new Intent(c, OrderPayActivity.class);
                it.putExtra("intoType", 1);
                c.startActivity(it);
            }
        });
        return view;
    }

    /**
     * Appends to the current rows; the list must not be null, since addAll is called on it
     * directly.
     */
    public void addData(List<MyCollectBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(List<MyCollectBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Cancels Picasso requests for every view tracked so far; the list itself is not emptied.
     */
    public void cancleRequest() {
        for (RoundedImageView roundedImageView : cancleList) {
            Picasso.with(c).cancelRequest(roundedImageView);
        }
    }

    /**
     * Same count as getCount.
     */
    public int getDataNum() {
        return data.size();
    }
}
