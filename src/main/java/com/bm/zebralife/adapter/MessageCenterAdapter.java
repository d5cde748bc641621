/*
 * Fills each message-centre row with a _MessagesBean's title, creation date and content, placing
 * the strings as given; the code does no formatting of the date.
 */
package com.bm.zebralife.adapter;

import android.content.Context;

import com.bm.zebralife.R;
import com.bm.zebralife.model._MessagesBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * 消息中心
 */

public class MessageCenterAdapter extends QuickAdapter<_MessagesBean> {
    public MessageCenterAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, _MessagesBean item, int position) {
        helper.setText(R.id.tv_item_message_details_title, item.title);
        helper.setText(R.id.tv_item_message_details_time, item.createDate);
        helper.setText(R.id.tv_item_message_details_content, item.content);
    }
}
