/*
 * Lists a merchant's coupons by name and price, showing "免费" in place of a price of zero. setData
 * swaps in the list and refreshes.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.HomePageConponBean;
import com.bm.zebralife.utils.MyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 MerchantDetailsCouponAdapter
 * @描述 商家详情 优惠券
 */
public class MerchantDetailsCouponAdapter extends BaseAdapter {

    private List<HomePageConponBean> data = new ArrayList<HomePageConponBean>();
    private LayoutInflater mInflater;
    private Context context;

    public MerchantDetailsCouponAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HomePageConponBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_merchan_details_coupon_layout, null);
        }

        TextView tv_coupon_name = ViewHolder.get(convertView, R.id.tv_coupon_name);
        TextView tv_coupon_money = ViewHolder.get(convertView, R.id.tv_coupon_money);

        tv_coupon_name.setText(data.get(position).couponName);
        // Only an exact zero counts as free; any other amount, such as 0.5, is formatted by
        // MyFormatter with a yuan sign.
        if (data.get(position).price == 0){
            tv_coupon_money.setText("免费");
        }else {
            tv_coupon_money.setText("￥"+MyFormatter.moneyFormat(data.get(position).price));
        }

        return convertView;
    }

    /**
     * 刷新数据
     *
     * @param coupons
     */
    public void setData(List<HomePageConponBean> coupons) {
        // Keeps the caller's list itself rather than a copy, so any later change the caller makes
        // to it shows up here.
        this.data = coupons;
        notifyDataSetChanged();
    }
}
