/*
 * Renders the replies under one forum comment as single text lines of the form commenter 回复
 * replier: content, with both names in orange. The whole line is one clickable span. A tap clones
 * the reply, puts the clone and this adapter on an EventBusBean tagged "replyChild" with the
 * parent comment's position, and posts it. The subscriber then knows which comment and which reply
 * were touched, and the parent position is fixed at construction.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.ReplyBean;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛评论回复适配器
 */
public class ReplyAdapter extends BaseAdapter {

    private List<ReplyBean> data = new ArrayList<ReplyBean>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared across calls and overwritten on each bind, so it refers only to the latest row's text
     * view; the same holds for ss.
     */
    private TextView replyContent;
    private SpannableString ss;
    /**
     * Reference to this adapter, used inside the inner span class, where this would name the span.
     */
    private ReplyAdapter Mysel;
    /**
     * Position of the parent comment, sent with every reply tap.
     */
    private int currentPosition;

    public ReplyAdapter(Context context, int currentPosition) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.Mysel = this;
        this.currentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ReplyBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyBean bean = data.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.reply_item, null);
        }
        replyContent = ViewHolder.get(convertView, R.id.replyContent);

        String replyNickName = bean.replyNickName;
        String commentNickName = bean.commentNickName;
        String replyContentStr = bean.content;
        //如果昵称为空的话 置为空
        if (commentNickName == null) {
            commentNickName = "";
        }
        if (replyContentStr == null) {
            replyContentStr = "";
        }
        if (replyNickName == null) {
            replyNickName = "";
        }
        ss = new SpannableString(commentNickName + "回复" + replyNickName + ": " + replyContentStr);
        // Status 2 covers the whole string, so any click on the line is handled as a row click;
        // statuses 0 and 1 are never set by this bind.
        ss.setSpan(new TextSpanClick(2, position), 0, ss.length(), ss.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置高亮颜色
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), 0, commentNickName.length(), ss.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The replier's name starts after the commenter's name plus the two characters of 回复, e.g.
        // a 2-character commenter gives replyStart 4, and a 3-character replier is colored from 4
        // to 7.
        int replyStart = commentNickName.length() + 2;
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), replyStart, replyStart + replyNickName.length(), ss.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the ClickableSpan receive taps.
        replyContent.setMovementMethod(LinkMovementMethod.getInstance());
        replyContent.setText(ss);
        return convertView;
    }

    /**
     * Appends, while setData replaces.
     */
    public void addData(List<ReplyBean> bean) {
        data.addAll(bean);
        notifyDataSetChanged();
    }

    public void setData(List<ReplyBean> topicReplys) {
        data.clear();
        data.addAll(topicReplys);
        notifyDataSetChanged();
    }

    /**
     * Click target for a reply line; status chooses the action and position picks the reply from
     * data.
     */
    private final class TextSpanClick extends ClickableSpan {

        private int status;
        private int position;

        public TextSpanClick(int status, int position) {
            this.status = status;
            this.position = position;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); //去除超链接的下划线
        }

        @Override
        public void onClick(View widget) {
            switch (status) {
                case 0://我是回复的人
                    ToastMgr.show("我是回复的人");
                    break;
                case 1://我是评论的人
                    ToastMgr.show("我是评论的人");
                    break;
                case 2://点击item
                    ToastMgr.show("点击item");
                    EventBusBean bean = new EventBusBean("replyChild" , "" + currentPosition);
                    try {
                        // The reply is sent as the result of ReplyBean.clone(); if that throws,
                        // the trace is printed and the event is still posted without childBean
                        // set.
                        bean.childBean = data.get(position).clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    // Passes this adapter along, so the subscriber gets the adapter that holds
                    // this reply.
                    bean.childReplyAdapter = Mysel;
                    EventBus.getDefault().post(bean);
                    break;
            }

        }
    }


}
