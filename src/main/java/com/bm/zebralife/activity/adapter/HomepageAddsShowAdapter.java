/*
 * Feeds home-page ad images into a list: setData swaps in a list of RecommendAd, and getView
 * inflates or reuses a row, sizes its image from the screen width and loads the ad picture into it
 * with Picasso. Rows hold only an image; there is no text or click handling here.
 */
package com.bm.zebralife.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.RecommendAd;
import com.bm.zebralife.utils.SetViewShow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 HomepageAddsShowAdapter
 * @描述 首页 广告适配器
 */
public class HomepageAddsShowAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before the first setData call; afterwards it is the
     * caller's own list, not a copy.
     */
    private List<RecommendAd> data = new ArrayList<RecommendAd>();
    private LayoutInflater mInflater;
    private Context context;

    public HomepageAddsShowAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RecommendAd getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_homepage_add, null);
        }

        ImageView add = ViewHolder.get(convertView, R.id.iv_item_add);
        // Passes the display width in pixels and a 0.35 ratio to SetViewShow to size the image;
        // the context given to the constructor must be an Activity or this cast throws
        // ClassCastException.
        SetViewShow.setViewHeightAccordingRatio(((Activity)this.context).getWindowManager().getDefaultDisplay().getWidth(), 0.35, add);

        // A null entry loads nothing, so a reused row keeps whatever image it last showed.
        if (data.get(position) != null) {
                Picasso.with(context).load(data.get(position).image).centerInside().resize(Tools.dip2px(context, DisplayUtil.getScreenDispaly(context)[0] / 2), Tools.dip2px(context, 80)).into(add);
        }

        return convertView;
    }

    /**
     * 刷新数据
     * @param addsData
     */
    public void setData(List<RecommendAd> addsData) {
        // Keeps the passed list itself, so later changes the caller makes to it show up after the
        // next notify.
        data = addsData;
        notifyDataSetChanged();
    }
}
