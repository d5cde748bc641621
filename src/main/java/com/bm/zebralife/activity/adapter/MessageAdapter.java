/*
 * Lists a user's messages with title, time and content, and shows a dot on unread ones.
 * refreshData replaces the list, addData appends to it and remove deletes one entry; each
 * refreshes the view.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.corelibs.utils.ViewHolder;
import com.bm.corelibs.views.CircleImageView;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 MessageAdapter
 * @描述 个人中心 消息适配器
 */
public class MessageAdapter extends BaseAdapter {

    private List<MessageBean> data = new ArrayList<MessageBean>();
    private LayoutInflater mInflater;
    private Context context;

    public MessageAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MessageBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message_layout, null);
        }

        CircleImageView civ_is_new = ViewHolder.get(convertView, R.id.civ_is_new);
        TextView tv_message_title = ViewHolder.get(convertView, R.id.tv_message_title);
        TextView tv_message_time = ViewHolder.get(convertView, R.id.tv_message_time);
        TextView tv_message_content = ViewHolder.get(convertView, R.id.tv_message_content);

        // An isRead of 0 shows the dot; INVISIBLE rather than GONE keeps its space, so text lines
        // up the same for read and unread rows.
        if (data.get(position).isRead == 0) {
            civ_is_new.setVisibility(View.VISIBLE);
        }else {
            civ_is_new.setVisibility(View.INVISIBLE);
        }

        tv_message_title.setText(data.get(position).title);
        tv_message_time.setText(data.get(position).createDate);
        tv_message_content.setText(data.get(position).content);

        return convertView;
    }

    /**
     * 刷新数据
     *
     * @param mData
     */
    public void refreshData(List<MessageBean> mData) {
        // Holds the caller's list by reference, so later addData and remove calls change the
        // caller's list too.
        this.data = mData;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param mData
     */
    public void addData(List<MessageBean> mData) {
        // A null argument throws NullPointerException from addAll.
        this.data.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * 移除数据
     *
     * @param position
     */
    public void remove(int position) {
        // An out-of-range position throws IndexOutOfBoundsException.
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the same count as getCount.
     */
    public int getDateNumS() {
        return data.size();
    }
}
