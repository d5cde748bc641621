/*
 * Lists image URLs for a list widget, one full-width row of fixed height per image, loaded by
 * Picasso. addData replaces the whole list and refreshes it. A recycled view is reused only when
 * it is an ImageView.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a coupon's details, one below the other.
 */
public class CouponDetailsShowImageAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mImages = new ArrayList<>();

    public CouponDetailsShowImageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces rather than appends; passing null empties the list.
     */
    public void addData(List<String> images) {
        mImages.clear();
        if (images != null) mImages.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public String getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled ImageView; a recycled view of any other type is replaced by a new one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        // Converts 200 dp to pixels: on a screen with density 2.0 this gives 400 px.
        int height = (int) (200 * mContext.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Picasso cancels an earlier request for the same target, so a reused row never receives
        // the previous image's late result.
        Picasso.with(mContext).load(getItem(position)).into(view);
        return view;
    }
}
