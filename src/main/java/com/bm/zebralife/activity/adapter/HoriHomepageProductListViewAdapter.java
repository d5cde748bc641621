/*
 * Binds products into a horizontally scrolling list where each cell is a third of the screen wide
 * and shows a price and a Picasso-loaded image. The screen width is read once in the constructor
 * and used when a cell is first inflated, and addData supplies the items.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.HoriProductBean;
import com.bm.zebralife.utils.MyFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 HoriHomepageProductListViewAdapter
 * @描述 横向滑动 的listview
 */
public class HoriHomepageProductListViewAdapter extends BaseAdapter {

    private List<HoriProductBean> data = new ArrayList<HoriProductBean>();
    private int width;
    private int itemWidth;

    private Context context;
    private LayoutInflater inflater;

    public HoriHomepageProductListViewAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HoriProductBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hori_product, null);

            // 每项宽度为屏幕宽度的三分之一
            RelativeLayout rl_layout_params = (RelativeLayout) convertView.findViewById(R.id.ll_contain_item);
            ViewGroup.LayoutParams params = rl_layout_params.getLayoutParams();
            // Sizing runs only on fresh inflation; reused cells keep it. With a 1080-pixel screen,
            // itemWidth is 360 and the cell is 360 wide by 366 tall.
            itemWidth = width / 3;
            params.width = itemWidth;
            params.height = itemWidth+6;
            rl_layout_params.setLayoutParams(params);
        }

        TextView tv_special_sail_product_price = ViewHolder.get(convertView, R.id.tv_special_sail_product_price);
        // The price is formatted by MyFormatter and prefixed with the yuan sign.
        tv_special_sail_product_price.setText("￥"+ MyFormatter.moneyFormat(data.get(position).currentPrice));

        ImageView iv_product_show = ViewHolder.get(convertView, R.id.iv_product_show);
        // The image is decoded at 120 dp square, converted to pixels (360 pixels at density 3),
        // and centerInside fits it within that box without cropping.
        Picasso.with(context).load(data.get(position).imageUrl).centerInside().resize(Tools.dip2px(context, 120), Tools.dip2px(context, 120)).into(iv_product_show);
        return convertView;
    }

    /**
     * 添加数据
     * @param data
     */
    public void addData(List<HoriProductBean> data) {
        // Replaces the held list with the given one rather than appending, so earlier items are
        // dropped.
        this.data = data;
        notifyDataSetChanged();
    }

}
