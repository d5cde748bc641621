/*
 * Shows a grid of square image cells whose sources are path or URL strings given either as a List
 * or as an array, depending on which constructor is used. setItemSize sets the cell edge length
 * and refreshes, and getView loads each image through Picasso at that size and gives the ImageView
 * matching layout params. getCount and getItem read the list when it is set and otherwise fall
 * back to the array.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Only one of list and photoes is set, by whichever constructor ran; the other stays null.
     */
    private List<String> list;
    private String[] photoes;
    private AbsListView.LayoutParams mItemLayoutParams;
    /**
     * Edge length in pixels for each square cell; it stays 0 until setItemSize is first called.
     */
    private int mItemSize;

    private Context context;

    public ImageGridAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        mItemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    public ImageGridAdapter(Context context, String[] photoes) {
        this.context = context;
        this.photoes = photoes;
        mItemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    public void setItemSize(int columnWidth) {

        // Returning early on an unchanged width avoids a needless refresh of every visible cell.
        if (mItemSize == columnWidth) {
            return;
        }

        mItemSize = columnWidth;

        mItemLayoutParams = new AbsListView.LayoutParams(mItemSize, mItemSize);

        // Refreshing makes visible cells rebind, so their images reload at the new size.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        int count = 0;
        if (list != null) {
            count = list.size();
        } else if(photoes != null){
            count = photoes.length;
        }else{
            // With neither source set, the count stays 0 and only a debug log is written.
            Log.d("ImageGridAdapter.getCount()", "出错");
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The list takes priority; the array is used only when the list is null.
        return list != null ? list.get(position) : photoes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_gridview, null);
        }

        ImageView item_grideimage = ViewHolder.get(convertView, R.id.item_grideimage1);
        if (list != null && list.size()>0) {
            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, NO_CACHE skips
            // Picasso's memory cache, and centerCrop fills the square cell.
            Picasso.with(context).load(list.get(position)).config(Bitmap.Config.RGB_565).resize(mItemSize, mItemSize).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE).into(item_grideimage);
        }
        if (photoes != null && photoes.length>0) {
            Picasso.with(context).load(photoes[position]).config(Bitmap.Config.RGB_565).resize(mItemSize, mItemSize).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE).into(item_grideimage);
        }

        // New params are set on every bind, so a 240-pixel column width yields a 240 by 240 image
        // even in a reused cell.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mItemSize, mItemSize);
        item_grideimage.setLayoutParams(layoutParams);

        return convertView;
    }

}
