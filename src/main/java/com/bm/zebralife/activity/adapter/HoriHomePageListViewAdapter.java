/*
 * Binds home-page product types into a horizontally scrolling list: each row shows the type's
 * image, loaded with Picasso, and its productTypeName. setData replaces the list and addData
 * appends to it, each followed by a refresh.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.ZebraHomePageProductBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 HoriHomePageListViewAdapter
 * @描述 横向滑动 的listview
 */
public class HoriHomePageListViewAdapter extends BaseAdapter {

    private List<ZebraHomePageProductBean> data = new ArrayList<ZebraHomePageProductBean>();
    private int width;

    private Context context;
    private LayoutInflater inflater;

    public HoriHomePageListViewAdapter(Context context) {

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
    public ZebraHomePageProductBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_page_horilist, null);
        }

        ImageView iv_show_img = ViewHolder.get(convertView, R.id.iv_show_img);
        TextView tv_show_text = ViewHolder.get(convertView, R.id.tv_show_text);

        // With no image URL, any pending Picasso load for this reused ImageView is cancelled
        // first, so a late result for the previous item cannot land here, and then the old picture
        // is cleared.
        if (data.get(position).image != null) {
            // resize(80, 80) is in pixels, not dp, so the decoded size does not scale with screen
            // density.
            Picasso.with(context).load(data.get(position).image).resize(80,80).into(iv_show_img);
        } else {
            Picasso.with(context).cancelRequest(iv_show_img);
            iv_show_img.setImageDrawable(null);
        }

        tv_show_text.setText(data.get(position).productTypeName);

        return convertView;
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(List<ZebraHomePageProductBean> data) {
        // Appends to whatever list is held; after setData that is the caller's list, so the
        // caller's list grows too. A null argument throws NullPointerException.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<ZebraHomePageProductBean> data) {
        // Holds the caller's list by reference rather than copying it.
        this.data = data;
        notifyDataSetChanged();
    }

}
