/*
 * Shows topic categories as rows, each with a banner image, the type name and its topic count.
 * Data comes from addData (append) or refreshData (replace).
 */
package com.bm.zebralife.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.corelibs.utils.DisplayUtil;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.ForumTopicBean;
import com.bm.zebralife.utils.SetViewShow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ForumTopicAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ForumTopicBean> data;
	private Context c;

	public ForumTopicAdapter(Context c) {
		data = new ArrayList<ForumTopicBean>();
		mInflater = LayoutInflater.from(c);
		this.c = c;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_forum_topic, null);
		}
		ImageView iv_show_topic = ViewHolder.get(convertView, R.id.iv_show_topic);
		// c is cast to Activity to read the display width, which is passed with the ratio 0.35 to
		// size the banner image. A non-Activity context throws here.
		SetViewShow.setViewHeightAccordingRatio(((Activity)c).getWindowManager().getDefaultDisplay().getWidth(), 0.35, iv_show_topic);
		// When imageUrl is null nothing is loaded, so a reused row keeps the image it showed
		// before.
		if(data.get(position).imageUrl != null){
			// The screen width in pixels goes through dip2px once more for the resize width. The
			// height is a fixed 150 px.
			Picasso.with(c).load(data.get(position).imageUrl).resize(Tools.dip2px(c, DisplayUtil.getScreenDispaly(c)[0]), 150).into(iv_show_topic);
		}
		TextView tv_show_topic_title = ViewHolder.get(convertView, R.id.tv_show_topic_title);
		TextView tv_show_topic_num= ViewHolder.get(convertView, R.id.tv_show_topic_num);
		tv_show_topic_title.setText(data.get(position).topicTypeName);
		// Appending "" makes a String, so the CharSequence overload of setText is used.
		tv_show_topic_num.setText(data.get(position).topicCount+"");
		return convertView;
	}

	public void addData(List<ForumTopicBean> list) {
		data.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * The clear is skipped when the same list is passed in; otherwise the data just handed over
	 * would be emptied before it is adopted.
	 */
	public void refreshData(List<ForumTopicBean> list) {
		if (data != list) {
			data.clear();
		}
		data = list;
		notifyDataSetChanged();
	}


}
