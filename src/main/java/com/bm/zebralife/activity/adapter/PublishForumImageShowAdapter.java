/*
 * Shows the images picked for a new forum post, with an extra first cell that acts as the
 * add-photo tile. Tapping that tile posts a "take_potot" event, leaving the picker or camera to
 * the subscriber. addData then supplies the file list and redraws.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.EventBusBean;
import com.squareup.picasso.Picasso;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布论坛图片展示适配器
 */
public class PublishForumImageShowAdapter extends BaseAdapter {

    private List<File> files = new ArrayList<File>();
    Context c;
    LayoutInflater mInflater;

    public PublishForumImageShowAdapter(Context c) {
        this.c = c;
        mInflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        // One more cell than files, since position 0 is the add tile: two files give a count of 3,
        // and an empty list still shows the tile.
        return files.size() + 1;
    }

    @Override
    public File getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.item_publish_forum_show_image, null);
        }
        ImageView iv_image_show = ViewHolder.get(view, R.id.iv_image_show);
        TextView tv_show_text = ViewHolder.get(view, R.id.tv_show_text);
        // Both branches set visibility and scale type because a recycled cell may come from either
        // kind.
        if (position == 0) {
            iv_image_show.setImageResource(R.drawable.img_show_img);
            tv_show_text.setVisibility(View.VISIBLE);
            iv_image_show.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The image and the whole cell post the same event, so a tap anywhere on the tile
            // counts.
            iv_image_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventBusBean("take_potot", ""));
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventBusBean("take_potot", ""));
                }
            });
        } else {
            tv_show_text.setVisibility(View.GONE);
            iv_image_show.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cells after the first map to files shifted by one, e.g. position 1 shows files[0];
            // each is decoded at 320 by 320 pixels and center-cropped.
            Picasso.with(c)
                    .load(files.get(position - 1))
                    .resize(320, 320) //强制缩小图片
                    .into(iv_image_show);
            // An empty listener replaces any listener the add tile left on this image view.
            iv_image_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return view;
    }

    public void addData(List<File> files) {
        // Keeps the caller's list itself rather than copying it.
        this.files = files;
        notifyDataSetChanged();
    }
}
